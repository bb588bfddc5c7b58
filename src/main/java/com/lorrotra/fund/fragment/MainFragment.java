/*
 * Builds the home screen. init looks up and wires the views and sets the login button from the
 * stored isLogin flag. Three independent requests then fill the banner, the hot fund list and the
 * notice flipper, each from its own callback, in whatever order they finish. Only the hot fund
 * request shows and dismisses the host's loading dialog. The public view fields are set in init
 * and stay null until onCreateView has run. Casts of getActivity() assume the host is
 * MainActivity.
 */
package com.lorrotra.fund.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorrotra.fund.MainActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.activity.SearchActivity;
import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.activity.WebNoticeActivity;
import com.lorrotra.fund.adapter.FundHotAdapter;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.BannerBean;
import com.lorrotra.fund.bean.BannerList;
import com.lorrotra.fund.bean.HotFundList;
import com.lorrotra.fund.bean.NoticeList;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.GlideImageLoader;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.lorrotra.fund.view.MyListView;
import com.lorrotra.fund.view.ObservableScrollView;
import com.lorrotra.fund.view.ScrollViewListener;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainFragment extends BaseFragment {
    private View view;
    private MyListView listview;
    public ObservableScrollView scrollView;
    private Banner banner;
    public RelativeLayout rel_notice;
    public RelativeLayout search_login;
    private ViewFlipper viewflipper;
    public TextView search;
    public TextView bt_login;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        // init has to come first, since all three request callbacks use fields that it assigns.
        init();
        getBanners();
        getHotFunds();
        getNotice();
        return view;
    }

    private void init() {
        listview = (MyListView) view.findViewById(R.id.listview);
        banner = (Banner) view.findViewById(R.id.banner);
        search = (TextView) view.findViewById(R.id.search);
        bt_login = (TextView) view.findViewById(R.id.bt_login);
        viewflipper = (ViewFlipper) view.findViewById(R.id.viewflipper);
        rel_notice = (RelativeLayout) view.findViewById(R.id.rel_notice);
        search_login = (RelativeLayout) view.findViewById(R.id.search_login);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollview);
        // Puts the scroll view at its top when the screen is built.
        scrollView.smoothScrollTo(0, 0);
        //已登录则隐藏登录按钮
        if ((Boolean)SharedPreferenceUtils.get(getActivity(),"isLogin",false)){
            bt_login.setVisibility(View.GONE);
        }else{
            // This is also the branch taken when no isLogin flag is stored, since the read
            // defaults to false. MainActivity's receiver changes it on login and logout.
            bt_login.setVisibility(View.VISIBLE);
        }
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                startActivity(new Intent(getActivity(), LoginActivity.class));

            }
        });
        // Hiding the notice bar is not saved anywhere, so it applies only to this inflated view.
        view.findViewById(R.id.icon_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //notice关闭
                rel_notice.setVisibility(View.GONE);
            }
        });
        view.findViewById(R.id.tab_i).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //i金宝
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("url", "https://app.wealthfund.example/product/cash.html");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tab_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //理财计划
                ((MainActivity) getActivity()).toast("敬请期待");
            }
        });
        view.findViewById(R.id.tab_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开放式基金
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("url", "https://app.wealthfund.example/product/fund.html");
                startActivity(intent);
            }
        });
        // Stores 2 in MainActivity's static index, passes 2 to setCurrentTab, and then calls
        // turnPage, in that order.
        view.findViewById(R.id.tab_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //私行
                MainActivity.index = 2;
                ((MainActivity) getActivity()).setCurrentTab(2);
                ((MainActivity) getActivity()).turnPage();
            }
        });
        // This opens the same open-ended fund page as tab_open.
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                intent.putExtra("url", "https://app.wealthfund.example/product/fund.html");
                startActivity(intent);
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // Adds or removes a shadow under the search and login bar depending on the vertical scroll
        // position.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // setElevation exists only from API 21 on, so older devices get no shadow change.
                if (Build.VERSION.SDK_INT >= 21) {
                    // y is in pixels. At y = 451 the elevation is 20; at y = 450 or less it is
                    // back to 0.
                    if (y > 450) {
                        search_login.setElevation(20);
                    }else{
                        search_login.setElevation(0);
                    }
                }

            }
        });
    }

    /**
     * 获取banner
     */
    private void getBanners() {
        HashMap<String, String> params = new HashMap<>();
        // Sends type with the value 12 as the only request parameter.
        params.put("type", "12");
        OkhttpUtilHelper.post("https://app.wealthfund.example/wap/openapi/common/banner.ajax", params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(Object body, int id) {
                try {
                    Gson gson = new Gson();
                    final BannerList bannerList = gson.fromJson(body.toString(), BannerList.class);
                    // The numeric code is turned into a string to compare it with the SUCCESS
                    // constant. An empty result also leaves the banner unchanged.
                    if (HttpConstant.ResultCode.SUCCESS.equals(bannerList.getCode() + "") && bannerList.getResult().size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        List<String> images = new ArrayList<>();
                        // Picture URLs are added in result order, so slide i shows result i.
                        for (int i = 0; i < bannerList.getResult().size(); i++) {
                            images.add(bannerList.getResult().get(i).getPicUrl());
                            Log.e("=============", "getPicUrl:" + bannerList.getResult().get(i).getPicUrl());
                        }
                        // Chained setup: image list, Glide loader, a 3 * 1000 = 3000 ms delay
                        // between slides, a click handler, and then start() to begin the rotation.
                        banner.setImages(images).setImageLoader(new GlideImageLoader()).setDelayTime(3 * 1000).setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click targets are four fixed pages built on each tap. They
                                // are not taken from the banner result.
                                final List<String> h5Urls = new ArrayList<>();
                                // The test is on a fixed string that contains the host, so the
                                // first group of four pages is the one added.
                                if ("https://app.wealthfund.example/wap/openapi/common/banner.ajax".contains("app.wealthfund.example")) {
                                    h5Urls.add("https://app.wealthfund.example/my/taxInfo.html");
                                    h5Urls.add("https://app.wealthfund.example/my/info.html");
                                    h5Urls.add("https://app.wealthfund.example/product/cash.html");
                                    h5Urls.add("https://app.wealthfund.example/about.html");
                                } else {
                                    h5Urls.add("http://10.17.5.54:8051/my/taxInfo.html");
                                    h5Urls.add("http://10.17.5.54:8051/my/info.html");
                                    h5Urls.add("http://10.17.5.54:8051/product/cash.html");
                                    h5Urls.add("http://10.17.5.54:8051/about.html");
                                }
                                //构造本地的4个
                                if (position > 4) {
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                                // The list is read with position - 1, so position 1 opens the
                                // first page and position 4 the fourth.
                                intent.putExtra("url", h5Urls.get(position - 1));
                                startActivity(intent);
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public Object parseResponse(Response response, int id) {
                return null;
            }
        });

    }

    /**
     * 获取热门基金
     */
    private void getHotFunds() {
        ((MainActivity) getActivity()).showLoadingDialog("");
        // Asks for a page size of 5 through the query string and passes an empty parameter map.
        OkhttpUtilHelper.get("https://app.wealthfund.example/wap/openapi/product/fund/fundSameList.ajax?pagesize=5", new HashMap<String, String>(), null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // An answer that comes after the screen is gone has nothing to show.
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object body, int id) {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissLoadingDialog();
                Gson gson = new Gson();
                ApiResponse apiResponse = gson.fromJson(body.toString(), ApiResponse.class);
                // The success test here uses the literal 1, where the other requests compare
                // against SUCCESS_INT.
                if (1 == apiResponse.getCode()) {
                    // This is final so the row listener can read the same list that the adapter
                    // shows.
                    final HotFundList data = gson.fromJson(body.toString(), HotFundList.class);
                    listview.setAdapter(new FundHotAdapter(getActivity(), data.getResult()));
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //跳转到详情
                            Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                            // The tapped row's code fills %1$s. For example, 000001 gives a page
                            // ending in /product/fund/000001.html. The same code is sent as
                            // fund_code.
                            intent.putExtra("url", String.format("https://app.wealthfund.example/product/fund/%1$s.html", data.getResult().get(position).getFund_code()));
                            intent.putExtra("fund_code", data.getResult().get(position).getFund_code());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public Object parseResponse(Response response, int id) {
                return null;
            }
        });


    }

    /**
     * get notice
     */
    private void getNotice() {
        // Notices load with no loading dialog, and failures are ignored, so the flipper simply
        // stays as it was.
        OkhttpUtilHelper.get("https://app.wealthfund.example/wap/openapi/information/notice.ajax", null, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(Object body, int id) {
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                Log.e("公告", body.toString());
                ApiResponse apiResponse = gson.fromJson(body.toString(), ApiResponse.class);
                // Only a success code starts flipping. Any other code leaves the flipper
                // untouched.
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    final NoticeList noticeList = gson.fromJson(body.toString(), NoticeList.class);
                    startFlipping(noticeList);
                }
            }

            @Override
            public Object parseResponse(Response response, int id) {
                return null;
            }
        });
    }

    /**
     * Adds one text item per notice to the flipper, starts the rotation, and opens the notice that
     * is currently showing when the flipper is tapped.
     */
    public void startFlipping(final NoticeList noticeList) {
        viewflipper.setInAnimation(getActivity(), R.anim.notice_in);//设置动画
        viewflipper.setOutAnimation(getActivity(), R.anim.notice_out);
        // Item views are added in list order, so child i shows notice i. The click handler depends
        // on this match.
        for (int i = 0; i < noticeList.getResult().size(); i++) {//循环添加View到容器中
            // The item is inflated with no parent, so its root layout params are dropped and
            // addView gives it default ones.
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_flipper_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_flipper);//设置显示对象
            textView.setText(noticeList.getResult().get(i).getTitle());
            viewflipper.addView(view);
        }
        // Rotation starts only after every item has been added.
        viewflipper.startFlipping();//开始轮播
        viewflipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebNoticeActivity.class);
                // getDisplayedChild is read again for each extra. The content, title and date all
                // come from the notice at the shown index.
                intent.putExtra("html", noticeList.getResult().get(viewflipper.getDisplayedChild()).getContent());
                intent.putExtra("headline", noticeList.getResult().get(viewflipper.getDisplayedChild()).getTitle());
                intent.putExtra("time", noticeList.getResult().get(viewflipper.getDisplayedChild()).getInfoDate());
                startActivity(intent);
            }
        });
    }
}

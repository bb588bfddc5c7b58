/*
 * Shows the private-fund list only when the user is logged in, has confirmed the qualification
 * dialog, and has a risk evaluation result, all read through SharedPreferenceUtils. dialog_Object
 * is the one place that picks which of three panels is visible (confirmation dialog, risk prompt
 * or list) and starts the list fetch. It runs on create, on resume, on unhiding, after a
 * successful login result and after a successful confirmation. The confirm button either sends the
 * confirmation through putPrivateObject or opens login with request code 200, and the other button
 * leads to card binding or the risk screen. A tapped list item opens the detail screen with
 * request code 300, and an isBuy of true coming back fetches the list again.
 */
package com.lorrotra.fund.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.MainActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.activity.PrivateDetails;
import com.lorrotra.fund.activity.RiskActivity;
import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.adapter.PrivateFundAdapter;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.AppHfProductVoList;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.NumberUtils;
import com.lorrotra.fund.utils.RiskUtil;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.lorrotra.fund.view.MyListView;
import com.lorrotra.fund.view.ObservableScrollView;
import com.lorrotra.fund.view.ScrollViewListener;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class PrivateFragment extends BaseFragment {

    private View view;
    private MyListView listview;
    /**
     * Replaced with a new instance on each successful list fetch; null until the first one
     * arrives.
     */
    public PrivateFundAdapter adapter;
    private LinearLayout lin_dialog;
    private LinearLayout lin_risk;
    private TextView confirm;
    private TextView rick;
    private RelativeLayout head;
    public ObservableScrollView scrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_private, container, false);
        listview = (MyListView) view.findViewById(R.id.listview);
        confirm = (TextView) view.findViewById(R.id.confirm);
        rick = (TextView) view.findViewById(R.id.rick);
        head = (RelativeLayout) view.findViewById(R.id.head);
        lin_dialog = (LinearLayout) view.findViewById(R.id.lin_dialog);
        lin_risk = (LinearLayout) view.findViewById(R.id.lin_risk);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        // Lifts the header once the content scrolls past 10 pixels; for example y=11 gives
        // elevation 20 and y=10 gives 0.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // View.setElevation exists only from API 21, so on older devices the header never
                // changes.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (y > 10) {
                        head.setElevation(20);
                    } else {
                        head.setElevation(0);
                    }
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin is read as a Boolean that defaults to false; a logged-out user is sent
                // to login instead of sending the confirmation.
                if ((Boolean) SharedPreferenceUtils.get(getActivity(), "isLogin", false)) {
                    //确认接口
                    putPrivateObject();
                } else {
                    goLogin();
                }
            }
        });
        rick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null tradeAcco means no card is bound, so the user is told and sent
                // to the binding web page; the return keeps the risk screen from opening.
                if (SharedPreferenceUtils.get(getActivity(), "tradeAcco", "") == null || SharedPreferenceUtils.get(getActivity(), "tradeAcco", "").equals("")) {
                    ((MainActivity) getActivity()).toast("未绑定银行卡，请前往绑定");
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", HttpConstant.API_Url.mine_binding_card);
                    startActivity(intent);
                    return;
                }

                startActivity(new Intent(getActivity(), RiskActivity.class));
            }
        });
        dialog_Object();
        return view;
    }

    /**
     * Request code 200 is what onActivityResult matches to run the panel choice again after a
     * successful login.
     */
    private void goLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("flag", "privateFragment");
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login the stored flags may differ, so the panels are chosen again, which can also
        // start a list fetch.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            dialog_Object();
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            Log.e("----------------", "isBuy（列表）:" + data.getBooleanExtra("isBuy", false));
            if (data.getBooleanExtra("isBuy", false)) {
                Log.e("----------------", "重新刷新列表");
                getPrivateFunds();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.e("----------------", "hidden:" + hidden);
        // Fragments switched by show and hide do not get onResume, so unhiding re-checks login and
        // confirmation state that another screen may have changed.
        if (!hidden) {
            dialog_Object();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this fragment in the list state issues a new
        // fetch.
        dialog_Object();
    }

    /**
     * Logged in and confirmed with an empty customer_value for the stored tolerance shows the risk
     * prompt. Logged in and confirmed with a value shows the list and fetches it. Logged in but
     * unconfirmed shows the dialog labelled for confirming only. Logged out, the dialog is
     * labelled for confirming and logging in.
     */
    private void dialog_Object() {
        if ((Boolean) SharedPreferenceUtils.get(getActivity(), "isLogin", false)) {
            if ((Boolean) SharedPreferenceUtils.get(getActivity(), "private_object", false)) {
                //是否风险测评
                if ("".equals(RiskUtil.customer_value((String) SharedPreferenceUtils.get(getActivity(), "tolerance", "")))) {
                    lin_risk.setVisibility(View.VISIBLE);
                    lin_dialog.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                } else {
                    lin_risk.setVisibility(View.GONE);
                    lin_dialog.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    getPrivateFunds();
                }
            } else {
                confirm.setText("确认符合");
                listview.setVisibility(View.GONE);
                lin_risk.setVisibility(View.GONE);
                lin_dialog.setVisibility(View.VISIBLE);
            }
        } else {
            // Both branches below set the same panels and label, so while logged out the stored
            // confirmation flag has no visible effect.
            if ((Boolean) SharedPreferenceUtils.get(getActivity(), "private_object", false)) {
                //确认
                listview.setVisibility(View.GONE);
                lin_risk.setVisibility(View.GONE);
                lin_dialog.setVisibility(View.VISIBLE);
                confirm.setText("确认符合并登录");
            } else {
                listview.setVisibility(View.GONE);
                lin_risk.setVisibility(View.GONE);
                lin_dialog.setVisibility(View.VISIBLE);
                confirm.setText("确认符合并登录");
            }
        }
    }

    /**
     * Sends the userId as a GET parameter. A success code marks the user as confirmed; any other
     * code shows the server's message, and a failed request asks to check the network.
     */
    public void putPrivateObject() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", (String) SharedPreferenceUtils.get(getActivity(), "userId", ""));
        OkhttpUtilHelper.get(HttpConstant.API_Url.PRIVATE_OBJECT_PUT, params, null, new ResponseCallBack() {
            @Override
            public void onSuccess(Object response, int id) {
                // An answer that comes after the screen is gone has nothing to show.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                Log.e("1111111", response.toString());
                ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    // The flag is stored before dialog_Object runs so that the re-check sees it
                    // and, when a risk result exists, shows and loads the list.
                    SharedPreferenceUtils.put(getActivity(), "private_object", true);
                    dialog_Object();
                } else {
                    ((MainActivity) getActivity()).toast(apiResponse.getMsg());
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).toast("请检查网络连接");
            }

            @Override
            public Object parseResponse(Response response, int id) {
                return null;
            }
        });
    }

    /**
     * Shows the loading dialog before posting with no parameters. Each callback dismisses it
     * unless the activity is already gone, in which case nothing is touched. The casts assume the
     * host activity is MainActivity.
     */
    private void getPrivateFunds() {
        ((MainActivity) getActivity()).showLoadingDialog("");
        OkhttpUtilHelper.post(HttpConstant.API_Url.PRIVATE_LIST, null, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity) getActivity()).dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("私募基金", response.toString());
                // The body is parsed twice: first as ApiResponse to check the code, then as
                // AppHfProductVoList for the items. A non-success code keeps the previous adapter
                // and shows no message.
                ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    final AppHfProductVoList data = gson.fromJson(response.toString(), AppHfProductVoList.class);
                    // A new adapter is built on every successful fetch, so the list shows only the
                    // latest result.
                    adapter = new PrivateFundAdapter(getActivity(), data.getResult());
                    listview.setAdapter(adapter);
                    // The listener captures this fetch's data, so each position indexes the same
                    // result list the adapter shows.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), PrivateDetails.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", data.getResult().get(position).getId());
                            bundle.putString("productName", data.getResult().get(position).getProductName());
                            bundle.putString("productRiskValue", data.getResult().get(position).getProductRiskValue());
                            bundle.putString("benchmark", data.getResult().get(position).getBenchmark());
                            // The amount goes through NumberUtils.BigDecimalToString and gets the
                            // yuan suffix 元 before it is passed on.
                            bundle.putString("investmentAmount", NumberUtils.BigDecimalToString(data.getResult().get(position).getInvestmentAmount()) + "元");
                            bundle.putString("managers", data.getResult().get(position).getManagers());
                            bundle.putString("trustee", data.getResult().get(position).getTrustee());
                            bundle.putString("productType", data.getResult().get(position).getProductType());
                            bundle.putString("issueDate", data.getResult().get(position).getIssueDate());
                            bundle.putString("estabDate", data.getResult().get(position).getEstabDate());
                            bundle.putString("duration", data.getResult().get(position).getDuration());
                            bundle.putString("reportUrl", data.getResult().get(position).getRiskReportPdf());
                            bundle.putString("productPDF", data.getResult().get(position).getProductPDF());
                            bundle.putString("status", data.getResult().get(position).getStatus());
                            intent.putExtra("bundle", bundle);
                            // Request code 300 lets onActivityResult reload the list when the
                            // detail screen reports a purchase.
                            startActivityForResult(intent, 300);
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
}

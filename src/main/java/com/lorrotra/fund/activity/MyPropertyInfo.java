/*
 * Shows the holdings screen for one asset group chosen by the "flag" extra: 1 for i金宝 and 0 for
 * 公募基金. onCreate fills the header figures from values cached in SharedPreferenceUtils. getChiCang
 * then posts the customer id, splits the returned positions into two lists by quickExceedFlag, and
 * binds the list that matches the flag. Tapping a row opens WebBaseActivity on a fund page built
 * from that same list, so the list given to the adapter and the list read in the click handler
 * must stay the same one. Any other flag leaves the header at its layout defaults and binds no
 * adapter.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.adapter.MyPropertyChiCangAdapter;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.CustFoundInfoVo;
import com.lorrotra.fund.bean.MyProperty_ChiCang;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.BigDecimalUtils;
import com.lorrotra.fund.utils.DecimalsUtil;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的资产详情
 */

public class MyPropertyInfo extends BaseActivity {

    private ListView listview;
    private TextView title, yes, total, profit_loss;
    private ImageView img_bg;
    /**
     * 1 selects the i金宝 view and 0 the public-fund view. It is read once in onCreate and read
     * again in the network callback and in the row click handler.
     */
    public int flag = -1;
    /**
     * Holds positions whose quickExceedFlag is "1". It is filled only in getChiCang's success
     * callback and is shown when flag is 1.
     */
    List<CustFoundInfoVo> cashInfoVoList = new ArrayList<CustFoundInfoVo>();
    /**
     * Holds positions whose quickExceedFlag is "0". It is shown when flag is 0.
     */
    List<CustFoundInfoVo> fundInfoVoList = new ArrayList<CustFoundInfoVo>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_info);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives -1, which matches neither branch below.
        flag = getIntent().getIntExtra("flag", -1);
        listview = (ListView) findViewById(R.id.listview);
        title = (TextView) findViewById(R.id.title);
        yes = (TextView) findViewById(R.id.yes);
        total = (TextView) findViewById(R.id.total);
        profit_loss = (TextView) findViewById(R.id.profit_loss);
        img_bg = (ImageView) findViewById(R.id.img_bg);

        findViewById(R.id.img_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPropertyInfo.this, WebBaseActivity.class);
                // The info icon opens the same fixed trade page whatever the flag is.
                intent.putExtra("url", "https://app.wealth.example/my/trade.html");
                startActivity(intent);
            }
        });
        if (flag == 1) {
            title.setText("i金宝");
            img_bg.setImageResource(R.drawable.icon_pig);

            // The i金宝 header shows the cached strings as they are, with "0.00" when a key is
            // absent.
            total.setText("" + SharedPreferenceUtils.get(MyPropertyInfo.this, "cashSumworthValue", "0.00"));
            profit_loss.setText("" + SharedPreferenceUtils.get(MyPropertyInfo.this, "sumworthCashValue", "0.00"));

            // The cached yesterday revenue is shown only when DecimalsUtil.isNub accepts it.
            // Otherwise "0.00" is shown in its place.
            if (DecimalsUtil.isNub(SharedPreferenceUtils.get(MyPropertyInfo.this, "cashYesterdayRevenue", "0.00").toString())) {
                yes.setText("" + (SharedPreferenceUtils.get(MyPropertyInfo.this, "cashYesterdayRevenue", "0.00")));
            } else {
                yes.setText("0.00");
            }

        } else if (flag == 0) {
            title.setText("公募基金");
            img_bg.setImageResource(R.drawable.icon_pig02);

            // The public-fund figures are not cached directly. Each one is derived from an overall
            // cached value and its i金宝 counterpart through BigDecimalUtils.sub, with 2 as the last
            // argument. Here the missing-key defaults are "" rather than "0.00".
            String sumworthValue = BigDecimalUtils.sub(DecimalsUtil.thousandDel((String) SharedPreferenceUtils.get(MyPropertyInfo.this, "sumworthValue", "")), DecimalsUtil.thousandDel((String) SharedPreferenceUtils.get(MyPropertyInfo.this, "cashSumworthValue", "")), 2);
            total.setText("" + sumworthValue);

            // The profit line uses the same derivation, from "sumtotalsy" and the i金宝
            // "sumworthCashValue".
            String sumworthCashValue = BigDecimalUtils.sub(DecimalsUtil.thousandDel((String) SharedPreferenceUtils.get(MyPropertyInfo.this, "sumtotalsy", "")), DecimalsUtil.thousandDel((String) SharedPreferenceUtils.get(MyPropertyInfo.this, "sumworthCashValue", "")), 2);
            profit_loss.setText("" + sumworthCashValue);

            if (DecimalsUtil.isNub(SharedPreferenceUtils.get(MyPropertyInfo.this, "foundYesterdayRevenue", "0.00").toString())) {
                yes.setText("" + (SharedPreferenceUtils.get(MyPropertyInfo.this, "foundYesterdayRevenue", "0.00")));
            } else {
                yes.setText("0.00");
            }

        }

        // The holdings request runs after the header is filled, and its result only affects the
        // list.
        getChiCang();

    }


    //获取i金宝理财和公募基金持仓
    private void getChiCang() {

        // The loading dialog is dismissed in both onFail and onSuccess. onFail does nothing else,
        // so a failed request leaves the list empty.
        showLoadingDialog("");

        HashMap<String, String> params = new HashMap<>();
        // The customer id cached at login is sent as clientId. A missing id is sent as an empty
        // string.
        params.put("clientId", (String) SharedPreferenceUtils.get(MyPropertyInfo.this, "custId", ""));
        OkhttpUtilHelper.post("https://app.wealth.example/wap/openapi/user/position/querycustfoundinfoForApp.ajax", params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                dismissLoadingDialog();

            }

            @Override
            public void onSuccess(Object response, int id) {
                dismissLoadingDialog();

                Gson gson = new Gson();
                Log.e("获取i金宝和公募基金持仓", response.toString());
                // The body is parsed twice: first as ApiResponse to read the code, then, only on
                // success, as MyProperty_ChiCang to get the position list. Any other code leaves
                // the list empty, with no adapter and no click handler.
                ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);
                if (apiResponse.getCode() == HttpConstant.ResultCode.SUCCESS_INT) {

                    MyProperty_ChiCang responseB = gson.fromJson(response.toString(), MyProperty_ChiCang.class);
                    final List<CustFoundInfoVo> custFoundInfoVoList = responseB.getResult().getCustFoundInfoVoList();

                    for (int i = 0; i < custFoundInfoVoList.size(); i++) {

                        // A position is kept only when currentShare and worthValue are both
                        // present and both parse as greater than zero. A holding with share "0.00"
                        // or worth "0" is therefore skipped.
                        if (custFoundInfoVoList.get(i).getCurrentShare() != null && Double.parseDouble(DecimalsUtil.thousandDel(custFoundInfoVoList.get(i).getCurrentShare())) > 0
                                && custFoundInfoVoList.get(i).getWorthValue() != null && Double.parseDouble(DecimalsUtil.thousandDel(custFoundInfoVoList.get(i).getWorthValue())) > 0) {

                            // Only the fields used by the adapter and the fund page URL are copied
                            // into a fresh object; currentShare itself is not kept.
                            CustFoundInfoVo foundInfoVo = new CustFoundInfoVo();
                            foundInfoVo.setFundName(custFoundInfoVoList.get(i).getFundName());
                            foundInfoVo.setFundCode(custFoundInfoVoList.get(i).getFundCode());
                            foundInfoVo.setSy(custFoundInfoVoList.get(i).getSy());
                            foundInfoVo.setWorthValue(custFoundInfoVoList.get(i).getWorthValue());
                            foundInfoVo.setYesterDaySy(custFoundInfoVoList.get(i).getYesterDaySy());

                            foundInfoVo.setQuickExceedFlag(custFoundInfoVoList.get(i).getQuickExceedFlag());
                            foundInfoVo.setDeclarestate(custFoundInfoVoList.get(i).getDeclarestate());
                            foundInfoVo.setOfundtype(custFoundInfoVoList.get(i).getOfundtype());
                            foundInfoVo.setSubscribestate(custFoundInfoVoList.get(i).getSubscribestate());

                            // quickExceedFlag "0" sends a position to the public-fund list and "1"
                            // to the i金宝 list. A kept position with any other value is added to
                            // neither list.
                            if (foundInfoVo.getQuickExceedFlag().equals("0")) {
                                fundInfoVoList.add(foundInfoVo);
                            } else if (foundInfoVo.getQuickExceedFlag().equals("1")) {
                                cashInfoVoList.add(foundInfoVo);
                            }


                        }
                    }

                    // The adapter gets the list for the current flag, and the click handler below
                    // indexes that same list by position.
                    if (flag == 1) {
                        listview.setAdapter(new MyPropertyChiCangAdapter(MyPropertyInfo.this, cashInfoVoList));
                    } else if (flag == 0) {
                        listview.setAdapter(new MyPropertyChiCangAdapter(MyPropertyInfo.this, fundInfoVoList));
                    }

                    // Each tap rebuilds the URL and reads token and custId from the cache at that
                    // moment, not at load time.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                            Intent intent = new Intent(MyPropertyInfo.this, WebBaseActivity.class);
                            if (flag == 1) {
                                // fundCode fills both the page path (%1$s) and the fundCode
                                // parameter (%2$s). The fund name is URL-encoded. token and custId
                                // come from the cached login state.
                                intent.putExtra("url", String.format("https://app.wealth.example/account/fundInfo/%1$s.html?fundCode=%2$s&subscribestate=%3$s&declarestate=%4$s&fundName=%5$s&fundtype=%6$s&token=%7$s&custId=%8$s", cashInfoVoList.get(position).getFundCode(), cashInfoVoList.get(position).getFundCode(), cashInfoVoList.get(position).getSubscribestate(), cashInfoVoList.get(position).getDeclarestate(),
                                        Uri.encode(cashInfoVoList.get(position).getFundName()), cashInfoVoList.get(position).getOfundtype(), (String) SharedPreferenceUtils.get(MyPropertyInfo.this, "token", ""), (String) SharedPreferenceUtils.get(MyPropertyInfo.this, "custId", "")));
                                // fund_code is passed as its own extra next to the url.
                                intent.putExtra("fund_code", cashInfoVoList.get(position).getFundCode());
                            } else if (flag == 0) {
                                // This builds the same page and parameters as the i金宝 branch,
                                // taken from the public-fund list instead.
                                intent.putExtra("url", String.format("https://app.wealth.example/account/fundInfo/%1$s.html?fundCode=%2$s&subscribestate=%3$s&declarestate=%4$s&fundName=%5$s&fundtype=%6$s&token=%7$s&custId=%8$s", fundInfoVoList.get(position).getFundCode(), fundInfoVoList.get(position).getFundCode(), fundInfoVoList.get(position).getSubscribestate(), fundInfoVoList.get(position).getDeclarestate(),
                                        Uri.encode(fundInfoVoList.get(position).getFundName()), fundInfoVoList.get(position).getOfundtype(), (String) SharedPreferenceUtils.get(MyPropertyInfo.this, "token", ""), (String) SharedPreferenceUtils.get(MyPropertyInfo.this, "custId", "")));
                                intent.putExtra("fund_code", fundInfoVoList.get(position).getFundCode());
                            }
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


}

/*
 * Shows the outcome of the risk questionnaire. It takes the answer string that RiskActivity put in
 * the "eligContent" extra and posts it together with the user's identity fields from shared
 * preferences. On success it displays the tolerance level mapped by RiskUtil and an optional
 * expiry hint, and stores the raw tolerance under "tolerance". Retaking starts a new RiskActivity
 * and closes this screen; the other buttons just close it.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.RiskPrivateLevel;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.RiskUtil;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RiskEndActivity extends BaseActivity {

    private TextView tv_type, tv_info, tv_hint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_risk_end);

        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.tv_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh RiskActivity starts with its question index at 0 and no stored answers,
                // and finishing here removes this result screen from the back stack.
                startActivity(new Intent(RiskEndActivity.this, RiskActivity.class));
                finish();
            }
        });

        findViewById(R.id.end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // 获取答案，计算结果，展示结果
        Log.e("--------------", "eligContent:" + getIntent().getStringExtra("eligContent"));
        postQuestion(getIntent().getStringExtra("eligContent"));

    }

    private void postQuestion(String eligContent) {
        showLoadingDialog("");
        String url = "https://app.wealth.example/wap/openapi/apphigt/highRiskAble.ajax";

        // Identity fields are read from shared preferences with "" as the default, so a missing
        // value is sent as an empty string rather than left out.
        HashMap<String, String> map = new HashMap<>();
        map.put("eligContent", eligContent);
        map.put("idNo", SharedPreferenceUtils.get(this, "certCode", "").toString());
        map.put("idKindGb", SharedPreferenceUtils.get(this, "certType", "").toString());
        map.put("fullName", SharedPreferenceUtils.get(this, "userName", "").toString());
        map.put("tradeAcco", SharedPreferenceUtils.get(this, "tradeAcco", "").toString());

        OkhttpUtilHelper.post(url, map, null, new ResponseCallBack() {

            @Override
            public void onFail(Call call, Exception e, int id) {
                dismissLoadingDialog();
                toast("请检查网络连接");
            }

            @Override
            public void onSuccess(Object jsonObject, int id) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("1111111", jsonObject.toString());
                ApiResponse apiResponse = gson.fromJson(jsonObject.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    RiskPrivateLevel risk = gson.fromJson(jsonObject.toString(), RiskPrivateLevel.class);
                    // RiskUtil.customer_value turns the returned tolerance into the level text
                    // used both in tv_type and in the formatted risk_end message.
                    String level = RiskUtil.customer_value(risk.getResult().getInvest_risk_tolerance());
                    Log.e("--------------", "getInvest_risk_tolerance:" + risk.getResult().getInvest_risk_tolerance());
                    Log.e("--------------", "level:" + RiskUtil.customer_value(risk.getResult().getInvest_risk_tolerance()));

                    tv_type.setText(level);
                    tv_info.setText(String.format(getResources().getString(R.string.risk_end), level));
                    // The expiry hint is set only when the response carries an out time; otherwise
                    // tv_hint keeps its layout text.
                    if (risk.getResult().getOutTime() != null) {
                        tv_hint.setText(String.format(getResources().getString(R.string.risk_end_hint), risk.getResult().getOutTime()));
                    }
                    // Saves the raw tolerance value, not the mapped level text.
                    SharedPreferenceUtils.put(RiskEndActivity.this, "tolerance", risk.getResult().getInvest_risk_tolerance());
                } else {
                    toast(apiResponse.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response response, int id) {
                return null;
            }
        });
    }

}

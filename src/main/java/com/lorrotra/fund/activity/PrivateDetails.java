/*
 * Shows one private-fund product taken from the "bundle" extra and lets the user open its contract
 * PDF or start a purchase. The buy button checks the product's risk level against the cached
 * tolerance, downloads the risk disclosure PDF, and opens MuPDFTransActivity with request code
 * 400. A RESULT_OK answer sets isBuy. Both the on-screen back button and the system back key
 * return isBuy to the caller as an "isBuy" extra with RESULT_OK, so the previous screen can tell
 * whether a purchase completed.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.interfaces.PdfDownLoadOnclickListener;
import com.lorrotra.fund.utils.RiskUtil;
import com.lorrotra.fund.utils.SharedPreferenceUtils;

import java.io.File;

/**
 * 私募详情
 */

public class PrivateDetails extends BaseActivity {

    private TextView name, risk, rate, start, contract, bug, tv_manager, tv_trustee, tv_type, tv_re_time, tv_issue_date, tv_setup_date;
    /**
     * productPDF and productRiskValue start as "" so that the contract and buy handlers still have
     * strings to compare when no bundle arrives.
     */
    private String productName, productId, reportUrl, productPDF = "", status = "", productRiskValue = "";
    /**
     * Becomes true only after MuPDFTransActivity returns RESULT_OK, and nothing in this class sets
     * it back to false.
     */
    private boolean isBuy = false;

    //返回时把是否已购买的结果带回上一页
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("isBuy", isBuy));
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_details);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed so that the on-screen back button reports the same result.
                setResult(RESULT_OK, new Intent().putExtra("isBuy", isBuy));
                finish();
            }
        });
        // The views must be bound before the bundle values are written into them.
        init();

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle, every view keeps its layout text and the buy and contract handlers
        // see the fields' initial values.
        if (null != bundle) {
            productName = bundle.getString("productName");
            name.setText(productName);

            contract.setText(productName + "合同");

            productRiskValue = bundle.getString("productRiskValue");
            // The raw level stays in productRiskValue for the buy check, while
            // RiskUtil.produce_value supplies the text that is shown.
            risk.setText(RiskUtil.produce_value(productRiskValue));
            // A blank or whitespace-only benchmark is shown as "--".
            if (bundle.getString("benchmark").trim().equals("")) {
                rate.setText("--");
            } else {
                rate.setText(bundle.getString("benchmark"));
            }
            start.setText(bundle.getString("investmentAmount"));
            tv_manager.setText(bundle.getString("managers"));
            tv_trustee.setText(bundle.getString("trustee"));
            tv_type.setText(bundle.getString("productType"));
            tv_issue_date.setText(bundle.getString("issueDate"));
            tv_setup_date.setText(bundle.getString("estabDate"));
            // An empty duration leaves the layout text in place. Otherwise the day count gets a 天
            // suffix, so "90" becomes "90天".
            if (!bundle.getString("duration").equals("")) {
                tv_re_time.setText(bundle.getString("duration") + "天");
            }
            productId = bundle.getString("productId");
            reportUrl = bundle.getString("reportUrl");
            productPDF = bundle.getString("productPDF");
            status = bundle.getString("status");
            // Status "0" marks the product as sold out. This runs after init() has attached the
            // click listener, which on Android makes a view clickable, so setClickable(false) must
            // come after it to disable the button.
            if (status.equals("0")) {
                bug.setClickable(false);
                bug.setText("已售罄");
                bug.setBackground(getResources().getDrawable(R.drawable.sel_gray_private_list));
            }

        }

    }

    private void init() {
        name = (TextView) findViewById(R.id.name);
        risk = (TextView) findViewById(R.id.risk);
        rate = (TextView) findViewById(R.id.rate);
        start = (TextView) findViewById(R.id.start);
        tv_manager = (TextView) findViewById(R.id.tv_manager);
        tv_trustee = (TextView) findViewById(R.id.tv_trustee);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_issue_date = (TextView) findViewById(R.id.tv_issue_date);
        tv_setup_date = (TextView) findViewById(R.id.tv_setup_date);
        tv_re_time = (TextView) findViewById(R.id.tv_re_time);

        bug = (TextView) findViewById(R.id.bug);
        contract = (TextView) findViewById(R.id.contract);
        // The contract name is underlined to show that it acts as a link.
        contract.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no contract PDF URL, the tap does nothing.
                if (null != productPDF && (!productPDF.equals(""))) {
                    new Task_ProductPDF(productName + "合同", productPDF).execute();
                }
            }
        });
        bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Buying is allowed when the product has no risk level, or when its level is at
                // most the user's cached tolerance. For example, level 3 passes with tolerance 3
                // or 4 and is refused with 2, or with no tolerance yet. When allowed, the risk
                // disclosure PDF is downloaded first, then opened in MuPDFTransActivity.
                String tolerance = SharedPreferenceUtils.get(PrivateDetails.this, "tolerance", "").toString();
                if (productRiskValue.equals("") || (!tolerance.equals("") && Integer.parseInt(productRiskValue) <= Integer.parseInt(tolerance))) {
                    // The disclosure is downloaded under the product name plus 风险揭示书.
                    // MuPDFTransActivity is started only from the completion callback, with the
                    // path of the downloaded file.
                    new Task_ReportPDF(productName + "风险揭示书", reportUrl, new PdfDownLoadOnclickListener() {
                        @Override
                        public void pdfComplete(File file) {

                            Intent intent = new Intent(PrivateDetails.this, MuPDFTransActivity.class);
                            intent.putExtra("pdf_name", productName);
                            intent.putExtra("productPDF", productPDF);
                            intent.putExtra("path", file.getPath());
                            intent.putExtra("productId", productId);
                            // Request code 400 is the code that onActivityResult checks.
                            startActivityForResult(intent, 400);
                        }
                    }).execute();

                } else {
                    Toast.makeText(PrivateDetails.this, "尊敬的客户，您的风险承受能力与我司产品、服务风险等级不匹配，请联系您的专属财富经理或致电我司客服电话400-123-4567了解详情，谢谢！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 400 is handled, and a cancelled or failed result leaves isBuy unchanged.
        switch (requestCode) {
            case 400:
                if (resultCode == RESULT_OK) {//私募购买完成，将isBuy置为true
                    isBuy = true;
                }
                break;
        }
    }
}

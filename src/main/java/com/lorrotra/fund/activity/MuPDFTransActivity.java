/*
 * Shows a downloaded PDF's title and the file's name and size. Without a productId in the intent,
 * the contract link and confirm button are hidden and no listeners are set. With one, the contract
 * link downloads the product contract through Task_ProductPDF. That opens a new copy of this
 * screen with only pdf_name and path, so the copy shows no purchase controls. The confirm button
 * chains two requests that share one loading dialog.
 */
package com.lorrotra.fund.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

/**
 * @Description: 私募文件查看与预约购买
 * Stand-in for a PDF renderer (a whole renderer is not rebuilt here): the page names the document
 * and the downloaded file with its size. Given a productId, the confirm button checks the product
 * (productExpire) and books the appointment (insertAppointment); success answers RESULT_OK.
 */

public class MuPDFTransActivity extends BaseActivity {

    private String productId;
    private String productPDF;
    private String pdfName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mupdf_trans);

        pdfName = getIntent().getStringExtra("pdf_name");
        productPDF = getIntent().getStringExtra("productPDF");
        productId = getIntent().getStringExtra("productId");
        // The path extra must be present, because new File(null) throws NullPointerException. The
        // size is rounded up to whole KB: 1 byte gives 1, 1024 gives 1 and 1025 gives 2. A missing
        // file has length 0 and shows 0 KB.
        File file = new File(getIntent().getStringExtra("path"));
        ((TextView) findViewById(R.id.title)).setText(pdfName);
        ((TextView) findViewById(R.id.tv_file)).setText(file.getName() + "（" + (file.length() + 1023) / 1024 + " KB）");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View contract = findViewById(R.id.contract);
        View confirm = findViewById(R.id.confirm);
        if (productId == null) {
            contract.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            return;
        }
        contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty productPDF makes the link do nothing.
                if (null != productPDF && !productPDF.equals("")) {
                    new Task_ProductPDF(pdfName + "合同", productPDF).execute();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    /**
     * Checks that the product can still be bought, then books the appointment.
     */
    private void buy() {
        // Final because both nested callbacks use this one map, so the second request sends the
        // same productId and userId as the first. userId falls back to an empty string.
        final HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("userId", (String) SharedPreferenceUtils.get(this, "userId", ""));
        showLoadingDialog("");
        // The first success does not dismiss the loading dialog, so it stays up into the second
        // request. Answer dismisses it on any refusal or failure of either request.
        OkhttpUtilHelper.post(HttpConstant.API_Url.PRIVATE_BUY_JUDGE, params, null, new Answer() {
            @Override
            protected void success(String response) {
                OkhttpUtilHelper.post(HttpConstant.API_Url.PRIVATE_BUY, params, null, new Answer() {
                    @Override
                    protected void success(String response) {
                        dismissLoadingDialog();
                        // The toast shows the msg of the second answer, parsed again from its body
                        // text.
                        toast(new Gson().fromJson(response, ApiResponse.class).getMsg());
                        // The result is set before finish so that the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }
}

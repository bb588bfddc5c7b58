/*
 * Shows the identity-verification result page, looking up its state image and texts. Both the back
 * view and tv_bt close it.
 */
package com.lorrotra.fund.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;

/**
 * @Description: 我的-实名认证结果页
 */

public class MyIdentResActivity extends BaseActivity {

    private ImageView img_state;
    private TextView tv_state, tv_state_explain;
    private TextView tv_bt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ident_result);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_state = (ImageView) findViewById(R.id.img_state);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_state_explain = (TextView) findViewById(R.id.tv_state_explain);
        tv_bt = (TextView) findViewById(R.id.tv_bt);
        tv_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the button's only action here; it does the same as the back view.
                finish();
            }
        });
    }
}

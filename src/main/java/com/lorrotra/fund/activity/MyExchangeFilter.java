/*
 * Shows the trade record filter layout, and only its back control is wired, which closes the
 * screen. No filter value is read or returned to the caller.
 */
package com.lorrotra.fund.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;

/**
 * @Description: 我的-交易记录筛选
 */

public class MyExchangeFilter extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_filter);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

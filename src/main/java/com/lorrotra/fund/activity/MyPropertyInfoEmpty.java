/*
 * Shows an empty-holdings message for one asset group picked by the "flag" extra (0 公募基金, 1 i金宝, 2
 * 定投). Its buy button opens the matching product page in WebBaseActivity and then closes this
 * screen.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;

/**
 * 我的资产详情-list为空的
 */

public class MyPropertyInfoEmpty extends BaseActivity {

    private TextView info, buy, title;
    public int flag = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_info_empty);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        info = (TextView) findViewById(R.id.info);
        buy = (TextView) findViewById(R.id.buy);
        // Any other value, including the default -1, leaves the title and message at their layout
        // text.
        flag = getIntent().getIntExtra("flag", -1);
        if (flag == 0) {
            title.setText("公募基金");
            info.setText("您还没有公募基金产品，点击「开始购买」，收益多一点！");
        } else if (flag == 1) {
            title.setText("i金宝");
            info.setText("您还没有i金宝产品，点击「开始购买」，收益多一点！");

        } else if (flag == 2) {
            title.setText("我的定投");
            info.setText("您还没有定投产品，点击「开始购买」，收益多一点！");
        }

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyPropertyInfoEmpty.this, WebBaseActivity.class);
                // The same flag picks the product page. For an unmatched flag the intent carries
                // no "url" extra.
                if (flag == 0) {
                    intent.putExtra("url", "https://app.wealth.example/product/fund.html");
                } else if (flag == 1) {
                    intent.putExtra("url", "https://app.wealth.example/product/cash.html");
                } else if (flag == 2) {
                    intent.putExtra("url", "https://app.wealth.example/product/invest.html");
                }
                startActivity(intent);
                // Finishing here means that going back from the product page skips this empty
                // screen.
                finish();
            }
        });


    }
}

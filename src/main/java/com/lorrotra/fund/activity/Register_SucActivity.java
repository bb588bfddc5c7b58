/*
 * Greets a newly registered user and logs in with the credentials passed in the intent. The login
 * button calls doLogin with flag "register" and loginType "1", so a successful login opens
 * MainActivity and closes this screen.
 */
package com.lorrotra.fund.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;

/**
 * @Description: 注册成功页，用注册时的用户名和密码直接登录
 */

public class Register_SucActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_suc);

        // A missing username extra shows as "null" in the greeting text.
        final String username = getIntent().getStringExtra("username");
        final String password = getIntent().getStringExtra("password");
        ((TextView) findViewById(R.id.tv_username)).setText("您的账户 " + username + " 已注册成功");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin(username, password, "register", "1");
            }
        });
    }
}

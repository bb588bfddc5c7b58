/*
 * Shows the login screen: it prefills the user name stored under "loginname", switches between two
 * login types, toggles password masking, and hides tv_login while the soft keyboard appears to be
 * open. Pressing login trims both fields and passes them, with the current flag and login_type, to
 * the inherited doLogin. flag comes from the launching intent's "flag" extra and is replaced in
 * onNewIntent, so a login uses the value from the latest intent this instance received.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.utils.SharedPreferenceUtils;

/**
 * @Description: 登录
 */

public class LoginActivity extends BaseActivity {

    private EditText edt_name, edt_password;
    private LinearLayout main;
    private TextView tv_login;
    private TextView type_pre, type_com, tv_show, tv_name_explain;
    private View line_pre, line_com;
    private String nameStr, passwordStr;
    /**
     * True while the password is shown as plain text; false means it is masked, and each tv_show
     * click flips it.
     */
    private boolean flagPassword = false;
    private TextView register;
    /**
     * Overwritten in onCreate, and can become null there if the intent has no "flag" extra.
     */
    private String flag = "";
    /**
     * The rel_pre and rel_com click handlers are the only writers, and the value is sent unchanged
     * to doLogin.
     */
    private String login_type = "1";//登录类型 1：用户名/手机号登录  2：客户编号登录

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // getStringExtra returns null when the extra is missing, so flag can be null from here on.
        flag = getIntent().getStringExtra("flag");
        Log.e("-------------------", "flag(onCreate):" + flag);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_password = (EditText) findViewById(R.id.edt_password);
        // Defaults to "" when nothing is stored, which gives an empty name field with the cursor
        // at 0.
        String loginname = (String) SharedPreferenceUtils.get(LoginActivity.this, "loginname", "");
        edt_name.setText(loginname);
        // Puts the cursor after the prefilled name, e.g. length 11 places it at index 11.
        edt_name.setSelection(loginname.length());
        main = (LinearLayout) findViewById(R.id.main);
        register = (TextView) findViewById(R.id.register);
        tv_login = (TextView) findViewById(R.id.tv_login);
        type_pre = (TextView) findViewById(R.id.type_pre);
        type_com = (TextView) findViewById(R.id.type_com);
        tv_show = (TextView) findViewById(R.id.tv_show);
        tv_name_explain = (TextView) findViewById(R.id.tv_name_explain);
        line_pre = (View) findViewById(R.id.line_pre);
        line_com = (View) findViewById(R.id.line_com);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns whitespace-only input into "", so doLogin sees blank fields as
                // empty strings.
                nameStr = edt_name.getText().toString().trim();
                passwordStr = edt_password.getText().toString().trim();
                doLogin(nameStr, passwordStr, flag, login_type);
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.forgetpassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
            }
        });

        findViewById(R.id.rel_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects type 1: highlights its label and underline, restores the name hint and
                // shows the register link.
                login_type = "1";
                type_pre.setTextColor(getResources().getColor(R.color.color_text_red_dark));
                type_com.setTextColor(getResources().getColor(R.color.color_76));

                line_pre.setVisibility(View.VISIBLE);
                line_com.setVisibility(View.INVISIBLE);
                tv_name_explain.setText("用户名/手机号（中民i投客户可以直接登陆。）");
                register.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.rel_com).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects type 2: register becomes INVISIBLE rather than GONE, so the layout keeps
                // its space and nothing shifts.
                login_type = "2";
                type_pre.setTextColor(getResources().getColor(R.color.color_76));
                type_com.setTextColor(getResources().getColor(R.color.color_text_red_dark));

                line_pre.setVisibility(View.INVISIBLE);
                line_com.setVisibility(View.VISIBLE);
                tv_name_explain.setText("客户编号");
                register.setVisibility(View.INVISIBLE);
            }
        });
        tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click toggles between the plain-text and masked transformation and updates
                // the button label to match.
                if (!flagPassword) {
                    flagPassword = true;
                    tv_show.setText("隐藏");
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Resets the cursor to the end after the transformation change, so typing
                    // continues after the last character.
                    edt_password.setSelection(edt_password.getText().length());
                } else {
                    flagPassword = false;
                    tv_show.setText("显示");
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_password.setSelection(edt_password.getText().length());
                }
            }
        });

        DisplayMetrics   dm;
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Read once here; the listener below compares every later layout against this same height.
        int   screenHeight = dm.heightPixels;
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                main.getWindowVisibleDisplayFrame(r);

                // The distance from the visible frame's bottom to the screen bottom is taken as
                // the keyboard height. For example, with screenHeight 1920 and r.bottom 1100 the
                // difference is 820, which is over 150, so tv_login is hidden; with the keyboard
                // closed the difference is small and tv_login is shown again.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 150) {
                    tv_login.setVisibility(View.GONE);
                } else {
                    tv_login.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces flag when an intent is delivered to the existing instance, so the next login
        // click uses the new value.
        flag = intent.getStringExtra("flag");
        Log.e("-------------------", "flag(onNewIntent):" + flag);
    }
}

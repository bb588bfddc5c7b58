/*
 * Drives a three-step password reset screen: a phone number checked against the server plus a
 * locally drawn image code, then an SMS code, then a new password entered twice. Text watchers on
 * each field check input as it changes and switch the shared next button's background,
 * clickability and enabled state, while the integer flag decides what a tap on next does. Each
 * server call sends a map of field values through OkhttpUtilHelper, parses the reply with Gson
 * into ApiResponse and branches on its code. A successful SMS send starts a CountDownTask that
 * rewrites the shared message line every second and keeps the resend button disabled while it
 * runs.
 */
package com.lorrotra.fund.activity;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.CharLimit;
import com.lorrotra.fund.widgets.VerifyCode;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * State lives in fields because the anonymous listeners, network callbacks and the countdown task
 * all read and write the same views and flags across the three steps.
 */
public class ForgetActivity extends BaseActivity {

    private LinearLayout main;
    /**
     * next is a TextView used as the step button; tv_msg is the single message line shared by
     * phone, password and SMS feedback, so whichever handler ran last decides its text.
     */
    private TextView tv_forget, next, tv_msg;
    private EditText edt_phone, edt_code, edt_msg, edt_password, edt_password2;
    private ImageView right_phone, right_password, right_password2;
    private LinearLayout lin_first, lin_second, lin_third;
    private RelativeLayout rel_msg;
    private Button bt_msg;

    /**
     * Holds 1 until next is tapped on the first panel, 2 until the server accepts the SMS code,
     * then 3; only next's click handler and checkPhoneCode change it, and it never goes back.
     */
    private int flag = 1; // 当前所在的步骤

    private TextView tv_show, tv_show2;
    private boolean flagPassword = false; // 设置明文密码标记
    private boolean flagPassword2 = false; // 设置明文密码2标记

    private ImageView img_code;
    /**
     * Lowercase text of the current image code, compared with lowercased input so case does not
     * matter: image "Ab3x" gives "ab3x", and typed "AB3X" matches.
     */
    private String realCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Must run after setContentView, since every findViewById in init needs the inflated
        // layout.
        init();
    }

    private void init() {
        main = (LinearLayout) findViewById(R.id.main);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_code = (EditText) findViewById(R.id.edt_code);
        edt_msg = (EditText) findViewById(R.id.edt_msg);
        edt_password = (EditText) findViewById(R.id.edt_password);
        edt_password2 = (EditText) findViewById(R.id.edt_password2);
        right_phone = (ImageView) findViewById(R.id.right_phone);
        right_password = (ImageView) findViewById(R.id.right_password);
        right_password2 = (ImageView) findViewById(R.id.right_password2);
        lin_first = (LinearLayout) findViewById(R.id.lin_first);
        lin_second = (LinearLayout) findViewById(R.id.lin_second);
        lin_third = (LinearLayout) findViewById(R.id.lin_third);
        rel_msg = (RelativeLayout) findViewById(R.id.rel_msg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        next = (TextView) findViewById(R.id.next);
        tv_show = (TextView) findViewById(R.id.tv_show);
        tv_show2 = (TextView) findViewById(R.id.tv_show2);
        bt_msg = (Button) findViewById(R.id.bt_msg);

        img_code = (ImageView) findViewById(R.id.img_code);
        // The first image code is drawn once at startup, and realCode is filled from the same
        // VerifyCode singleton right after it.
        img_code.setImageBitmap(VerifyCode.getInstance().createBitmap());
        realCode = VerifyCode.getInstance().getCode().toLowerCase();

        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image replaces both the picture and realCode, so a value typed for
                // the old image stops matching.
                img_code.setImageBitmap(VerifyCode.getInstance().createBitmap());
                realCode = VerifyCode.getInstance().getCode().toLowerCase();
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetActivity.this.finish();
            }
        });

        // 获取屏幕的高度
        DisplayMetrics dm = new DisplayMetrics();
        // Full display height in pixels, read once and captured by the layout listener for every
        // later comparison.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenHeight = dm.heightPixels;

        // 监听键盘弹起收起
        main.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                     ViewTreeObserver.OnGlobalLayoutListener() {
                                                                         @Override
                                                                         public void onGlobalLayout() {
                                                                             //判断窗口可见区域大小
                                                                             Rect r = new Rect();
                                                                             ForgetActivity.this.main.getWindowVisibleDisplayFrame(r);
                                                                             //如果屏幕高度和Window可见区域高度差大于150，则隐藏
                                                                             int h = screenHeight - r.bottom;
                                                                             if (h > 150) {
                                                                                 //布局隐藏
                                                                                 tv_forget.setVisibility(View.GONE);
                                                                             } else {
                                                                                 //布局显示
                                                                                 tv_forget.setVisibility(View.VISIBLE);
                                                                             }
                                                                         }
                                                                     });

        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an exact length of 11 triggers the server check; any other length, empty
                // included, hides the tick, locks next and shows the phone hint.
                if (editable.toString().length() == 11) {
                    // next is unlocked only by checkPhoneNub's reply, so typing a number alone
                    // never enables step 1.
                    checkPhoneNub();
                } else {
                    right_phone.setVisibility(View.GONE);
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                    next.setClickable(false);
                    next.setEnabled(false);

                    rel_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText(getString(R.string.regist_phone));
                }
            }
        });

        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the text is exactly 4 characters, so deleting and retyping the
                // fourth character sends another SMS request.
                if (s.length() == 4) {
                    if (!edt_code.getText().toString().trim().toLowerCase().equals(realCode)) {
                        toast("图形验证码错误");
                        return;
                    }
                    // A matching image code requests the SMS code straight away, without a button
                    // press.
                    getPhoneCode();
                }
            }
        });


        edt_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // next changes here only while the image code still matches realCode; otherwise it
                // keeps its state. With a match, "123" locks next and "1234" unlocks it.
                if (edt_code.getText().toString().trim().toLowerCase().equals(realCode)) {
                    if (s.length() >= 4) {
                        next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
                        next.setClickable(true);
                        next.setEnabled(true);
                    } else {
                        next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                        next.setClickable(false);
                        next.setEnabled(false);
                    }
                }
            }
        });

        bt_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resends with whatever is in edt_code; getPhoneCode does not check it locally,
                // the server receives it as imgAuthCode.
                getPhoneCode();
            }
        });

        tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flagPassword) {
                    flagPassword = true;
                    // flagPassword true means plain text is shown, so the label now offers hiding
                    // it.
                    tv_show.setText("隐藏");
                    // 设置成明文显示
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置光标的位置
                    edt_password.setSelection(edt_password.getText().length());
                } else {

                    flagPassword = false;
                    tv_show.setText("显示");
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置光标的位置
                    edt_password.setSelection(edt_password.getText().length());
                }
            }
        });

        tv_show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors tv_show for the second field with its own flag, so the two fields toggle
                // independently.
                if (!flagPassword2) {
                    flagPassword2 = true;
                    tv_show2.setText("隐藏");
                    // 设置成明文显示
                    edt_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //设置光标的位置
                    edt_password2.setSelection(edt_password2.getText().length());
                } else {
                    flagPassword2 = false;
                    tv_show2.setText("显示");
                    edt_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //设置光标的位置
                    edt_password2.setSelection(edt_password2.getText().length());
                }
            }
        });


        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid password has a trimmed length from 8 to 20 inclusive and passes
                // CharLimit.isLetterDigit; "abc1234" fails on length, "abc12345" passes it.
                if (edt_password.getText().toString().trim().length() < 8 || edt_password.getText().toString().trim().length() > 20
                        || !CharLimit.isLetterDigit(edt_password.getText().toString().trim())
                        ) {
                    rel_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText(getString(R.string.regist_password));
                    right_password.setVisibility(View.GONE);
                } else {
                    rel_msg.setVisibility(View.GONE);
                    right_password.setVisibility(View.VISIBLE);


                    // The untrimmed first field is compared with the trimmed second one, so
                    // "abc12345 " with a trailing space does not equal "abc12345".
                    if (s.toString().equals(edt_password2.getText().toString().trim())) {
                        next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
                        next.setClickable(true);
                        next.setEnabled(true);
                    } else {
                        next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                        next.setClickable(false);
                        next.setEnabled(false);

                        right_password2.setVisibility(View.GONE);
                        // The mismatch message appears only once the second field has content, so
                        // filling in the first password alone leaves the message hidden.
                        if (edt_password2.getText().toString().trim().length() > 0) {
                            rel_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText(getString(R.string.regist_password_same));
                        }
                    }
                }
            }
        });

        edt_password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The second field does nothing until the first passes the rule; next then keeps
                // whatever the first field's watcher set.
                if (edt_password.getText().toString().trim().length() < 8 || edt_password.getText().toString().trim().length() > 20
                        || !CharLimit.isLetterDigit(edt_password.getText().toString().trim())
                        ) {
                    return;
                }

                // Either watcher can unlock next, whichever edit makes the two fields equal while
                // the first is valid.
                if (s.toString().equals(edt_password.getText().toString().trim())) {
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
                    next.setClickable(true);
                    next.setEnabled(true);

                    right_password2.setVisibility(View.VISIBLE);

                    rel_msg.setVisibility(View.GONE);
                } else {
                    if (edt_password2.getText().toString().trim().length() > 0) {
                        rel_msg.setVisibility(View.VISIBLE);
                        tv_msg.setText(getString(R.string.regist_password_same));
                    }

                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                    next.setClickable(false);
                    next.setEnabled(false);

                    right_password2.setVisibility(View.GONE);
                }
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step 1 only swaps panels without a request, and next stays locked until the
                // edt_msg watcher unlocks it again.
                if (flag == 1) {
                    lin_first.setVisibility(View.GONE);
                    lin_second.setVisibility(View.VISIBLE);
                    flag = 2;

                    next.setClickable(false);
                    next.setEnabled(false);
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                } else if (flag == 2) {
                        // flag moves to 3 only inside checkPhoneCode's success callback, not here,
                        // so a rejected code leaves the user on step 2.
                        checkPhoneCode();
                } else if (flag == 3) {
                    // Step 3 submits the new password; the password watchers have already required
                    // both fields to be valid and equal.
                    changePassWord();
                }
            }
        });
    }

    // 修改密码
    private void changePassWord() {
        // The loading dialog shown here is dismissed in both onFail and onSuccess.
        showLoadingDialog("");
        // Both password fields go to the server, as pwd and repwd, along with the SMS code as
        // mobilecode.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", edt_phone.getText().toString().trim());
        hashMap.put("pwd", edt_password.getText().toString().trim());
        hashMap.put("repwd", edt_password2.getText().toString().trim());
        hashMap.put("mobilecode", edt_msg.getText().toString().trim());

        OkhttpUtilHelper.post(HttpConstant.API_Url.USER_FORGET_PASSWORD, hashMap, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int InnerID) {
                toast("请检查网络连接");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object response, int InnerID) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("**********", response.toString());
                ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);

                // Only SUCCESS_INT closes the screen; any other code shows the server's msg and
                // leaves the fields for another try.
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    toast("修改成功，请记住新密码！");
                    finish();
                } else {
                    toast(apiResponse.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response r, int InnerID) {
                return null;
            }
        });
    }

    // 验证手机号
    private void checkPhoneNub() {

        // Runs without a loading dialog, once each time the phone field reaches 11 characters.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", edt_phone.getText().toString().trim());
        OkhttpUtilHelper.get(HttpConstant.API_Url.REGISTER_CHECK_PHONE, hashMap, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int InnerID) {
                toast("请检查网络连接");
            }

            @Override
            public void onSuccess(Object response, int InnerID) {
                Gson gson = new Gson();
                Log.e("**********", response.toString());
                ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);

                // The registration check endpoint is used: its success code is treated as the
                // number not being registered, which blocks the reset, while SUCCESS_FAILED means
                // it exists and unlocks next; any other code changes nothing.
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    right_phone.setVisibility(View.GONE);

                    rel_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText("号码不存在");
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                    next.setClickable(false);
                    next.setEnabled(false);

                } else if (HttpConstant.ResultCode.SUCCESS_FAILED == apiResponse.getCode()) {
                    right_phone.setVisibility(View.VISIBLE);

                    rel_msg.setVisibility(View.GONE);
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
                    next.setClickable(true);
                    next.setEnabled(true);
                }
            }

            @Override
            public Object parseResponse(Response r, int InnerID) {
                return null;
            }
        });
    }


    /**
     * Asks the server to confirm the SMS code typed for this number; only its reply can move the
     * screen from step 2 to step 3.
     */
    private void checkPhoneCode() {
        showLoadingDialog("");
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("mobile", edt_phone.getText().toString().trim());
        hashMap.put("authcode", edt_msg.getText().toString().trim());

        OkhttpUtilHelper.post(HttpConstant.API_Url.REGISTER_CHECK_PHONECODE, hashMap, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int InnerID) {
                toast("请检查网络连接");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object response, int InnerID) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("**********", response.toString());
                ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);

                // On success the password panel replaces the SMS panel and next is locked until
                // both password fields are valid and equal.
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    lin_second.setVisibility(View.GONE);
                    lin_third.setVisibility(View.VISIBLE);
                    flag = 3;

                    next.setClickable(false);
                    next.setEnabled(false);
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));

                    rel_msg.setVisibility(View.GONE);

                    // AsyncTask skips onPostExecute for a cancelled task, so bt_msg stays disabled
                    // once the password step is reached.
                    if (task != null && !task.isCancelled()) {
                        task.cancel(true);
                    }
                } else {
                    toast(apiResponse.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response r, int InnerID) {
                return null;
            }
        });
    }

    // 获取短信验证码
    private void getPhoneCode() {
        // Called from the image-code watcher and from bt_msg; the loading dialog is dismissed in
        // both callbacks.
        showLoadingDialog("");
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("mobile", edt_phone.getText().toString().trim());
        hashMap.put("imgAuthCode", edt_code.getText().toString().trim());

        OkhttpUtilHelper.post(HttpConstant.API_Url.REGISTER_GET_PHONECODE, hashMap, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int InnerID) {
                toast("请检查网络连接");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object response, int InnerID) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("**********", response.toString());
                ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);

                // 发送成功启动定时器
                if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                    toast(apiResponse.getMsg());
                    rel_msg.setVisibility(View.VISIBLE);
                    // The message starts at "60", the same value the countdown publishes first, so
                    // the text does not jump when the first tick arrives.
                    tv_msg.setText(String.format(getString(R.string.regist_send_msg), edt_phone.getText().toString(), "60"));
                    // A countdown still running stops, so only the new one counts.
                    if (task != null) {
                        task.cancel(true);
                    }
                    // An AsyncTask instance can run only once, so every successful send creates a
                    // new one.
                    task = new CountDownTask();
                    task.execute();
                } else {
                    toast(apiResponse.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response r, int InnerID) {
                return null;
            }
        });
    }

    /**
     * The current countdown: null until the first successful SMS send and replaced by each later
     * one; checkPhoneCode and onDestroy cancel it.
     */
    private CountDownTask task;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a RUNNING task is cancelled; a finished or never-started one is left as is.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    // 短信验证码倒计时
    public class CountDownTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            // Resend stays disabled for the whole countdown, until onPostExecute turns it back on.
            bt_msg.setEnabled(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // i runs from 60 down to 0, 61 passes, each sleeping one second before publishing, so
            // the first update shows 60 after about a second and the last shows 0 after about 61.
            for (int i = 60; i >= 0; i--) {
                // cancel(true) interrupts the sleep; the catch swallows it, that pass publishes
                // nothing, and this check ends the loop on the next pass.
                if (isCancelled())
                    break;
                try {
                    Thread.sleep(1000);
                    this.publishProgress(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the UI thread and overwrites tv_msg each second, replacing any phone or
            // password hint shown there.
            tv_msg.setText(String.format(getString(R.string.regist_send_msg), edt_phone.getText().toString(), values[0] + ""));
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Reached only when the loop ends without cancellation, making resend available again
            // after the full countdown.
            bt_msg.setVisibility(View.VISIBLE);
            bt_msg.setEnabled(true);
            super.onPostExecute(result);
        }
    }
}

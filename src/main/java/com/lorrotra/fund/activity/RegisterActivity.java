/*
 * Runs a three-step sign-up screen. The next button moves flag from 1 to 2 to 3, hiding lin_first
 * and then lin_second, and on the third step it submits the registration. Text watchers check each
 * field locally and then ask the server about name and phone uniqueness, the image code plus SMS
 * request, and the SMS code. Each answer updates the shared flags and the single message row
 * rel_msg/tv_msg. Every request goes through OkhttpUtilHelper, and its onSuccess parses the string
 * result with Gson into ApiResponse and compares the code with
 * HttpConstant.ResultCode.SUCCESS_INT. A CountDownTask keeps bt_msg disabled while it counts down
 * after an SMS is sent.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.RegisterAgreement;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.CharLimit;
import com.lorrotra.fund.widgets.VerifyCode;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity{
    private EditText edt_name, edt_phone, edt_msg, edt_code, edt_password, edt_password2;
    private Button bt_msg;
    private TextView tv_msg, tv_show, tv_register, tv_agreement, next, tv_show2;
    private ImageView right_name, right_phone, img_code, right_password, right_password2;
    private RelativeLayout rel_msg;
    private CheckBox checkbox;
    private LinearLayout lin_first, lin_second, lin_third, main;

    /**
     * Current step, 1 to 3. The step-1 branch of the next handler sets it to 2, and the success
     * branch of checkPhoneCode sets it to 3. Nothing lowers it, so the visible page never goes
     * back.
     */
    private int flag = 1;
    private String realCode;

    /**
     * Null until the first SMS request succeeds. After that it holds the most recent countdown.
     */
    private CountDownTask task;
    /**
     * True while the matching password field shows plain text. tv_show flips the first flag and
     * tv_show2 flips the second.
     */
    private boolean flagPassword=false,flagPassword2=false;
    /**
     * Holds the last trimmed name that the server rejected. phone_repetition holds the last
     * rejected phone. Both start empty. When one check passes, the other field's error is shown
     * again if that field still holds its rejected value, because both errors share tv_msg.
     */
    String name_repetition="";
    String phone_repetition="";
    /**
     * These are the three page-one conditions read by checkNull_First. name_right and phone_right
     * become true only from a successful server answer. Local failures, server rejections and
     * network failures set them false.
     */
    boolean phone_right=false;
    boolean name_right=false;
    boolean check_right=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    /**
     * Finds each view and attaches all listeners. No request is sent here; the first request comes
     * from a watcher or click.
     */
    private void init() {
        main = (LinearLayout) findViewById(R.id.main);
        tv_register = (TextView) findViewById(R.id.tv_register);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_code = (EditText) findViewById(R.id.edt_code);
        edt_msg = (EditText) findViewById(R.id.edt_msg);
        edt_password = (EditText) findViewById(R.id.edt_password);
        edt_password2 = (EditText) findViewById(R.id.edt_password2);
        img_code = (ImageView) findViewById(R.id.img_code);
        bt_msg = (Button) findViewById(R.id.bt_msg);
        rel_msg = (RelativeLayout) findViewById(R.id.rel_msg);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_show = (TextView) findViewById(R.id.tv_show);
        tv_show2 = (TextView) findViewById(R.id.tv_show2);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        // Set to true before the checkbox reports any change. Until the box is toggled, page one
        // waits only on the name and phone checks.
        check_right=true;
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        next = (TextView) findViewById(R.id.next);
        lin_first = (LinearLayout) findViewById(R.id.lin_first);
        lin_second = (LinearLayout) findViewById(R.id.lin_second);
        lin_third = (LinearLayout) findViewById(R.id.lin_third);
        right_name = (ImageView) findViewById(R.id.right_name);
        right_phone = (ImageView) findViewById(R.id.right_phone);
        right_password= (ImageView) findViewById(R.id.right_password);
        right_password2= (ImageView) findViewById(R.id.right_password2);
        // The back view and the login view both just close this screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.finish();
            }
        });
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.finish();
            }
        });

        // The full display height is read once. The layout listener below subtracts each layout's
        // visible bottom edge from it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenHeight = dm.heightPixels;

        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取屏幕的可视区域
                main.getWindowVisibleDisplayFrame(r);
                //计算出可见屏幕的高度
                int displayHight = r.bottom;
                //获得键盘高度
                int keyboardHeight = screenHeight - displayHight;
                // Example: with screenHeight 1920 and r.bottom 1080, the difference is 840, which
                // is over 150, so tv_register is hidden. With r.bottom 1920 the difference is 0,
                // so it is shown again.
                if (keyboardHeight > 150) {//说明可能有虚拟键盘显示
                    tv_register.setVisibility(View.GONE);
                } else {
                    tv_register.setVisibility(View.VISIBLE);
                }
            }
        });

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed name must be 4 to 20 chars long, and the three CharLimit checks must
                // give the results shown. A 3-char name fails at once.
                if (edt_name.getText().toString().trim().length() >= 4
                        && edt_name.getText().toString().trim().length() <= 20
                        && CharLimit.isFristLetter(edt_name.getText().toString().trim())
                        && !CharLimit.hasSpecial(edt_name.getText().toString().trim())
                        && CharLimit.hasNub(edt_name.getText().toString().trim())) {
                    // A local pass only starts the uniqueness request. name_right keeps its
                    // previous value until the answer arrives, and checkLoginName then calls the
                    // gate.
                    checkLoginName();
                } else {
                    // On a local failure the name error is shown and the name flag is cleared, so
                    // the gate disables next.
                    rel_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText(getString(R.string.regist_name));
                    right_name.setVisibility(View.GONE);
                    name_right=false;
                    checkNull_First();
                }
            }
        });

        edt_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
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
                // Uses the untrimmed length, so exactly 11 chars including any spaces sends the
                // server check.
                if (editable.toString().length() == 11) {
                    checkPhoneNub();
                } else {
                    // An empty field gets no message but still clears the phone flag below.
                    if (!edt_phone.getText().toString().trim().equals("")) {
                        if (edt_phone.getText().toString().trim().length() != 11) {
                            rel_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("请输入11位手机号码");
                        } else {
                            rel_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText(getString(R.string.regist_phone));
                        }
                    }
                    right_phone.setVisibility(View.GONE);
                    phone_right=false;
                    checkNull_First();
                }
            }
        });


        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // check_right mirrors the box. The gate then enables or disables next right away.
                if (!checkbox.isChecked()) {
                    check_right=false;
                } else {
                    check_right=true;
                }
                checkNull_First();
            }
        });

        //协议span
        String s = "我已阅读并同意：" + "《用户服务协议》" + "《投资人权益须知》";
        SpannableString spannableString = new SpannableString(s);//展示的文字内容
        // The argument is an index into the agreement list that getAgreement fetches. 0 is used
        // for the first title and 1 for the second.
        MyClickText protocol = new MyClickText(0);
        // Offsets are char counts. The prefix is 8 and the first title is 8, so the first span
        // covers [8, 16). The second and the colour span run to the 25-char end, [16, 25) and
        // [8, 25).
        spannableString.setSpan(protocol, "我已阅读并同意：".length(), "我已阅读并同意：".length() + "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        MyClickText claim = new MyClickText(1);
        spannableString.setSpan(claim, "我已阅读并同意：".length() + "《用户服务协议》".length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setHighlightColor(Color.TRANSPARENT);//防止点击后有背景颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2a84ff")), "我已阅读并同意：".length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(spannableString);
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        img_code.setImageBitmap(VerifyCode.getInstance().createBitmap());
        // realCode is kept in lowercase, and edt_code is compared trimmed and lowercased, so the
        // case typed does not matter. Tapping the image replaces both the bitmap and realCode.
        realCode = VerifyCode.getInstance().getCode().toLowerCase();
        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img_code.setImageBitmap(VerifyCode.getInstance().createBitmap());
                realCode = VerifyCode.getInstance().getCode().toLowerCase();
            }
        });
        edt_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks only when the raw length is exactly 4. A mismatch toasts and sends
                // nothing. A match sends the SMS request, so typing a correct code sends a code.
                if (editable.length() == 4) {
                    if (!edt_code.getText().toString().trim().toLowerCase().equals(realCode)) {
                        toast("图形验证码错误");
                        return;
                    }
                    // getPhoneCode sends the typed image code along with the phone number, so the
                    // server receives the image code too.
                    getPhoneCode();
                }
            }
        });

        edt_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Four or more chars in the SMS field enable next. This is what lets step 2 call
                // checkPhoneCode.
                if (editable.length() >= 4) {
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
                    next.setClickable(true);
                    next.setEnabled(true);
                } else {
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                    next.setClickable(false);
                    next.setEnabled(false);
                }
            }
        });

        // A resend sends the same phone number and the current image code again. bt_msg stays
        // disabled while a countdown runs.
        bt_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新获取验证码
                getPhoneCode();
            }
        });

        tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!flagPassword) {
                    flagPassword=true;
                    tv_show.setText("隐藏");
                    // Changing the transformation method is followed by setSelection, which keeps
                    // the cursor at the end of the text in both directions.
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_password.setSelection(edt_password.getText().length());
                }else {
                    flagPassword=false;
                    tv_show.setText("显示");
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_password.setSelection(edt_password.getText().length());
                }
            }
        });

        tv_show2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!flagPassword2) {
                    flagPassword2=true;
                    tv_show2.setText("隐藏");
                    edt_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_password2.setSelection(edt_password2.getText().length());
                }else {
                    flagPassword2=false;
                    tv_show2.setText("显示");
                    edt_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_password2.setSelection(edt_password2.getText().length());
                }
            }
        });

        edt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed first password must be 8 to 20 chars long and pass
                // CharLimit.isLetterDigit. For example, 7 chars fails even if the two fields
                // match.
                if (edt_password.getText().toString().trim().length() >= 8
                        && edt_password.getText().toString().trim().length() <= 20
                        && CharLimit.isLetterDigit(edt_password.getText().toString().trim())) {
                    rel_msg.setVisibility(View.GONE);
                    right_password.setVisibility(View.VISIBLE);
                    // The raw first field is compared with the trimmed second. A mismatch shows an
                    // error only when the second field is not empty.
                    if (!editable.toString().equals(edt_password2.getText().toString().trim())
                            && edt_password2.getText().toString().trim().length() > 0) {
                        rel_msg.setVisibility(View.VISIBLE);
                        tv_msg.setText(getString(R.string.regist_password_same));
                    }
                } else {
                    rel_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText(getString(R.string.regist_password));
                    right_password.setVisibility(View.GONE);
                }
                // next follows whether this field passes the rules above and equals the trimmed
                // second field. Editing the first field therefore updates the button too.
                if (right_password.getVisibility() == View.VISIBLE
                        && editable.toString().equals(edt_password2.getText().toString().trim())) {
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
                    next.setClickable(true);
                    next.setEnabled(true);
                } else {
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                    next.setClickable(false);
                    next.setEnabled(false);
                    // If the passwords no longer match, the tick on the second field is removed,
                    // so it never shows for a stale match.
                    right_password2.setVisibility(View.GONE);
                }
            }
        });
        edt_password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Works only while the first field passes its rules. Otherwise, edits here change
                // neither next nor the messages, and the first field's watcher keeps control.
                if (edt_password.getText().toString().trim().length() >= 8
                        && edt_password.getText().toString().trim().length() <= 20
                        && CharLimit.isLetterDigit(edt_password.getText().toString().trim())) {
                    // The raw second field is compared with the trimmed first. A trailing space
                    // typed here breaks the match.
                    if (editable.toString().equals(edt_password.getText().toString().trim())) {
                        rel_msg.setVisibility(View.GONE);
                        next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
                        next.setClickable(true);
                        next.setEnabled(true);
                        right_password2.setVisibility(View.VISIBLE);
                    } else {
                        // An emptied second field gets no error text but still disables next.
                        if(edt_password2.getText().toString().trim().length()>0) {
                            rel_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText(getString(R.string.regist_password_same));
                        }
                        next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                        next.setClickable(false);
                        next.setEnabled(false);
                        right_password2.setVisibility(View.GONE);

                    }
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Step 1 switches the pages directly and disables next. On the new page, next is
                // enabled again by the SMS-code watcher, or by the password watchers if they are
                // typed into.
                if (flag == 1) {
                    lin_first.setVisibility(View.GONE);
                    lin_second.setVisibility(View.VISIBLE);
                    flag = 2;
                    next.setClickable(false);
                    next.setEnabled(false);
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                }else if (flag==2){
                    // Step 2 does not advance here. Only a successful SMS-code check moves flag to
                    // 3.
                    checkPhoneCode();
                } else if (flag == 3) {
                    // Step 3 sends the registration. Each tap sends another request, because next
                    // stays enabled while the passwords match.
                    register();
                }
            }
        });


    }

    /**
     * Gate for page one. next is enabled only while the name check, the phone check and the
     * agreement checkbox all hold. The field watchers and the check answers call this after they
     * change one of these three flags; a failed check leaves the button as it was.
     */
    private void checkNull_First(){
        if(name_right&&check_right&&phone_right) {
            rel_msg.setVisibility(View.GONE);
            next.setBackground(getResources().getDrawable(R.drawable.sel_red_highlight));
            next.setClickable(true);
            next.setEnabled(true);
        }else{
            next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
            next.setClickable(false);
            next.setEnabled(false);
        }
    }

    //注册
    private void register() {
        // Sends the trimmed name, password, phone, SMS code and image code in one POST. The
        // loading dialog is dismissed in both onFail and onSuccess.
        showLoadingDialog("");
        HashMap<String, String> params = new HashMap<>();
        params.put("username", edt_name.getText().toString().trim());
        params.put("password", edt_password.getText().toString().trim());
        params.put("mobile",edt_phone.getText().toString().trim());
        params.put("authcode",edt_msg.getText().toString().trim());
        params.put("imgauthcode",edt_code.getText().toString().trim());
        params.put("dataSource","android");

        OkhttpUtilHelper.post("https://app.fundservice.example/wap/openapi/user/register.ajax", params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int requestCode) {
                toast("请检查网络连接");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object result, int requestCode) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("**********", result.toString());
                ApiResponse response = gson.fromJson(result.toString(), ApiResponse.class);
                // On success, the trimmed name and password go to Register_SucActivity as extras,
                // and this screen finishes. Otherwise the server message is toasted.
                if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()) {
                    Intent intent=new Intent(RegisterActivity.this,Register_SucActivity.class);
                    intent.putExtra("username",edt_name.getText().toString().trim());
                    intent.putExtra("password",edt_password.getText().toString().trim());
                    startActivity(intent);
                    finish();
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response response, int requestCode) {
                return null;
            }
        });

    }

    //获取验证码
    private void getPhoneCode() {
        // Asks the server to send an SMS code to the trimmed phone, passing the typed image code.
        // It is called from the image-code watcher and from bt_msg.
        showLoadingDialog("");
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", edt_phone.getText().toString().trim());
        params.put("imgAuthCode", edt_code.getText().toString().trim());
        OkhttpUtilHelper.post("https://app.fundservice.example/wap/openapi/common/getauthcode.ajax", params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int requestCode) {
                toast("请检查网络连接");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object result, int requestCode) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                Log.e("**********", result.toString());
                ApiResponse response = gson.fromJson(result.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()) {
                    toast(response.getMsg());
                    rel_msg.setVisibility(View.VISIBLE);
                    // The initial text uses "60", the same number the countdown loop starts from.
                    // After one second the loop rewrites it.
                    tv_msg.setText(String.format(getString(R.string.regist_send_msg), edt_phone.getText().toString(), "60"));
                    // Each successful request stops the running countdown and starts a new one in
                    // task. onDestroy and checkPhoneCode cancel only the task held here.
                    if (task != null) {
                        task.cancel(true);
                    }
                    task = new CountDownTask();
                    task.execute();
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response response, int requestCode) {
                return null;
            }
        });

    }

    /**
     * Checks the SMS code against the phone without a loading dialog. A network failure only
     * toasts, so the screen stays on step 2.
     */
    private void checkPhoneCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", edt_phone.getText().toString().trim());
        params.put("authcode", edt_msg.getText().toString().trim());
        OkhttpUtilHelper.post("https://app.fundservice.example/wap/openapi/common/checkauthcode.ajax", params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int requestCode) {
                toast("请检查网络连接");
            }

            @Override
            public void onSuccess(Object result, int requestCode) {
                Gson gson = new Gson();
                Log.e("**********", result.toString());
                ApiResponse response = gson.fromJson(result.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()) {
                    lin_second.setVisibility(View.GONE);
                    lin_third.setVisibility(View.VISIBLE);
                    flag = 3;
                    next.setClickable(false);
                    next.setEnabled(false);
                    next.setBackground(getResources().getDrawable(R.drawable.sel_red_light));
                    rel_msg.setVisibility(View.GONE);
                    // Moving to step 3 stops the countdown. A cancelled task skips onPostExecute,
                    // so bt_msg stays disabled afterwards.
                    if (task != null && !task.isCancelled()) {
                        task.cancel(true);
                    }
                }else {
                    toast(response.getMsg());
                }
            }

            @Override
            public Object parseResponse(Response response, int requestCode) {
                return null;
            }
        });

    }

    /**
     * Asks whether the trimmed phone is still free. A success code means it can be used; any other
     * code is treated as already registered.
     */
    private void checkPhoneNub() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", edt_phone.getText().toString().trim());
        OkhttpUtilHelper.get("https://app.fundservice.example/wap/openapi/common/checkuser.ajax", params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int requestCode) {
                // A network failure only clears the flag. The gate is not called and no message is
                // shown, so next keeps its current state.
                phone_right=false;
            }

            @Override
            public void onSuccess(Object result, int requestCode) {
                Gson gson = new Gson();
                Log.e("**********", result.toString());
                ApiResponse response = gson.fromJson(result.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()) {
                    phone_right=true;
                    right_phone.setVisibility(View.VISIBLE);
                    // rel_msg is shared, so a passing phone check brings back the name error if
                    // the name field still holds the rejected name. Otherwise it hides the row.
                    if(!edt_name.getText().toString().trim().equals("")){
                        if(name_repetition.equals(edt_name.getText().toString().trim())){
                            rel_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("用户名已存在");
                        }else {
                            rel_msg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Remembers the rejected phone so that a later passing name check can show
                    // this error again.
                    phone_repetition=edt_phone.getText().toString().trim();
                    phone_right=false;
                    right_phone.setVisibility(View.GONE);
                    rel_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText("该手机号已注册，请直接登录");
                }
                // Called after either server answer, so next follows the newest phone result.
                checkNull_First();
            }

            @Override
            public Object parseResponse(Response response, int requestCode) {
                return null;
            }
        });
    }

    /**
     * Asks whether the trimmed name is still free. It mirrors checkPhoneNub, with the roles of the
     * two fields and their remembered rejections swapped.
     */
    private void checkLoginName() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", edt_name.getText().toString().trim());
        OkhttpUtilHelper.get("https://app.fundservice.example/wap/openapi/common/checkloginname.ajax", params, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int requestCode) {
                name_right=false;
            }

            @Override
            public void onSuccess(Object result, int requestCode) {
                Gson gson = new Gson();
                Log.e("验证登录名唯一性", result.toString());
                ApiResponse response = gson.fromJson(result.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()) {
                    rel_msg.setVisibility(View.GONE);
                    right_name.setVisibility(View.VISIBLE);
                    name_right=true;
                    // A passing name check brings back the phone error if the phone field still
                    // holds the rejected number. Otherwise it hides the shared row.
                    if(!edt_phone.getText().toString().trim().equals("")){
                        if(phone_repetition.equals(edt_phone.getText().toString().trim())){
                            rel_msg.setVisibility(View.VISIBLE);
                            tv_msg.setText("该手机号已注册，请直接登录");
                        }else {
                            rel_msg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Remembers the rejected name for the check in checkPhoneNub.
                    name_repetition=edt_name.getText().toString().trim();
                    name_right=false;
                    right_name.setVisibility(View.GONE);
                    rel_msg.setVisibility(View.VISIBLE);
                    tv_msg.setText("用户名已存在");
                }
                checkNull_First();
            }

            @Override
            public Object parseResponse(Response response, int requestCode) {
                return null;
            }
        });

    }


    /**
     * A clickable span that opens one agreement. Its own flag is separate from the activity's step
     * flag.
     */
    class MyClickText extends ClickableSpan {
        /**
         * This is the agreement index passed to getAgreement. It is 0 or 1 as set in init.
         */
        private int flag;

        public MyClickText(int flag) {
            this.flag = flag;
        }

        /**
         * Draws the span text in color_91 with no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.color_91));//设置文字颜色
            ds.setUnderlineText(false);//去掉下划线
        }

        @Override
        public void onClick(View view) {
            Log.e("-------------", "flag:" + flag);
            getAgreement(flag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    /**
     * Fetches the agreement list and opens one entry in WebNoticeActivity. type selects the entry
     * in the list; the request URL stays the same for every type.
     */
    private void getAgreement(final int type) {
        // No parameters are sent, and the query is fixed in the URL. A network failure does
        // nothing visible.
        OkhttpUtilHelper.get("https://app.fundservice.example/agreement.ajax?type=1", null, null, new ResponseCallBack() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                Gson gson = new Gson();
                Log.e("注册协议", result.toString());
                ApiResponse response = gson.fromJson(result.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()) {
                    // The same result string is parsed twice. ApiResponse is used for the code
                    // check, and RegisterAgreement for the list.
                    RegisterAgreement registerAgreement = gson.fromJson(result.toString(), RegisterAgreement.class);

                    Intent intent = new Intent(RegisterActivity.this, WebNoticeActivity.class);
                    // The entry at index type gives both the HTML content and the page title.
                    intent.putExtra("html", registerAgreement.getResult().get(type).getProtocolContent());
                    intent.putExtra("title", registerAgreement.getResult().get(type).getProtocolName());
                    startActivity(intent);

                }
            }

            @Override
            public void onFail(Call call, Exception e, int requestCode) {

            }

            @Override
            public Object parseResponse(Response response, int requestCode) {
                return null;
            }
        });
    }

    /**
     * A 60-second countdown shown in tv_msg. bt_msg is disabled on start, and it is shown and
     * enabled only when the loop finishes without cancellation.
     */
    public class CountDownTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            Log.e("TASk", "preexecute");
            bt_msg.setEnabled(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.e("TASk", "doinbackground");
            // The loop runs from 60 down to 0, which is 61 passes of about one second each.
            for (int i = 60; i >= 0; i--) {
                // Cancellation is seen at most one iteration late.
                if (isCancelled()) {
                    return null;
                }
                try {
                    Thread.sleep(1000);
                    // Progress is published after each sleep. The first update arrives after one
                    // second and shows 60.
                    publishProgress(i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Rewrites the shared message row with the current raw phone text and the remaining
            // seconds. This replaces any other message shown there.
            tv_msg.setText(String.format(getString(R.string.regist_send_msg), edt_phone.getText().toString(), values[0] + ""));
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs only after the full count, and re-enables resending.
            bt_msg.setVisibility(View.VISIBLE);
            bt_msg.setEnabled(true);
            super.onPostExecute(aVoid);
        }
    }

}

package com.lorrotra.fund.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBaseActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar pgBar;
    private Gson gson;
    private String url = "";
    private String fund_code = "";

    /**
     * On ACTION_LOGIN, which loginOut_changePassword also sends, this pushes the current session
     * fields to the page and then reloads it. The reload ends in onPageFinished, which pushes the
     * fields a second time to the newly loaded page.
     */
    private BroadcastReceiver postParmToJS = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_LOGIN")) {
                appToJSappLoginCallBack();
                if (webView != null) {
                    webView.reload();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_web);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webview);
        pgBar = (ProgressBar) findViewById(R.id.progressbar);
        gson = new Gson();
        // Both values come from the launching intent; fund_code is later passed to the page as
        // fundCode.
        url = getIntent().getStringExtra("url");
        fund_code = getIntent().getStringExtra("fund_code");

        initWeb();
        // This registration is paired with the unregisterReceiver call in onDestroy.
        IntentFilter intentFilter = new IntentFilter("ACTION_LOGIN");
        registerReceiver(postParmToJS, intentFilter);
    }

    private void initWeb() {
        WebSettings settings = webView.getSettings();

        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);

        //设置允许访问文件数据
        settings.setAllowFileAccess(true);

        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //设置不支持缩放
        settings.setSupportZoom(false);

        //提高渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setBuiltInZoomControls(true);//设置显示缩放按钮
        settings.setDisplayZoomControls(false);//不显示webView缩放按钮
        settings.setSavePassword(false);
        settings.setSaveFormData(true);//保存表单数据
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小

        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置可以打开multiple的窗口 JavaScript打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //获取焦点，用于显示键盘
        webView.requestFocusFromTouch();
        //滚动条
        webView.setHorizontalScrollBarEnabled(false);

        //设置WebViewClient 和 WebChromeClient
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());

        // 加载需要显示的网页
        webView.loadUrl(url);
        Log.e("------------------", "url:" + url);
    }

    /**
     * Turns page navigations into native actions, and pushes the session to the page when loading
     * ends.
     */
    private class MyWebViewClient extends WebViewClient {

        //拦截页面发出的 ifund:// 指令
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String str = getHttpStr(url);
            Log.e("------------------", "MyWebViewClient:" + str);

            if ("ifund://login".equals(str)) {
                startActivity(new Intent(WebBaseActivity.this, LoginActivity.class));
                return true;
            } else if ("ifund://back".equals(str)) {
                // Steps back through the WebView history while there is any, and closes the
                // activity once the history is empty.
                if (webView.canGoBack()) {
                    webView.goBack();
                    canJump = false;
                } else {
                    finish();
                }
                return true;
            } else if ("ifund://finish".equals(str)) {
                finish();
                return true;
            } else if ("ifund://loginout_login".equals(str)) {
                loginOut_changePassword();
                return true;
            } else if ("ifund://risk_finish".equals(str)) {
                // RESULT_OK lets a caller that used startActivityForResult see that the risk flow
                // finished.
                setResult(RESULT_OK);
                finish();
                return true;
            } else if (str.contains("ifund://saveTradeAcco")) {
                String[] strings = str.split("&");
                Log.e("------------------", "str:" + strings[1]);

                // If the JSON fails to parse, or any key is missing, the remaining puts are
                // skipped, but the success page below is still loaded.
                try {
                    JSONObject jsonObject = new JSONObject(strings[1]);
                    SharedPreferenceUtils.put(WebBaseActivity.this, "tradeAcco", jsonObject.getString("tradeAcco"));
                    SharedPreferenceUtils.put(WebBaseActivity.this, "custId", jsonObject.getString("custId"));
                    SharedPreferenceUtils.put(WebBaseActivity.this, "custType", jsonObject.getString("custType"));
                    SharedPreferenceUtils.put(WebBaseActivity.this, "certCode", jsonObject.getString("certCode"));
                    SharedPreferenceUtils.put(WebBaseActivity.this, "certType", jsonObject.getString("certType"));
                    // userName arrives URL-encoded and is stored decoded.
                    SharedPreferenceUtils.put(WebBaseActivity.this, "userName", URLDecoder.decode(jsonObject.getString
                            ("userName"), "UTF-8"));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                appToJSappNotifyCallBack();
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("------------------", "onPageFinished");
            // Runs on every finished load, including pages reached through links;
            // appToJSappLoginCallBack decides by host whether anything is actually sent.
            appToJSappLoginCallBack();
        }
    }

    /**
     * Collects the stored session fields plus fundCode and dataSource into a map, then calls the
     * page's global appLoginCallBack with the map as JSON. A preference that is not set is sent as
     * an empty string.
     */
    public void appToJSappLoginCallBack() {
        // Only the app's own https pages get the session, never another site that a link led to.
        Uri page = Uri.parse(String.valueOf(webView.getUrl()));
        if (!"https".equals(page.getScheme()) || page.getHost() == null || !page.getHost().endsWith(".example")) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "token", ""));
        params.put("userName", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "userName", ""));
        params.put("userId", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "userId", ""));
        params.put("custId", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "custId", ""));
        params.put("custType", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "custType", ""));
        params.put("tradeAcco", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "tradeAcco", ""));
        params.put("certType", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "certType", ""));
        params.put("certCode", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "certCode", ""));
        params.put("mobile", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "mobile", ""));
        params.put("stage", (String) SharedPreferenceUtils.get(WebBaseActivity.this, "stage", ""));
        params.put("fundCode", fund_code);
        params.put("dataSource", "android");

        // Gson writes every value as a JSON string, and the resulting text is placed inside single
        // quotes as the only argument of the javascript: call.
        String strJson = gson.toJson(params);
        Log.e("=================", "向JS传参");
        webView.loadUrl("javascript:appLoginCallBack('" + strJson + "')");
    }

    public void appToJSappNotifyCallBack() {
        // Waits 500 ms off the UI thread, then loads the bank success page through runOnUiThread,
        // because the WebView must be used from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("run", "run: 开始睡5毫秒");
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("run", "run: 睡完加载新页面");
                            webView.loadUrl("https://app.fundportal.example/my/bank/success2.html");
                            Log.e("run", "run: 页面加载完");
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden only at exactly 100; any lower value shows it with that progress.
            if (newProgress == 100) {
                pgBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                pgBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                pgBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key walks back through the page history first, and falls through to the normal
        // behaviour only when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //取URL中?之前的部分
    public static String getHttpStr(String httpstr) {
        String[] strs = httpstr.split("\\?");
        return strs[0];
    }

    //将URL中第一个?之后的部分解析为JSON
    public static JSONObject getJsonParams(String params) {
        // Decodes the whole URL, then joins every segment after the first "?" back together with
        // "?", so question marks inside the JSON are kept. For example, "x?{"a":"b?c"}" gives
        // {"a":"b?c"}. The result is null when there is no "?", when decoding fails (the empty
        // string splits into a single segment), or when the joined text is not valid JSON.
        String str;
        try {
            str = URLDecoder.decode(params, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = "";
        }
        String[] strs = str.split("\\?");
        if (strs.length == 1) {
            return null;
        }

        str = "";

        for (int i = 1; i < strs.length; i++) {
            if (i == 1) {

                str += strs[i];
            } else {
                str += "?" + strs[i];
            }
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(postParmToJS);
    }

    private boolean canJump = true;

    /**
     * Posts to the logout endpoint while a loading dialog is shown, and dismisses the dialog on
     * both failure and success. On the success code it clears every preference, broadcasts
     * ACTION_LOGIN, opens login and closes this screen. Code 20001 shows no toast, and any other
     * code shows the server's message.
     */
    private void loginOut_changePassword() {
        showLoadingDialog("");
        OkhttpUtilHelper.post("https://app.fundportal.example/wap/openapi/user/logout.ajax",
                null, null, new ResponseCallBack() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        dismissLoadingDialog();
                        Gson gson = new Gson();
                        Log.e("1111111", response.toString());
                        ApiResponse apiResponse = gson.fromJson(response.toString(), ApiResponse.class);
                        if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                            toast("请重新登陆");
                            SharedPreferenceUtils.removePreference(WebBaseActivity.this);
                            // This broadcast also reaches this activity's own receiver, which
                            // pushes the now empty session fields to the page before finish takes
                            // effect.
                            sendBroadcast(new Intent("ACTION_LOGIN"));
                            startActivity(new Intent(WebBaseActivity.this, LoginActivity.class));
                            finish();
                        } else if (20001 != apiResponse.getCode()) {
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

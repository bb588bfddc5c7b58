package com.lorrotra.fund;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.lorrotra.fund.activity.MuPDFTransActivity;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.interfaces.PdfDownLoadOnclickListener;
import com.lorrotra.fund.utils.AppManager;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base of every screen: registers it with AppManager, and holds the toast, the shared loading
 * dialog, the status bar colours, login, logout and the PDF downloads.
 */
public class BaseActivity extends Activity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * One dialog per screen; showing it again while it shows only replaces the message.
     */
    public void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg.equals("") ? "加载中..." : msg);
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * White status bar; called before setContentView. The caller adds LIGHT_STATUS_BAR for dark icons.
     */
    protected void setWhiteStatusBar() {
        setStatusBarColor(Color.WHITE);
    }

    /**
     * Status bar of the web pages, in the app's blue with light icons.
     */
    protected void setStatusBar() {
        setStatusBarColor(getResources().getColor(R.color.color_blue));
    }

    private void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Logs in with a user name or mobile (loginType "1") or a customer number ("2"). On success the
     * session values go into the preferences, ACTION_LOGIN is broadcast and the screen closes; flag
     * "privateFragment" answers RESULT_OK to PrivateFragment, flag "register" opens MainActivity.
     */
    protected void doLogin(final String name, String password, final String flag, String loginType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", password);
        params.put("loginType", loginType);
        showLoadingDialog("");
        OkhttpUtilHelper.post(HttpConstant.API_Url.USER_LOGIN, params, null, new Answer() {
            @Override
            protected void success(String response) {
                dismissLoadingDialog();
                try {
                    JSONObject result = new JSONObject(response).getJSONObject("result");
                    String[] keys = {"token", "userId", "custId", "custType", "tradeAcco", "certType",
                            "certCode", "userName", "mobile", "stage", "tolerance"};
                    for (String key : keys) {
                        SharedPreferenceUtils.put(BaseActivity.this, key, result.optString(key));
                    }
                    SharedPreferenceUtils.put(BaseActivity.this, "private_object", result.optBoolean("isSO"));
                    SharedPreferenceUtils.put(BaseActivity.this, "loginname", name);
                    SharedPreferenceUtils.put(BaseActivity.this, "isget", false);
                    SharedPreferenceUtils.put(BaseActivity.this, "isLogin", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("登录失败，请稍后重试");
                    return;
                }
                sendBroadcast(new Intent("ACTION_LOGIN"));
                if ("privateFragment".equals(flag)) {
                    setResult(RESULT_OK);
                } else if ("register".equals(flag)) {
                    startActivity(new Intent(BaseActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }

    /**
     * Logs out at the server, clears the stored session and tells the screens by ACTION_LOGIN.
     */
    public void loginOut() {
        showLoadingDialog("");
        OkhttpUtilHelper.post(HttpConstant.API_Url.USER_LOGIN_OUT, null, null, new Answer() {
            @Override
            protected void success(String response) {
                dismissLoadingDialog();
                SharedPreferenceUtils.removePreference(BaseActivity.this);
                sendBroadcast(new Intent("ACTION_LOGIN"));
            }
        });
    }

    /**
     * Answer of a request made while the loading dialog shows: a refusal or a network failure
     * closes the dialog and toasts; a success (code 10000) goes to success with the body text.
     */
    protected abstract class Answer implements ResponseCallBack {

        protected abstract void success(String response);

        @Override
        public void onSuccess(Object response, int id) {
            ApiResponse apiResponse = new Gson().fromJson(response.toString(), ApiResponse.class);
            if (HttpConstant.ResultCode.SUCCESS_INT == apiResponse.getCode()) {
                success(response.toString());
            } else {
                dismissLoadingDialog();
                toast(apiResponse.getMsg());
            }
        }

        @Override
        public void onFail(Call call, Exception e, int id) {
            dismissLoadingDialog();
            toast("网络异常，请稍后重试");
        }

        @Override
        public Object parseResponse(Response response, int id) {
            return null;
        }
    }

    /**
     * Sizes a ListView to the sum of its rows, for a list that must not scroll on its own.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Downloads a PDF into the app's files while the loading dialog shows; the subclass says what
     * happens with the file. A failed download toasts and hands on nothing.
     */
    abstract class PdfTask extends AsyncTask<Void, Void, File> {
        private final String title;
        private final String url;

        PdfTask(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            showLoadingDialog("");
        }

        @Override
        protected File doInBackground(Void... voids) {
            File file = new File(getFilesDir(), title.replaceAll("[\\\\/:*?\"<>|]", "_") + ".pdf");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                connection.disconnect();
                return file;
            } catch (Exception e) {
                Log.e("PdfTask", "download failed: " + url, e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            dismissLoadingDialog();
            if (file == null) {
                toast("文件下载失败，请稍后重试");
            } else {
                downloaded(title, file);
            }
        }

        abstract void downloaded(String title, File file);
    }

    /**
     * Downloads a product contract and opens it for reading.
     */
    public class Task_ProductPDF extends PdfTask {

        public Task_ProductPDF(String title, String url) {
            super(title, url);
        }

        @Override
        void downloaded(String title, File file) {
            Intent intent = new Intent(BaseActivity.this, MuPDFTransActivity.class);
            intent.putExtra("pdf_name", title);
            intent.putExtra("path", file.getPath());
            startActivity(intent);
        }
    }

    /**
     * Downloads a risk disclosure and hands the file to the listener on the main thread.
     */
    public class Task_ReportPDF extends PdfTask {
        private final PdfDownLoadOnclickListener listener;

        public Task_ReportPDF(String title, String url, PdfDownLoadOnclickListener listener) {
            super(title, url);
            this.listener = listener;
        }

        @Override
        void downloaded(String title, File file) {
            listener.pdfComplete(file);
        }
    }
}

/*
 * Lists the user's scheduled public-fund investment plans. onCreate starts a download on a plain
 * thread with HttpURLConnection, using identity values from shared preferences. The raw body goes
 * through a main-thread Handler, which parses it with Gson, checks the result code, and shows
 * either an empty-state layout or a list. Tapping a plan opens its detail page in WebBaseActivity,
 * with the plan's protocol id, the stored token and custId in the page address. Scrolling past a
 * threshold raises the header and reveals the title. getDingTou fetches the same list through
 * OkhttpUtilHelper, but when the list is empty it moves to a separate empty screen.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.adapter.MyPropertyDingTouAdapter;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.MyProperty_DingTou;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.lorrotra.fund.view.MyListView;
import com.lorrotra.fund.view.ObservableScrollView;
import com.lorrotra.fund.view.ScrollViewListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description: 公募基金定投页面
 */
public class MyPropertyDingTou extends BaseActivity {

    private TextView title;
    /**
     * Filled with one row per plan once the Handler gets a non-empty list.
     */
    private MyListView listview;
    private RelativeLayout rel_head;
    public ObservableScrollView scrollView;
    /**
     * Made visible when the parsed result has no plans.
     */
    private LinearLayout lin_empty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myproperty_dingtou);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (MyListView) findViewById(R.id.listview);
        rel_head = (RelativeLayout) findViewById(R.id.rel_head);
        title = (TextView) findViewById(R.id.title);
        lin_empty = (LinearLayout) findViewById(R.id.lin_empty);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        // Starts the page at the top, so the header begins flat with the title hidden.
        scrollView.smoothScrollTo(0, 0);
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, final int y, int oldx, final int oldy) {
                // setElevation only exists from API 21, so on older versions neither the shadow
                // nor the title visibility changes.
                if (Build.VERSION.SDK_INT >= 21) {
                    // Example: y = 130 lifts the header to elevation 20 and shows the title; y =
                    // 100 flattens it and hides the title again.
                    if (y > 125) {
                        rel_head.setElevation(20);
                        title.setVisibility(View.VISIBLE);
                    } else {
                        rel_head.setElevation(0);
                        title.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The buy button opens a fixed investment page in WebBaseActivity.
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyPropertyDingTou.this, WebBaseActivity.class);
                intent.putExtra("url", "https://app.fundhouse.example/product/invest.html");
                startActivity(intent);
            }
        });
        // The result arrives later through handle, which then fills or empties the screen.
        getDingTou02();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued results, so a download that finishes after the activity is destroyed does
        // not touch its views.
        handle.removeCallbacksAndMessages(null);
    }

    /**
     * Downloads on a plain thread and hands the result to handle: what 100 carries the body, what
     * 200 marks a non-200 status, what 500 a failed request.
     */
    private void getDingTou02() {
        // Every message the worker thread sends makes the Handler dismiss this dialog, whether the
        // request worked or failed.
        showLoadingDialog("");
        Log.e("--------------","clientId:" + SharedPreferenceUtils.get(MyPropertyDingTou.this, "custId", ""));
        Log.e("--------------","certType:" + SharedPreferenceUtils.get(MyPropertyDingTou.this, "certType", ""));
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Asks for page 1 with up to 100 plans; custId, certType and certCode come
                    // from shared preferences, with empty strings when absent.
                    String path = "https://app.fundhouse.example/wap/openapi/user/invest/alllistForApp.ajax?" +
                            "custId=" + SharedPreferenceUtils.get(MyPropertyDingTou.this, "custId", "") + "&page=1&pageSize=100"
                            + "&id_kind_gb=" + SharedPreferenceUtils.get(MyPropertyDingTou.this, "certType", "") + "&id_no=" + SharedPreferenceUtils.get(MyPropertyDingTou.this, "certCode", "");
                    URL url = new URL(path);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Only the connect step has a 10-second limit; no read timeout is set.
                    urlConnection.setConnectTimeout(10 * 1000); // 设定连接超时时间
                    urlConnection.connect();
                    // Only a 200 status reads the body; any other status skips it.
                    if (urlConnection.getResponseCode() == 200) {
                        StringBuffer sb = new StringBuffer();
                        String line;
                        //3.网络工具和io的转换的操作
                        BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        //4.解析流  保存字符串
                        while ((line = br.readLine()) != null) {
                            // readLine strips line endings, so each line gets "\n" back and the
                            // body keeps its line breaks.
                            sb.append(line);
                            sb.append("\n");
                        }
                        br.close();
                        // obj carries the whole body as one String for the Handler to parse.
                        Message message = new Message();
                        message.obj = sb.toString();
                        message.what = 100;
                        handle.sendMessage(message);
                    }else {
                        handle.sendEmptyMessage(200);
                    }
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, such as a bad URL or an I/O error, is reported as what 500.
                    handle.sendEmptyMessage(500);
                }
            }
        }.start();
    }

    /**
     * The Handler is created with the activity on the main thread, so it is bound to that thread's
     * Looper and handleMessage may touch views.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissing before the switch closes the dialog for every message code.
            dismissLoadingDialog();
            switch (msg.what) {
                case 100:
                    Log.e("-----------", "定投：" + msg.obj.toString());
                    Gson gson = new Gson();
                    // The first parse reads only the result code; the full typed parse runs only
                    // when the code equals SUCCESS_INT.
                    ApiResponse info_all = gson.fromJson(msg.obj.toString(), ApiResponse.class);
                    if (HttpConstant.ResultCode.SUCCESS_INT == info_all.getCode()) {
                        MyProperty_DingTou data = gson.fromJson(msg.obj.toString(), MyProperty_DingTou.class);
                        // The null check comes first, so the later calls on the result run only
                        // when it exists; any of these empty cases shows lin_empty and leaves the
                        // list unset.
                        if (data.getResult() == null || data.getResult().toString().equals("") || data.getResult().getList() == null
                                || data.getResult().getList().size() == 0) {
                            lin_empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The row order in the adapter is the list order, so a click position can
                        // index straight into the list.
                        MyPropertyDingTouAdapter adapter = new MyPropertyDingTouAdapter(MyPropertyDingTou.this, data.getResult().getList());
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(MyPropertyDingTou.this, WebBaseActivity.class);
                                // Positional placeholders: %1$s is the plan's scheduledProtocolId,
                                // %2$s the stored token and %3$s the stored custId.
                                String style = "https://app.fundhouse.example/account/fundInfo/investDetail.html?scheduledProtocolId=%1$s&token=%2$s&custId=%3$s";
                                String app_url = String.format(style,data.getResult().getList().get(position).getScheduledProtocolId(), (String) SharedPreferenceUtils.get(MyPropertyDingTou.this, "token", ""),
                                        (String) SharedPreferenceUtils.get(MyPropertyDingTou.this, "custId", ""));
                                intent.putExtra("url", app_url);
                                // The fund code is passed beside the page address for
                                // WebBaseActivity.
                                intent.putExtra("fund_code", data.getResult().getList().get(position).getFundCode());
                                startActivity(intent);
                            }
                        });
                    }
                    break;
                // The failure cases 500 and 200 do nothing beyond the dialog dismissal above.
                case 500:

                    break;
                case 200:

                    break;
            }
        }
    };




    /**
     * Fetches the same plan list through OkhttpUtilHelper instead of a raw connection, with
     * clientId set from custId and pageSize 94.
     */
    private void getDingTou() {
        showLoadingDialog("");
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("clientId", (String) SharedPreferenceUtils.get(MyPropertyDingTou.this, "custId", ""));
        params.put("page", "1");
        params.put("pageSize", "94");
        params.put("id_kind_gb", (String) SharedPreferenceUtils.get(MyPropertyDingTou.this, "certType", ""));
        params.put("id_no", (String) SharedPreferenceUtils.get(MyPropertyDingTou.this, "certCode", ""));
        OkhttpUtilHelper.get("https://app.fundhouse.example/wap/openapi/user/invest/alllistForApp.ajax",
                params, null,
                new ResponseCallBack() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object response, int id) {
                        dismissLoadingDialog();
                        Gson gson = new Gson();
                        Log.e("获取I金宝和公募基金定投", response.toString());
                        ApiResponse info_all = gson.fromJson(response.toString(), ApiResponse.class);
                        // The same two-step parse as the Handler path: the result code first, then
                        // the typed result.
                        if (HttpConstant.ResultCode.SUCCESS_INT == info_all.getCode()) {
                            MyProperty_DingTou data = gson.fromJson(response.toString(), MyProperty_DingTou.class);

                            // An empty result opens MyPropertyInfoEmpty with flag 2 and finishes
                            // this activity, so Back does not return to the blank list.
                            if (data.getResult() == null
                                    || data.getResult().toString().equals("")
                                    || data.getResult().getList().size() == 0) {
                                Intent intent = new Intent(MyPropertyDingTou.this, MyPropertyInfoEmpty.class);
                                intent.putExtra("flag", 2);
                                startActivity(intent);
                                finish();
                                return;
                            }
                            MyPropertyDingTouAdapter adapter = new MyPropertyDingTouAdapter(MyPropertyDingTou.this, data.getResult().getList());
                            listview.setAdapter(adapter);
                            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(MyPropertyDingTou.this, WebBaseActivity.class);
                                    // This path opens the fund's own product page, built from its
                                    // fund code, instead of the plan detail page.
                                    intent.putExtra("url", String.format("https://app.fundhouse.example/product/fund/%1$s.html",data.getResult().getList().get(position).getFundCode()));

                                    intent.putExtra("fund_code", data.getResult().getList().get(position).getFundCode());
                                    startActivity(intent);
                                }
                            });
                        }

                    }

                    @Override
                    public Object parseResponse(Response response, int id) {
                        return null;
                    }
                });
    }
}

/*
 * Shows the app's four bottom tabs as fragments and keeps the "my" tab in step with the login
 * state. Each tab's fragment is created the first time the tab is opened, and is then hidden or
 * shown. turnPage switches on the static index, which tab clicks and onNewIntent set. Opening tab
 * 3 while logged in starts getAccouct, whose background thread posts its result to the handler,
 * which stores the asset totals in shared preferences and writes them into the "my" fragment. A
 * receiver for ACTION_LOGIN redraws the login-dependent views, and setRedDot and upDateVersion
 * query the server and may open the tax-information or update dialog.
 */
package com.lorrotra.fund;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.bean.ApiResponse;
import com.lorrotra.fund.bean.MyProperty;
import com.lorrotra.fund.bean.VersionUpdata;
import com.lorrotra.fund.fragment.FundFragment;
import com.lorrotra.fund.fragment.MainFragment;
import com.lorrotra.fund.fragment.MyFragment;
import com.lorrotra.fund.fragment.PrivateFragment;
import com.lorrotra.fund.http.HttpConstant;
import com.lorrotra.fund.http.OkhttpUtilHelper;
import com.lorrotra.fund.http.ResponseCallBack;
import com.lorrotra.fund.utils.AppManager;
import com.lorrotra.fund.utils.NumberUtils;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each of the four fragment fields stays null until its tab is first opened, so turnPage, the
 * handler, the receiver and setRedDot all test for null before touching a fragment's views.
 */
public class MainActivity extends BaseActivity{
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares the current time
     * against it to detect a second press.
     */
    private long mExitTime;
    private RadioButton rb_main;
    private RadioButton rb_fund;
    private RadioButton rb_pri;
    private RadioButton rb_my;
    /**
     * Static, so it holds the group found by the most recent initView; setCurrentTab checks its
     * buttons.
     */
    public static RadioGroup mainRadioGroup;
    private MyFragment myFragment;
    private PrivateFragment privateFragment;
    private FundFragment fundFragment;
    public MainFragment mainFragment;
    private MyReceiver myReceiver;
    private FragmentManager fragmentManager;
    /**
     * Static, so the chosen tab outlives this instance: a recreated activity opens whatever tab
     * was last set, through setCurrentTab and turnPage in onCreate.
     */
    public static int index = 0;
    /**
     * Replaced with a fresh transaction on every turnPage call, because a committed transaction
     * cannot be reused.
     */
    FragmentTransaction transaction;
    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * update views with results posted from getAccouct's worker thread.
     */
    private Handler handle=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the loading dialog, including the failure case (what = 200).
            // That covers the dialog shown by getAccouct(true) on every outcome.
            dismissLoadingDialog();
            // The what codes come from getAccouct: 100 carries the response body in obj and 200
            // marks a failure; neither 10000 nor 200 does anything beyond closing the dialog.
            switch  (msg.what){
                case  10000:
                    break;
                case  100:
                    Gson gson = new Gson();
                    Log.e("------------------", "msg.obj.toString():" + msg.obj.toString());
                    // The body is parsed twice: once as ApiResponse to read the result code, then
                    // as MyProperty for the asset figures.
                    ApiResponse response = gson.fromJson(msg.obj.toString(), ApiResponse.class);
                    if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()){
                        MyProperty property = gson.fromJson(msg.obj.toString(), MyProperty.class);
                        // The figures are stored only while logged in and once the "my" fragment
                        // exists; otherwise they are dropped and "isget" keeps its old value, so
                        // onResume will request them again.
                        if((boolean) SharedPreferenceUtils.get(MainActivity.this,"isLogin",false)&&myFragment!=null){
                            // Setting "isget" stops onResume from fetching again until something
                            // clears the flag.
                            SharedPreferenceUtils.put(MainActivity.this,"isget",true);
                            SharedPreferenceUtils.put(MainActivity.this, "sumworthValue", property.getResult().getCustAssetsVo().getSumworthValue());
                            SharedPreferenceUtils.put(MainActivity.this, "sumtotalsy", property.getResult().getCustAssetsVo().getSumtotalsy());
                            SharedPreferenceUtils.put(MainActivity.this, "sumsyl", property.getResult().getCustAssetsVo().getSumsyl());
                            SharedPreferenceUtils.put(MainActivity.this, "sumworthCashValue", property.getResult().getCustAssetsVo().getSumworthCashValue());
                            SharedPreferenceUtils.put(MainActivity.this, "usableBalance", property.getResult().getCustAssetsVo().getUsableBalance());
                            SharedPreferenceUtils.put(MainActivity.this, "cashSumworthValue", property.getResult().getCustAssetsVo().getCashSumworthValue());
                            SharedPreferenceUtils.put(MainActivity.this, "allFoundYesterdayRevenue", property.getResult().getCustAssetsVo().getAllFoundYesterdayRevenue());
                            SharedPreferenceUtils.put(MainActivity.this, "foundYesterdayRevenue", property.getResult().getCustAssetsVo().getFoundYesterdayRevenue());
                            SharedPreferenceUtils.put(MainActivity.this, "cashYesterdayRevenue", property.getResult().getCustAssetsVo().getCashYesterdayRevenue());
                            // The views are filled by reading the values back from preferences
                            // with a "0.00" default, so they show exactly what was just stored.
                            myFragment.myproperty.setText((String) SharedPreferenceUtils.get(MainActivity.this,"sumworthValue","0.00"));
                            myFragment.income_all.setText((String) SharedPreferenceUtils.get(MainActivity.this,"sumtotalsy","0.00"));
                            // A yesterday-revenue text that contains this marker string is shown
                            // as "0.00" instead of the server's text.
                            if(((String)  SharedPreferenceUtils.get(MainActivity.this,"allFoundYesterdayRevenue","0.00")).contains("\u6682\u65e0")){
                                myFragment.income_yes.setText("0.00");
                            }else{
                                myFragment.income_yes.setText((String)  SharedPreferenceUtils.get(MainActivity.this,"allFoundYesterdayRevenue","0.00"));
                            }
                        }
                    }
                    break;
                case  200:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation so that setRedDot can open the tax dialog at most once after each
        // launch.
        SharedPreferenceUtils.put(this,"isNotShowDialogForTexHint",true);
        setWhiteStatusBar();
        setContentView(R.layout.activity_main);
        fragmentManager = getFragmentManager();
        initView();
        // setCurrentTab only marks the radio button; turnPage is what actually shows the matching
        // fragment.
        setCurrentTab(index);
        turnPage();
        // The update check runs once per creation, not on each resume.
        upDateVersion();
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOGIN");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(myReceiver,intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the totals without a loading dialog, only when logged in and no fetch has yet
        // stored them.
        if((boolean) SharedPreferenceUtils.get(this,"isLogin",false)&&!(boolean) SharedPreferenceUtils.get(this,"isget",false)){
            getAccouct(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        unregisterReceiver(myReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            // Two presses within 2000 ms exit. The first press sets mExitTime to now, say t; a
            // press at t+1500 gives 1500, not over 2000, so the app exits, while a press at t+2500
            // shows the toast again and restarts the window.
            if(System.currentTimeMillis()-mExitTime>2000){
                Toast.makeText(this,getResources().getString(R.string.app_exit),Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            }else{
                // AppExit runs before finish, so every activity the manager tracks is closed along
                // with this one.
                AppManager.getAppManager().AppExit();
                finish();
            }
            // Back is consumed on both paths, so the default handling that would finish only this
            // activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each button's listener sets the static index and calls turnPage directly; the radio group
     * itself marks the clicked button.
     */
    protected void initView(){
        rb_main = findViewById(R.id.tabIndex0);
        rb_fund = findViewById(R.id.tabIndex1);
        rb_pri = findViewById(R.id.tabIndex2);
        rb_my =findViewById(R.id.tabIndex3);
        rb_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 0;
                turnPage();
            }
        });
        rb_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                turnPage();
            }
        });
        rb_pri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 2;
                turnPage();
                rb_pri.setFocusable(false);
            }
        });
        rb_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 3;
                turnPage();
            }
        });
        mainRadioGroup = findViewById(R.id.mainRadioGroup);
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    /**
     * Only marks a button; any value outside 0 to 3 leaves the group as it is, and no fragment is
     * switched.
     */
    public void setCurrentTab(int indext){
        switch (indext){
            case 0:
                mainRadioGroup.check(R.id.tabIndex0);
                break;
            case 1:
                mainRadioGroup.check(R.id.tabIndex1);
                break;
            case 2:
                mainRadioGroup.check(R.id.tabIndex2);
                break;
            case 3:
                mainRadioGroup.check(R.id.tabIndex3);
                break;
            default:
                break;
        }
    }

    /**
     * Each call first hides every fragment created so far, then adds the fragment for index under
     * its tag or shows it again. An index outside 0 to 3 leaves every fragment hidden.
     */
    public void turnPage() {
        transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index){
            case 0:
                if (mainFragment == null){
                    mainFragment = new MainFragment();
                    transaction.add(R.id.realtabcontent, mainFragment,"mainFragment");
                }else{
                    transaction.show(mainFragment);
                    // Showing the main tab again scrolls its scroll view back to the top.
                    mainFragment.scrollView.smoothScrollTo(0,0);
                }
                // Tabs 0 to 2 set dark status-bar icons over a layout drawn behind the status bar;
                // tab 3 keeps whatever flags the receiver last set for the login state.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 1:
                if (fundFragment == null){
                    fundFragment = new FundFragment();
                    transaction.add(R.id.realtabcontent, fundFragment,"fundFragment");
                }else{
                    transaction.show(fundFragment);
                }
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 2:
                if (privateFragment == null){
                    privateFragment = new PrivateFragment();
                    transaction.add(R.id.realtabcontent, privateFragment,"privateFragment");
                }else{
                    transaction.show(privateFragment);
                    privateFragment.scrollView.smoothScrollTo(0,0);
                }
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case 3:
                if (myFragment == null){
                    myFragment = new MyFragment();
                    transaction.add(R.id.realtabcontent, myFragment,"myFragment");
                }else{
                    transaction.show(myFragment);
                }
                // While logged in, each visit to tab 3 refreshes the asset totals and the warning
                // dots.
                if((boolean) SharedPreferenceUtils.get(this,"isLogin",false)){
                    getAccouct(false);
                    setRedDot();
                }
                break;
            default:
                break;
        }
        // Unlike commit, this does not throw once the activity state has been saved; the change
        // may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
        // Runs the switch at once, so that an answer started above finds the tab's views.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Only fragments already created are hidden; a null field means that tab has never been added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if(mainFragment != null)
            transaction.hide(mainFragment);
        if(fundFragment != null)
            transaction.hide(fundFragment);
        if (privateFragment != null)
            transaction.hide(privateFragment);
        if (myFragment != null)
            transaction.hide(myFragment);
    }

    /**
     * Asks the server for the newest version for appType 1 and compares it with the installed
     * version name. A dialog appears only when the server's version is newer.
     */
    private void upDateVersion() {
        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("appType", "1");
        OkhttpUtilHelper.get("https://app.fund.example/wap/openapi/app/update.ajax", parmars, null, new ResponseCallBack() {
            public void onSuccess(Object info, int requestId) {
                Log.e("==================", "\u7248\u672c\u5347\u7ea7: " + info.toString());
                Gson gson = new Gson();
                ApiResponse response = gson.fromJson(info.toString(), ApiResponse.class);
                if (HttpConstant.ResultCode.SUCCESS_INT == response.getCode()) {
                    VersionUpdata updata = gson.fromJson(info.toString(), VersionUpdata.class);
                    // A successful response without a result ends the check quietly.
                    if (updata.getResult() == null){ return;}
                    try{
                        String[] appAndroidVersion = AppManager.getAppVersionName(MainActivity.this).split("\\.");
                        // Example: installed "1.2.9" against server "1.3.0" has equal majors and
                        // minor 2 below 3, so the dialog opens; installed "1.3.0" against "1.2.9"
                        // has a larger minor, so nothing happens.
                        String[] serverVersion = updata.getResult().appVersion.split("\\.");
                        // Only three-part numeric versions are compared. Any other shape, or a
                        // missing version or download URL, quietly offers no update.
                        if (appAndroidVersion.length != 3 || serverVersion.length != 3){return;}
                        if (updata.getResult().downloadUrl.equals("")){return;}
                        // Offer the update when the server's major.minor.patch is newer
                        if (Integer.parseInt(appAndroidVersion[0]) < Integer.parseInt(serverVersion[0])){
                            showUpdataDialog(updata);
                        }else if (Integer.parseInt(appAndroidVersion[0]) == Integer.parseInt(serverVersion[0])){
                            if (Integer.parseInt(appAndroidVersion[1]) < Integer.parseInt(serverVersion[1])){
                                showUpdataDialog(updata);
                            }else if (Integer.parseInt(appAndroidVersion[1]) == Integer.parseInt(serverVersion[1])){
                                if (Integer.parseInt(appAndroidVersion[2]) < Integer.parseInt(serverVersion[2])){
                                    showUpdataDialog(updata);
                                }
                            }
                        }
                    }catch (NumberFormatException | NullPointerException e){
                        e.printStackTrace();
                    }
                }
            }

            // A failed request shows nothing to the user, and there is no retry.
            public void onFail(Call call, Exception e, int requestId) { }
            public Object parseResponse(Response response, int requestId) { return null; }
        });
    }

    /**
     * The request runs on its own thread, and its result goes to the handler. A 200 status posts
     * the body with what = 100, and any other status or an exception posts an empty what = 200.
     */
    public void getAccouct(boolean isShowDialog) {
        // The dialog is optional, but the handler dismisses it on success and failure alike.
        if (isShowDialog){
            showLoadingDialog("");
        }
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // custId comes from preferences, empty by default, and is appended to the
                    // query as stored, along with isFilter=1.
                    String urlPath = "https://app.fund.example/wap/openapi/user/app/querycustmoneyinfoForApp.ajax?custId=" + SharedPreferenceUtils.get(MainActivity.this, "custId", "")+"&isFilter=1";
                    URL url = new URL(urlPath);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // The connection attempt gives up after 10 seconds and throws, which the catch
                    // below turns into message 200.
                    connection.setConnectTimeout(10000);
                    connection.connect();
                    // Only status 200 counts as success. The body is read line by line, with a
                    // newline added after each line.
                    if (connection.getResponseCode() == 200) {
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        while ((line = reader.readLine()) != null){
                            buffer.append(line);
                            buffer.append("\n");
                        }
                        reader.close();
                        Log.e("-----------", "\u7528\u6237\u4fe1\u606f\uff1a" + buffer.toString());
                        // what 100 with the body as obj is the success message the handler parses.
                        Message msg = new Message();
                        msg.obj = buffer.toString() ;
                        msg.what = 100;
                        handle.sendMessage(msg);
                    }else {
                        handle.sendEmptyMessage(200);
                    }
                   connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    handle.sendEmptyMessage(200);
                }
            }
        }.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        index = intent.getIntExtra("index",0);
    }

    /**
     * Redraws the login-dependent views on ACTION_LOGIN, reading "isLogin" to pick a branch, so
     * the sender must store that flag before it broadcasts.
     */
    public class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if((boolean) SharedPreferenceUtils.get(MainActivity.this,"isLogin",false)) {
                // Logged in: fetch the totals with a loading dialog, refresh the warning dots, and
                // show the totals as "0.00" until the handler fills them.
                getAccouct(true);
                setRedDot();
                if (mainFragment != null){
                    mainFragment.bt_login.setVisibility(View.GONE);
                }
                if (myFragment != null){
                    myFragment.bt_login.setVisibility(View.GONE);
                    myFragment.bt_loginout.setVisibility(View.VISIBLE);
                    myFragment.login_info.setVisibility(View.VISIBLE);
                    myFragment.myproperty.setText("0.00");
                    myFragment.income_yes.setText("0.00");
                    myFragment.income_all.setText("0.00");
                    // The stored mobile number goes through NumberUtils.HidePhone, and the result
                    // becomes the header text.
                    String hidePhone = NumberUtils.HidePhone((String) SharedPreferenceUtils.get(context,"mobile",""));
                    // Without the light-status-bar flag the status icons are drawn light, over the
                    // gradual_blue header set below.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    myFragment.my_tv_my.setTextColor(getResources().getColor(R.color.white));
                    myFragment.my_head.setBackground(getResources().getDrawable(R.drawable.gradual_blue));
                    myFragment.tv_my_head.setText(hidePhone);
                    myFragment.tv_my_head.setTextColor(getResources().getColor(R.color.white));
                    myFragment.tv_my_head.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mine_icon_head_login_default), null, null, null);
                    myFragment.my_framelayout.setBackground(getResources().getDrawable(R.drawable.gradual_blue));
                }
            }else{
                // With go_login set, a new MainActivity and then LoginActivity are started as one
                // stack, with the login screen on top.
                if(intent.getBooleanExtra("go_login",false)){
                    Intent[] intents = {new Intent(MainActivity.this,MainActivity.class) ,new Intent(MainActivity.this, LoginActivity.class)};
                    startActivities(intents);
                }
                if (mainFragment != null){
                    mainFragment.bt_login.setVisibility(View.VISIBLE);
                }
                if (myFragment != null){
                    myFragment.bt_login.setVisibility(View.VISIBLE);
                    myFragment.login_info.setVisibility(View.INVISIBLE);
                    myFragment.bt_loginout.setVisibility(View.GONE);
                    myFragment.myproperty.setText("0.00");
                    myFragment.income_yes.setText("0.00");
                    myFragment.income_all.setText("0.00");
                    // Logging out hides all three warnings and clears the risk text, so nothing
                    // stays on screen from the previous account.
                    myFragment.warn_exchange.setVisibility(View.GONE);
                    myFragment.warn_account.setVisibility(View.GONE);
                    myFragment.warn_risk.setVisibility(View.GONE);
                    // Restores the same default address that setRedDot sets before it reads a
                    // response.
                    myFragment.url = "https://app.fund.example/my/result.html";
                    myFragment.tv_risk.setText("");
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    myFragment.my_tv_my.setTextColor(getResources().getColor(R.color.color_66));
                    myFragment.my_head.setBackground(getResources().getDrawable(R.color.white));
                    myFragment.tv_my_head.setText("");
                    myFragment.tv_my_head.setTextColor(getResources().getColor(R.color.color_66));
                    myFragment.tv_my_head.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mine_icon_head_not_login_default), null, null, null);
                    myFragment.my_framelayout.setBackground(getResources().getDrawable(R.drawable.bg));
                }
            }
        }
    }

    /**
     * Queries the user's pending items and updates the warning dots on the "my" page.
     */
    public void setRedDot(){
        // target is sent empty; the other parameters come from preferences and are empty strings
        // when not stored.
        HashMap<String, String> parmars = new HashMap<>();
        parmars.put("target", "");
        parmars.put("custType", (String) SharedPreferenceUtils.get(MainActivity.this, "custType",""));
        parmars.put("custId", (String) SharedPreferenceUtils.get(MainActivity.this, "custId", ""));
        parmars.put("tradeAcco", (String) SharedPreferenceUtils.get(MainActivity.this, "tradeAcco", ""));
        parmars.put("userName", (String) SharedPreferenceUtils.get(MainActivity.this, "userName", ""));
        parmars.put("certType", (String) SharedPreferenceUtils.get(MainActivity.this, "certType", ""));
        parmars.put("certCode", (String) SharedPreferenceUtils.get(MainActivity.this, "certCode", ""));
        OkhttpUtilHelper.get("https://app.fund.example/wap/openapi/user/app/userlimitForApp.ajax", parmars, null, new ResponseCallBack() {
            // Each response first clears the exchange and risk warnings and resets the address.
            // The account warning keeps its previous state until the CRS checks below decide it.
            public void onSuccess(Object info, int requestId) {
                if (myFragment != null){
                    myFragment.warn_exchange.setVisibility(View.GONE);
                    myFragment.warn_risk.setVisibility(View.GONE);
                    myFragment.url = "https://app.fund.example/my/result.html";
                }
                try {
                    JSONObject jsonObject = new JSONObject(info.toString());
                    if (jsonObject.getInt("code") == HttpConstant.ResultCode.SUCCESS_INT ){
                        if (jsonObject.getString("result") != null){
                            // An empty result object means no risk assessment is on record: the
                            // risk warning shows, the address points at the risk page, and the
                            // keys are not examined.
                            if (jsonObject.getString("result").equals("{}")){
                                if (myFragment != null){
                                    myFragment.warn_risk.setVisibility(View.VISIBLE);
                                    myFragment.url = "https://app.fund.example/my/risk.html";
                                    Log.e("-----------------", "result == {}");
                                }
                                return;
                            }
                            // The result's keys are visited in turn. The C422 and CRS checks run
                            // on every pass, so with n keys they repeat n times with the same
                            // outcome.
                            JSONObject jsonObject1_result = new JSONObject(jsonObject.getString("result"));
                            Iterator<String> keys = jsonObject1_result.keys();
                            try {
                                while ((keys.hasNext())){
                                    String key  = keys.next();

                                    // A missing or malformed risk entry shows the risk warning
                                    try {
                                        new JSONObject(jsonObject1_result.getString("C422"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (myFragment != null){
                                            myFragment.warn_risk.setVisibility(View.VISIBLE);
                                            myFragment.url = "https://app.fund.example/my/risk.html";
                                        }
                                    }
                                    // A missing or malformed CRS entry shows the account warning
                                    try {
                                        new JSONObject(jsonObject1_result.getString("CRS"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (myFragment != null){
                                            myFragment.warn_account.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // Example: a total_count of "0" hides the exchange warning,
                                    // while "2" or any other text shows it.
                                    if (key.equals("C470")) {
                                        JSONObject jsonObject1_C470 = new JSONObject(jsonObject1_result.getString("C470"));
                                        if (jsonObject1_C470.getString("total_count").equals("0")){
                                            if (myFragment != null){
                                                myFragment.warn_exchange.setVisibility(View.GONE);
                                            }
                                        }else{
                                            if (myFragment != null){
                                                myFragment.warn_exchange.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else if (key.equals("C422")) {
                                        // The risk label comes from invest_risk_tolerance through
                                        // getfxiannlText, so a level outside 1 to 5 leaves the
                                        // text empty.
                                        JSONObject jsonObject1_C422 = new JSONObject(jsonObject1_result.getString("C422"));
                                        if (jsonObject1_C422 == null || jsonObject1_C422.toString().equals("")){
                                            if (myFragment != null){
                                                myFragment.warn_risk.setVisibility(View.VISIBLE);
                                                myFragment.url = "https://app.fund.example/my/risk.html";
                                            }
                                        }
                                        if (myFragment != null){
                                            myFragment.tv_risk.setText(getfxiannlText(jsonObject1_C422.getString("invest_risk_tolerance")));
                                        }
                                    } else if (key.equals("CRS")) {
                                        JSONObject jsonObject1_CRS = new JSONObject(jsonObject1_result.getString("CRS"));
                                        if (myFragment != null){
                                            // Only the code "ETS-5BP0000" hides the account
                                            // warning. Any other code shows it and, if the flag
                                            // set in onCreate is still true, clears the flag and
                                            // opens the tax dialog once.
                                            if (jsonObject1_CRS.getString("code").equals("ETS-5BP0000") && !jsonObject1_CRS.toString().equals("")){
                                                myFragment.warn_account.setVisibility(View.GONE);
                                            }else {
                                                myFragment.warn_account.setVisibility(View.VISIBLE);
                                                if ((boolean) SharedPreferenceUtils.get(MainActivity.this,"isNotShowDialogForTexHint",false)){
                                                    SharedPreferenceUtils.put(MainActivity.this,"isNotShowDialogForTexHint",false);
                                                    editPersonalTaxDialog();
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Taken only when the result text is null; the risk warning and risk
                            // page are used, as for an empty result.
                            if (myFragment != null){
                                myFragment.warn_risk.setVisibility(View.VISIBLE);
                                myFragment.url = "https://app.fund.example/my/risk.html";
                                Log.e("-----------------", "");
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A body that isn't valid JSON, or that has no code, leaves the warnings as
                    // cleared at the top of onSuccess.
                    e.printStackTrace();
                }
            }

            // A failed request leaves every warning and the address as they were.
            public void onFail(Call call, Exception e, int requestId) { }
            public Object parseResponse(Response response, int requestId) {
                return null;
            }
        });
    }

    /**
     * Maps the levels "1" through "5" to five fixed labels; any other value, including an empty
     * string, gives an empty string.
     */
    private String getfxiannlText(String invest_risk_tolerance){
        String fxn = "";
        if (invest_risk_tolerance.equals("1")){ fxn = "\u5b89\u5168\u578b";
        } else if (invest_risk_tolerance.equals("2")){ fxn = "\u4fdd\u5b88\u578b";
        } else if (invest_risk_tolerance.equals("3")){ fxn = "\u7a33\u5065\u578b";
        } else if (invest_risk_tolerance.equals("4")){ fxn = "\u79ef\u6781\u578b";
        }else if (invest_risk_tolerance.equals("5")){ fxn = "\u6fc0\u8fdb\u578b";
        }
        return fxn;
    }

    /**
     * Offers the newer version; "update" opens its download address.
     */
    private void showUpdataDialog(final VersionUpdata updata) {
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + updata.getResult().appVersion)
                .setMessage("是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW passes the download address to whatever app handles that
                        // URI; the negative button only closes the dialog.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updata.getResult().downloadUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * Asks the customer to complete the personal tax-residency information on its web page.
     */
    private void editPersonalTaxDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("根据监管要求，请完善您的个人税收居民身份信息")
                .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tax page opens in WebBaseActivity, which receives its address
                        // through the "url" extra.
                        Intent intent = new Intent(MainActivity.this, WebBaseActivity.class);
                        intent.putExtra("url", HttpConstant.API_Url.mine_taxInfo);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("关闭", null)
                .show();
    }
}

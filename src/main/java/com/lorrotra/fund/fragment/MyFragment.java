/*
 * Builds the account screen of a fund app, whose look and contents follow the "isLogin" flag and
 * cached figures kept in shared preferences. onCreateView inflates the layout and calls init,
 * which binds views, styles the header for the current login state and wires every click handler.
 * onResume refreshes the balances and the display name each time the fragment comes back to the
 * foreground. onHiddenChanged sets the status bar flags again when the fragment is shown. The risk
 * evaluation page is started with request code 100, which onActivityResult matches to refresh the
 * red dot on the hosting activity.
 */
package com.lorrotra.fund.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.MainActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.activity.MyIdentWayActivity;
import com.lorrotra.fund.activity.MyProperty;
import com.lorrotra.fund.activity.MyPropertyDingTou;
import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.dialog.CommonDialog;
import com.lorrotra.fund.utils.ColorUtil;
import com.lorrotra.fund.utils.NumberUtils;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.lorrotra.fund.view.ObservableScrollView;
import com.lorrotra.fund.view.ScrollViewListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Expects getActivity() to be a MainActivity, because onResume, the logout dialog and
 * onActivityResult all cast it to call setRedDot or loginOut; hosting it in any other activity
 * would throw ClassCastException there.
 */
public class MyFragment extends BaseFragment {
    /**
     * Root of the inflated layout; init finds every child view through it, so init can only run
     * after onCreateView has assigned it.
     */
    private View view;
    /**
     * Scroll container whose offsets drive the header elevation through the listener installed in
     * init.
     */
    private ObservableScrollView scrollView;

    /**
     * Risk evaluation page handed to WebBaseActivity by the my_ce handler; it is read on each tap,
     * so reassigning it before the tap changes which page opens.
     */
    public String url = "https://app.wealthapp.example/my/risk.html";
    public View warn_exchange, warn_account, warn_risk;
    public TextView bt_login, bt_loginout;
    /**
     * The three figures are filled from preferences in onResume, and tv_my_head shows either a
     * masked mobile number or a shortened user name.
     */
    public TextView myproperty, income_yes, income_all, tv_my_head;
    /**
     * my_head is the header bar; its background, elevation and text colors change with login state
     * and scroll position.
     */
    public RelativeLayout my_head, login_info;
    public TextView tv_ident, tv_risk, my_tv_my;
    public FrameLayout my_framelayout;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself;
        // init must follow this line since it queries view.
        view = inflater.inflate(R.layout.fragment_my, container, false);
        init();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible, so hiding it leaves the flags to whichever
        // screen is shown next. When logged in, LIGHT_STATUS_BAR is left out so the status bar
        // icons stay light over the blue gradient header; when logged out it is added so dark
        // icons show over the white header that init sets.
        if (!hidden){
            if ((Boolean) SharedPreferenceUtils.get(getActivity(), "isLogin", false)) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so figures cached by other screens appear without recreating the
        // view; a missing key falls back to "0.00".
        if ((Boolean) SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
            ((MainActivity)getActivity()).setRedDot();

            String sumworthValue = (String) SharedPreferenceUtils.get(getActivity(), "sumworthValue", "0.00");
            myproperty.setText(sumworthValue);
            String sumtotalsy = (String)SharedPreferenceUtils.get(getActivity(), "sumtotalsy", "0.00");
            income_all.setText(sumtotalsy);
            String desp = (String) SharedPreferenceUtils.get(getActivity(), "allFoundYesterdayRevenue", "0.00");
            // When the cached yesterday revenue contains the text 暂无 instead of an amount, 0.00 is
            // shown in its place.
            if (desp.contains("暂无")){
                income_yes.setText("0.00");
            }
            else{
                income_yes.setText((String) SharedPreferenceUtils.get(getActivity(), "allFoundYesterdayRevenue", "0.00"));
            }

            // Picks the header name. If custId is absent or empty, the masked mobile number is
            // shown; otherwise the URL-decoded userName is used and cut to four characters plus
            // "...". For example, "Alexander" becomes "Alex...", while "Anna" (length 4, not
            // greater than 4) stays as is.
            String username = "";
            if (SharedPreferenceUtils.contains(getActivity(), "custId")){
                String custId = (String) SharedPreferenceUtils.get(getActivity(), "custId", "");
                if (custId.equals("") || custId.isEmpty() || custId.length() == 0){
                    username = NumberUtils.HidePhone((String) SharedPreferenceUtils.get(getActivity(), "mobile", ""));
                }
                else{
                    try {
                        // UTF-8 is a charset every Java platform must support; if the exception is
                        // thrown anyway, username keeps its empty starting value and the header
                        // shows nothing.
                        username = URLDecoder.decode((String) SharedPreferenceUtils.get(getActivity(), "userName", ""), "UTF-8");
                        if (username.length() > 4){
                            username = username.substring(0, 4) + "...";
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            else{
                username = NumberUtils.HidePhone((String) SharedPreferenceUtils.get(getActivity(), "mobile", ""));
            }

            // Replaces the masked mobile number that init put in the header when the account has a
            // custId.
            tv_my_head.setText(username);

        }
        else{
            // Logged-out state clears the name, matching the empty text init sets for that state.
            tv_my_head.setText("");
        }
    }

    /**
     * Called once from onCreateView; it fixes the header style for the login state at creation
     * time, while onResume and onHiddenChanged only refresh texts and status bar flags.
     */
    private void init() {
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollview);
        warn_exchange = view.findViewById(R.id.warn_exchange);
        warn_account = view.findViewById(R.id.warn_account);
        warn_risk = view.findViewById(R.id.warn_risk);
        myproperty = (TextView) view.findViewById(R.id.myproperty);
        income_yes = (TextView) view.findViewById(R.id.income_yes);
        income_all = (TextView) view.findViewById(R.id.income_all);
        bt_login = (TextView) view.findViewById(R.id.bt_login);
        tv_my_head = (TextView) view.findViewById(R.id.tv_my_head);
        login_info = (RelativeLayout) view.findViewById(R.id.login_info);
        bt_loginout = (TextView) view.findViewById(R.id.bt_loginout);
        tv_ident = (TextView) view.findViewById(R.id.tv_ident);
        tv_risk = (TextView) view.findViewById(R.id.tv_risk);
        // The message icon is kept as a local variable and hidden here, so nothing else in the
        // fragment refers to it.
        ImageView iv_my_message = (ImageView) view.findViewById(R.id.iv_my_message);
        iv_my_message.setVisibility(View.GONE);
        my_framelayout = (FrameLayout) view.findViewById(R.id.my_framelayout);
        my_head = (RelativeLayout) view.findViewById(R.id.my_head);
        my_tv_my =(TextView)view.findViewById(R.id.my_tv_my);

        // Logged in: the logout button and the info block are shown, and the header gets the blue
        // gradient with white text. Logged out: the login button is shown, the info block is
        // INVISIBLE (it still takes up its space), and the header is white with grey text.
        if ((Boolean) SharedPreferenceUtils.get(getActivity(), "isLogin", false)) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            bt_login.setVisibility(View.GONE);
            bt_loginout.setVisibility(View.VISIBLE);
            login_info.setVisibility(View.VISIBLE);
            my_framelayout.setBackground(getResources().getDrawable(R.drawable.gradual_blue));
            my_tv_my.setTextColor(getResources().getColor(R.color.white));
            my_head.setBackground(getResources().getDrawable(R.drawable.gradual_blue));
            // Initial header text is the masked mobile number; onResume may replace it with the
            // user name.
            tv_my_head.setText(NumberUtils.HidePhone((String) SharedPreferenceUtils.get(getActivity(), "mobile", "")));
            tv_my_head.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mine_icon_head_login_default),null,null,null);

        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            bt_login.setVisibility(View.VISIBLE);
            bt_loginout.setVisibility(View.GONE);
            login_info.setVisibility(View.INVISIBLE);
            my_framelayout.setBackground(getResources().getDrawable(R.drawable.bg));
            my_tv_my.setTextColor(getResources().getColor(R.color.color_66));
            my_head.setBackground(getResources().getDrawable(R.color.white));
            tv_my_head.setText("");
            tv_my_head.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.mine_icon_head_not_login_default),null,null,null);
        }

        // Gives the header a shadow once the content has scrolled more than 10 pixels and removes
        // it when back near the top; setElevation exists only from API 21, hence the version
        // guard.
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    if (y > 10){
                        my_head.setElevation(20);
                    }
                    else{
                        my_head.setElevation(0);
                    }

                }

            }
        });

        // Each entry re-reads "isLogin" when tapped rather than using the state from init, so a
        // login or logout made after the view was built is respected; a logged-out tap opens
        // LoginActivity instead of the target.
        view.findViewById(R.id.my_property).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    // 我的资产
                    Intent intent = new Intent(getActivity(), MyProperty.class);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_ce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 风险评测记录
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", url);
                    // Request code 100 is the value onActivityResult checks to refresh the red dot
                    // after this page returns.
                    startActivityForResult(intent, 100);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_exchange).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 交易记录
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    // The trade records, bank card, investor info, risk warning, fund account,
                    // help and about entries all open WebBaseActivity with a fixed page in the
                    // "url" extra.
                    intent.putExtra("url", "https://app.wealthapp.example/my/trade.html");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_dingtou).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    // 定投记录
                    Intent intent = new Intent(getActivity(), MyPropertyDingTou.class);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_card).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 银行卡
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", "https://app.wealthapp.example/my/bank/list.html");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_account).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 投资者信息
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", "https://app.wealthapp.example/my/info.html");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_warning).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 风险提示
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", "https://app.wealthapp.example/my/warning.html");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 资金账户
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", "https://app.wealthapp.example/my/account.html");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_check).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 验证方式
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    // Verification methods open a native screen instead of a web page, as do the
                    // property and fixed investment entries.
                    Intent intent = new Intent(getActivity(), MyIdentWayActivity.class);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        // Help center and about us are also gated on login, like the account entries above.
        view.findViewById(R.id.my_help_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", "https://app.wealthapp.example/help.html");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        view.findViewById(R.id.my_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((Boolean)SharedPreferenceUtils.get(getActivity(), "isLogin", false)){
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("url", "https://app.wealthapp.example/about.html");
                    startActivity(intent);
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });

        // Opens LoginActivity without checking the flag; the button is only visible in the
        // logged-out layout.
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        // Logout asks for confirmation first; only the positive button calls
        // MainActivity.loginOut, and the negative callback does nothing.
        bt_loginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 注销
                new CommonDialog(getActivity(), "是否确认退出", "确认退出", "退出", "取消", true).setOnDiaLogListener(new CommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                        ((MainActivity)getActivity()).loginOut();
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int id) {

                    }
                }).showDialog();
            }
        });
    }

    /**
     * Fades the header from the blue gradient to white over the first 500 pixels of scroll, and
     * only while logged in. For example, y = 250 gives fraction 0.5, so the background is midway
     * between color_end and white and the texts midway between white and color_66. At y <= 0 it
     * restores the gradient and white texts and returns early.
     */
    private void scrollListen() {
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                if ((Boolean) SharedPreferenceUtils.get(getActivity(), "isLogin", false)) {
                    if (y <= 0) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        my_head.setBackground(getActivity().getResources().getDrawable(R.drawable.gradual_blue));
                        tv_my_head.setTextColor(getActivity().getResources().getColor(R.color.white));
                        my_tv_my.setTextColor(getActivity().getResources().getColor(R.color.white));
                        return;
                    }
                    // Scroll offset divided by 500 gives the blend fraction; the multiplication by
                    // 1.0f forces float division so small offsets do not round down to 0.
                    float fraction = Math.abs(y) * 1.0f / 500;
                    if (fraction < 0.0f) {
                        fraction = 0.0f;
                    }
                    // Clamps the fraction so the interpolation stays within its two colors, e.g. y
                    // = 800 gives 1.6, which becomes 1.0.
                    if (fraction > 1.0f) {
                        fraction = 1.0f;
                    }
                    // Forces the header fully opaque so the blended background color alone decides
                    // its look.
                    my_head.setAlpha(1);

                    // At full scroll the header turns plain white, and LIGHT_STATUS_BAR switches
                    // the status bar icons to dark so they stay readable on it.
                    if (fraction >= 1.0f) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        my_head.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                        tv_my_head.setTextColor(getActivity().getResources().getColor(R.color.color_66));
                        my_tv_my.setTextColor(getActivity().getResources().getColor(R.color.color_66));
                    } else {
                        my_head.setBackgroundColor(ColorUtil.getNewColorByStartEndColor(getActivity(), fraction, R.color.color_end, R.color.white));
                        tv_my_head.setTextColor(ColorUtil.getNewColorByStartEndColor(getActivity(), fraction, R.color.white, R.color.color_66));
                        my_tv_my.setTextColor(ColorUtil.getNewColorByStartEndColor(getActivity(), fraction, R.color.white, R.color.color_66));
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据上面发送过去的请求吗来区别
        switch (requestCode) {
            case 100:
                // -1 is Activity.RESULT_OK, so the red dot is refreshed only when the risk
                // evaluation page reports success; any other result code for request 100 is
                // ignored.
                if (resultCode == -1){
                    ((MainActivity)getActivity()).setRedDot();
                }
                break;
            default:
                break;
        }
    }
}

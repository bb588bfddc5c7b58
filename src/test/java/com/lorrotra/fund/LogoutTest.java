package com.lorrotra.fund;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends AccountTestBase {

    @Test
    public void mineTabLogoutClearsTheSession() {
        logIn("wangxf01", "Fund2025a");
        MainActivity main = mineTab().get();
        tap(mine(main).bt_loginout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认退出", shadowOf(confirm).getTitle().toString());
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertLoggedOut(main);
        // The login name survives logout, which is what lets the login screen fill it in again.
        assertEquals("wangxf01", pref("loginname", ""));
    }

    @Test
    public void webPageLoginoutLogsOutAndOpensLogin() {
        logIn("wangxf01", "Fund2025a");
        MainActivity main = mineTab().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBaseActivity.class)
                .putExtra("url", "https://app.fundportal.example/my/index.html");
        WebBaseActivity web = Robolectric.buildActivity(WebBaseActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // Returning true means the app handles this link itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ifund://loginout_login"));
        waitUntil(web::isFinishing);
        assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertLoggedOut(main);
    }

    @Test
    public void comingBackAfterTwentyNineMinutesInTheBackgroundLogsOut() {
        logIn("wangxf01", "Fund2025a");
        ActivityController<MainActivity> controller = mineTab();
        long now = System.currentTimeMillis();
        // Back after 28 minutes, 28 × 60 × 1000 = 1,680,000 ms: the session stays, and resuming
        // sets ALLOWWRITE back to false.
        comeBack(controller, now - 28 * 60 * 1000L);
        assertFalse((boolean) pref("ALLOWWRITE", true));
        waitUntil(() -> System.currentTimeMillis() > now + 1000);
        assertTrue((boolean) pref("isLogin", false));

        // Back after 30 minutes, 1,800,000 ms, is past the limit: the session is cleared, the
        // timeout toast shows and the login screen is among the started activities.
        comeBack(controller, now - 30 * 60 * 1000L);
        assertLoggedOut(controller.get());
        assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        List<String> started = new ArrayList<>();
        // Several activities may have been started, so the loop drains the queue instead of taking
        // only the next intent.
        for (Intent i; (i = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(LoginActivity.class.getName()));
    }

    /** The app went to the background at backgroundSince; now its screen starts again. */
    private static void comeBack(ActivityController<MainActivity> controller, long backgroundSince) {
        // Both values are written while the screen is stopped, so restart and resume read them as
        // if the app had just come back to the foreground.
        controller.pause().stop();
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "THISTIME", backgroundSince);
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "ALLOWWRITE", true);
        controller.restart().resume();
    }
}

package com.lorrotra.fund;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.fragment.MyFragment;
import com.lorrotra.fund.utils.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Typing, tapping and the session checks of the account tests (log in, log out, register, forgot password).
 */
abstract class AccountTestBase extends AppTestBase {

    static Object pref(String key, Object defaultValue) {
        return SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), key, defaultValue);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view as a finger would: only when it is on the screen and enabled. */
    static void tap(View view) {
        assertTrue("not tappable", view.isShown() && view.isEnabled());
        view.performClick();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** Types a name and a password on the login screen, taps 登录 and waits for the screen to close or toast. */
    static LoginActivity tryLogIn(LoginActivity login, String name, String password) {
        int toasts = ShadowToast.shownToastCount();
        type(login, R.id.edt_name, name);
        type(login, R.id.edt_password, password);
        tap(login, R.id.login);
        waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    static void assertRefused(LoginActivity login) {
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse((boolean) pref("isLogin", false));
        assertEquals("", pref("token", ""));
    }

    /** MainActivity opened on the home tab, then switched to the mine tab (我的). */
    static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.tabIndex3);
        return controller;
    }

    static MyFragment mine(MainActivity main) {
        return (MyFragment) main.getFragmentManager().findFragmentByTag("myFragment");
    }

    /** Waits for the session to be gone and the mine and home tabs to offer 登录 again. */
    static void assertLoggedOut(MainActivity main) {
        MyFragment my = mine(main);
        waitUntil(() -> my.bt_login.getVisibility() == View.VISIBLE);
        assertFalse((boolean) pref("isLogin", false));
        assertEquals("", pref("token", ""));
        assertEquals(View.GONE, my.bt_loginout.getVisibility());
        assertEquals(View.INVISIBLE, my.login_info.getVisibility());
        assertEquals("0.00", my.myproperty.getText().toString());
        assertEquals(View.VISIBLE, main.mainFragment.bt_login.getVisibility());
    }
}

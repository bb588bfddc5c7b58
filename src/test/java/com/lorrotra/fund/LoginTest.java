/*
 * Covers the login screen against FundServer. A right password stores every session field and
 * switches the tabs' login buttons. A wrong one stores nothing and closes the loading dialog once
 * the server's message is shown. A customer number is accepted only after the screen's login type
 * is switched.
 */
package com.lorrotra.fund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotra.fund.activity.LoginActivity;
import com.lorrotra.fund.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    @Test
    public void rightPasswordStoresTheSessionAndTheTabsShowIt() throws Exception {
        // The mine tab is built before logging in, so the buttons checked below have to change on
        // a screen that is already open.
        MainActivity main = mineTab().get();
        logIn("wangxf01", "Fund2025a");
        // Each pair is a preference key and its expected value; userName is stored URL-encoded as
        // UTF-8, so the expected name is encoded the same way.
        String[][] session = {{"userId", "10001"}, {"custId", "200001"}, {"custType", "1"},
                {"tradeAcco", "880100000001"}, {"certType", "0"}, {"certCode", "110101198503071234"},
                {"userName", URLEncoder.encode("王晓芳", "UTF-8")}, {"mobile", "13800005678"}, {"stage", "1"},
                {"tolerance", "3"}, {"loginname", "wangxf01"}};
        for (String[] entry : session) {
            assertEquals(entry[0], entry[1], pref(entry[0], ""));
        }
        assertFalse(((String) pref("token", "")).isEmpty());
        assertFalse((boolean) pref("private_object", true));

        MyFragment my = mine(main);
        assertEquals(View.VISIBLE, my.bt_loginout.getVisibility());
        assertEquals(View.GONE, my.bt_login.getVisibility());
        assertEquals(View.GONE, main.mainFragment.bt_login.getVisibility());
        // A fresh login screen fills in the name from the stored loginname.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("wangxf01", ((EditText) again.findViewById(R.id.edt_name)).getText().toString());
    }

    @Test
    public void wrongPasswordStoresNothingAndShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_name, "wangxf01");
        type(login, R.id.edt_password, "Fund2025b");
        tap(login, R.id.login);
        // The loading dialog is up right after the tap, while the request is still out.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertRefused(login);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customerNumberLogsInOnlyAsLoginTypeTwo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("flag", "privateFragment");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // With the screen's starting login type the customer number is refused.
        assertRefused(tryLogIn(login, "880000001", "Fund2025a"));

        // Tapping rel_com switches the name label and the login type; the same number and password
        // then succeed.
        tap(login, R.id.rel_com);
        assertEquals("客户编号", ((TextView) login.findViewById(R.id.tv_name_explain)).getText().toString());
        tryLogIn(login, "880000001", "Fund2025a");
        assertTrue(login.isFinishing());
        assertEquals("200001", pref("custId", ""));
        // Opened with the privateFragment flag, the screen hands RESULT_OK back to its caller as
        // it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}

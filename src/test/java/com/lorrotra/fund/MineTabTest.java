/*
 * Covers the mine tab for a logged-in customer: the asset figures and risk label, and the red dots
 * and one-time tax dialog that depend on who is logged in. It also checks that the loading dialog
 * still closes when the asset request gets no answer. mineTabScreen logs in and waits until the
 * expected total asset figure is on screen. The other static helpers build on it or read text from
 * views and rows.
 */
package com.lorrotra.fund;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.fragment.MyFragment;
import com.lorrotra.fund.http.HttpConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.FundServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestBase {

    /** Logs in, opens the mine tab and waits until the asset figures are cached and shown. */
    static MainActivity mineTab(String name, String password, String totalAssets) {
        return mineTabScreen(name, password, totalAssets).get();
    }

    /**
     * Returns the controller rather than the activity, so callers can pause and resume the screen
     * around a second login.
     */
    static ActivityController<MainActivity> mineTabScreen(String name, String password, String totalAssets) {
        logIn(name, password);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.tabIndex3).performClick();
        // The asset answer is on its way: the tab's figures view must already be there for it.
        assertNotNull(AccountTestBase.mine(main).myproperty);
        // Waits on the formatted total, for example "43,570.30", which appears only once the asset
        // answer has been shown.
        waitUntil(() -> text(main, R.id.myproperty).equals(totalAssets));
        return screen;
    }

    /** Opens a mine-tab entry of the logged-in customer from the intent it starts. */
    static <T extends Activity> T openEntry(Class<T> page, int entry, String name, String password, String totalAssets) {
        MainActivity main = mineTab(name, password, totalAssets);
        main.findViewById(entry).performClick();
        // The entry's click is not followed directly; its started intent is handed to a new
        // instance of the page class.
        return Robolectric.buildActivity(page, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String rowText(ListAdapter adapter, int position, int id) {
        // The row is inflated with a null parent, so it stands alone and only its text is read.
        View row = adapter.getView(position, null, null);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<Dialog> taxDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Same filter as for the update dialog: a ProgressDialog is an AlertDialog too, so it
            // is left out.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                found.add(d);
            }
        }
        return found;
    }

    @Test
    public void showsTheCustomersTotalsAndRiskLabel() {
        // The expected figures are FundServer's data for this customer, shown with thousands
        // separators and two decimals.
        MainActivity main = mineTab("wangxf01", "Fund2025a", "43,570.30");
        waitUntil(() -> text(main, R.id.tv_risk).equals("稳健型"));
        assertEquals("1,440.30", text(main, R.id.income_all));
        assertEquals("-21.82", text(main, R.id.income_yes));
        assertEquals("王晓芳", text(main, R.id.tv_my_head));
    }

    @Test
    public void redDotsAndTaxDialogFollowTheCustomer() {
        ActivityController<MainActivity> screen = mineTabScreen("wangxf01", "Fund2025a", "43,570.30");
        MainActivity main = screen.get();
        MyFragment mine = (MyFragment) main.getFragmentManager().findFragmentByTag("myFragment");
        // Pending trades, a risk level and complete tax info.
        waitUntil(() -> mine.warn_exchange.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.warn_risk.getVisibility());
        assertEquals(View.GONE, mine.warn_account.getVisibility());
        assertEquals(0, taxDialogs().size());

        // No pending trades, no risk level, tax info incomplete: the login broadcast refreshes the dots.
        // The login screen covers the tab while it is up.
        screen.pause();
        logIn("chenjing2025", "Chen2025");
        // Resuming lets the broadcast sent by the second login reach the tab, which reloads for
        // the new customer.
        screen.resume();
        waitUntil(() -> mine.warn_account.getVisibility() == View.VISIBLE);
        // No trade account yet: the header shows the masked mobile.
        assertEquals("139****1234", text(main, R.id.tv_my_head));
        assertEquals(View.GONE, mine.warn_exchange.getVisibility());
        assertEquals(View.VISIBLE, mine.warn_risk.getVisibility());
        assertEquals("https://app.fund.example/my/risk.html", mine.url);
        // A second answer does not bring the dialog again.
        mine.url = "";
        // Clicking the tab again sends its requests once more; mine.url was cleared, so its return
        // to the risk page shows that the second answer arrived.
        main.findViewById(R.id.tabIndex3).performClick();
        waitUntil(() -> mine.url.endsWith("risk.html"));
        // Still one dialog after two answers.
        assertEquals(1, taxDialogs().size());

        ((AlertDialog) taxDialogs().get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the button's work, so the web page intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBaseActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HttpConstant.API_Url.mine_taxInfo, web.getStringExtra("url"));
    }

    @Test
    public void aLostAssetAnswerAfterLoggingInStillClosesTheLoadingDialog() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The asset address gets no answer, so the screen has to close its loading dialog through
        // the failure path.
        FundServer.cutOff("/wap/openapi/user/app/querycustmoneyinfoForApp.ajax");
        screen.pause();
        logIn("wangxf01", "Fund2025a");
        screen.resume();
        // The latest dialog after resuming is the loading dialog the refreshed tab opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        waitUntil(() -> !loading.isShowing());
    }
}

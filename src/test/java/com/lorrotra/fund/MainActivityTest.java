/*
 * Covers start-up and the main screen. SplashActivity goes on to MainActivity whatever the
 * permission answer, and each of the four tabs shows only its own fragment. Two back presses exit.
 * The update dialog appears only when FundServer reports a newer, readable version. launch and
 * updateDialog are the shared steps these tests use.
 */
package com.lorrotra.fund;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * The four permissions passed back to SplashActivity with the answers, in the same order as
     * the results array.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /** Answers SplashActivity's permission prompt and returns the screen it goes on to. */
    private static Intent launch(int answer) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Request code 0 is the code the answers are delivered under below.
        assertEquals(0, shadowOf(splash).getLastRequestedPermission().requestCode);
        int[] results = new int[PERMISSIONS.length];
        // Every permission gets the same answer, so only the all-granted and all-denied cases are
        // covered.
        java.util.Arrays.fill(results, answer);
        splash.onRequestPermissionsResult(0, PERMISSIONS, results);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launchGoesOnToTheHomeTabWhetherPermissionsAreGrantedOrDenied() {
        Intent granted = launch(PackageManager.PERMISSION_GRANTED);
        assertEquals(MainActivity.class.getName(), granted.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, granted).setup().get();
        // mainRadioGroup is read through the class as a static field; the home tab must be the
        // checked one right after launch.
        assertEquals(R.id.tabIndex0, MainActivity.mainRadioGroup.getCheckedRadioButtonId());
        assertTrue(main.getFragmentManager().findFragmentByTag("mainFragment").isVisible());

        Intent denied = launch(PackageManager.PERMISSION_DENIED);
        assertEquals(MainActivity.class.getName(), denied.getComponent().getClassName());
        // Denied permissions still lead to MainActivity, but a toast reports the refusal.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限被拒绝"));

        // Asked again after a refusal, the app first explains why; cancelling still goes on.
        for (String permission : PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirFragmentsAndDoubleBackExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tags = {"mainFragment", "fundFragment", "privateFragment", "myFragment"};
        int[] tabs = {R.id.tabIndex0, R.id.tabIndex1, R.id.tabIndex2, R.id.tabIndex3};
        // Tabs are clicked out of order, 1, 3, 2, 0, so each click must hide whichever fragment
        // the previous click showed, not only a neighbouring one.
        for (int i : new int[]{1, 3, 2, 0}) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(main.getMainLooper()).idle();
            for (int j = 0; j < tags.length; j++) {
                android.app.Fragment fragment = main.getFragmentManager().findFragmentByTag(tags[j]);
                // The assertion message is the tag, so a failure names the wrongly shown or hidden
                // fragment; for i = 3 only myFragment may be visible.
                assertEquals(tags[j], j == i, fragment != null && fragment.isVisible());
            }
        }
        assertEquals("首页", ((RadioButton) main.findViewById(R.id.tabIndex0)).getText().toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the exit hint; the second, sent right
        // after, finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /** The update dialog among the shown dialogs (the loading dialog is an AlertDialog too). */
    private static AlertDialog updateDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so it is excluded by type; the first other
            // AlertDialog shown is returned, or null if there is none.
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateAndAnEqualOrUnreadableOneDoesNot() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView hotFunds = main.findViewById(R.id.listview);
        waitUntil(() -> hotFunds.getAdapter() != null && hotFunds.getAdapter().getCount() > 0);
        // The pause gives a version answer time to come back. waitUntil with an always-true
        // condition skips its loop and only idles the main looper once, so any dialog the answer
        // opens is shown before the check.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertNull(updateDialog());
        // A version string that cannot be read as numbers must not offer an update.
        FundServer.setAppVersion("1.0.x");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForAnswers();
        assertNull(updateDialog());

        // 1.0.10 counts as newer, so the dialog shows and names that version. Its positive button
        // opens an https address through ACTION_VIEW.
        FundServer.setAppVersion("1.0.10");
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.0.10"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
        Intent view = shadowOf(next).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://"));
    }
}

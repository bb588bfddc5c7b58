/*
 * Checks the fixed-investment plan list: an account with plans sees three rows with name, date and
 * state, an account without plans sees the empty view and no adapter, and a cut-off request still
 * closes the loading dialog. It also checks how the adapter turns period unit, fixed day and bank
 * account into cycle and card text, using beans built from JSON by plan so no server is involved.
 */
package com.lorrotra.fund;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotra.fund.activity.MyPropertyDingTou;
import com.lorrotra.fund.adapter.MyPropertyDingTouAdapter;
import com.lorrotra.fund.bean.MyProperty_DingTou;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.FundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyPropertyDingTouTest extends AppTestBase {

    @Test
    public void listsThePlansOrShowsTheEmptyView() {
        MyPropertyDingTou plans = MineTabTest.openEntry(MyPropertyDingTou.class, R.id.my_dingtou, "wangxf01", "Fund2025a", "43,570.30");
        ListView list = plans.findViewById(R.id.listview);
        // Rows arrive from the stub server asynchronously, so the adapter is awaited before
        // counting.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("澄川消费升级混合", MineTabTest.rowText(list.getAdapter(), 0, R.id.title));
        assertEquals("2024-03-05", MineTabTest.rowText(list.getAdapter(), 0, R.id.time));
        assertEquals("进行中", MineTabTest.rowText(list.getAdapter(), 0, R.id.status));
        assertEquals("已终止", MineTabTest.rowText(list.getAdapter(), 2, R.id.status));
        assertEquals(View.GONE, plans.findViewById(R.id.lin_empty).getVisibility());

        // A second account with a zero balance, which has no plans.
        MyPropertyDingTou none = MineTabTest.openEntry(MyPropertyDingTou.class, R.id.my_dingtou, "chenjing2025", "Chen2025", "0.00");
        waitUntil(() -> none.findViewById(R.id.lin_empty).getVisibility() == View.VISIBLE);
        // On an empty result no adapter is set at all, rather than an empty one.
        assertNull(((ListView) none.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void aLostAnswerClosesTheLoadingDialog() {
        // With the endpoint cut off the request fails, and the test passes only if that failure
        // dismisses the dialog shown at start.
        FundServer.cutOff("/wap/openapi/user/invest/alllistForApp.ajax");
        Robolectric.buildActivity(MyPropertyDingTou.class).setup();
        // Taken right after setup, this is the loading dialog shown while the request runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
    }

    private static MyProperty_DingTou.Item plan(String unit, String day, String account) {
        // Gson's fromJson parses leniently, so single quotes and unquoted keys are accepted; only
        // unit, fixed day and account vary, the rest are fixed sample values.
        String json = "{fundName:'F', applySum:'100.00', protocolPeriodUnit:'" + unit + "', protocolFixDay:'" + day
                + "', signDate:'20240611', bankNo:'004', bankName:'中国银行', bankAccount:'" + account
                + "', scheduledProtocolState:'A'}";
        return new Gson().fromJson(json, MyProperty_DingTou.Item.class);
    }

    @Test
    public void cycleTextAndMaskedAccount() {
        MyPropertyDingTouAdapter adapter = new MyPropertyDingTouAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                plan("0", "05", "6216610100001234"), plan("0", "28", "1234"), plan("1", "03", "62166101"), plan("2", "01", "")));
        // Unit "0" with fixed day "05" gives the monthly form with the leading zero dropped; the
        // card text is bank name, two spaces, **** and the last four digits.
        assertEquals("每月5号", MineTabTest.rowText(adapter, 0, R.id.cycle));
        assertEquals("中国银行  ****1234", MineTabTest.rowText(adapter, 0, R.id.bank_name));
        assertEquals("每月28号", MineTabTest.rowText(adapter, 1, R.id.cycle));
        // An account only four digits long yields empty bank text instead of a masked number.
        assertEquals("", MineTabTest.rowText(adapter, 1, R.id.bank_name));
        // Unit "1" gives the weekly form, which for fixed day "03" the adapter is expected to show
        // as 2.
        assertEquals("每周2", MineTabTest.rowText(adapter, 2, R.id.cycle));
        assertEquals("中国银行  ****6101", MineTabTest.rowText(adapter, 2, R.id.bank_name));
        // Any other unit, here "2", leaves the cycle empty.
        assertEquals("", MineTabTest.rowText(adapter, 3, R.id.cycle));
    }
}

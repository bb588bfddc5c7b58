/*
 * Covers the asset overview opened from the mine tab: two rows that split the total between the
 * cash product and public funds, each with its share in percent, amount and signed income, and the
 * page a row opens. It also checks the holdings list, the empty page's buy button, and the decimal
 * helpers DecimalsUtil and BigDecimalUtils on separators, blank and non-numeric input.
 */
package com.lorrotra.fund;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotra.fund.activity.MyProperty;
import com.lorrotra.fund.activity.MyPropertyInfo;
import com.lorrotra.fund.activity.MyPropertyInfoEmpty;
import com.lorrotra.fund.adapter.MyPropertySimpleAdapter;
import com.lorrotra.fund.utils.BigDecimalUtils;
import com.lorrotra.fund.utils.DecimalsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyPropertyTest extends AppTestBase {

    /** Clicks a row and returns the intent it started. */
    private static Intent clickRow(MyProperty page, ListView list, int position) {
        // A real row view is built through the adapter and passed with the position as both
        // position and id, the way a touch on the list reports it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void showsBothRowsWithSharesAndOpensHoldingsOfAPositiveRow() {
        MyProperty page = MineTabTest.openEntry(MyProperty.class, R.id.my_property, "wangxf01", "Fund2025a", "43,570.30");
        ListView list = page.findViewById(R.id.listview);
        // Shares come from the total 43,570.30: 25000 / 43570.30 = 0.57378 shows as 57.38%, and
        // 18570.30 / 43570.30 = 0.42622 as 42.62%.
        assertEquals("i金宝（占比：57.38%）", MineTabTest.rowText(list.getAdapter(), 0, R.id.rate));
        // Amounts drop the thousands separator, while income gets an explicit sign.
        assertEquals("25000.00", MineTabTest.rowText(list.getAdapter(), 0, R.id.money_all));
        assertEquals("+1.63", MineTabTest.rowText(list.getAdapter(), 0, R.id.money));
        assertEquals("公募基金（占比：42.62%）", MineTabTest.rowText(list.getAdapter(), 1, R.id.rate));
        assertEquals("18570.30", MineTabTest.rowText(list.getAdapter(), 1, R.id.money_all));
        assertEquals("-23.45", MineTabTest.rowText(list.getAdapter(), 1, R.id.money));

        // The public-fund row opens the holdings page with flag 0.
        Intent info = clickRow(page, list, 1);
        assertEquals(MyPropertyInfo.class.getName(), info.getComponent().getClassName());
        assertEquals(0, info.getIntExtra("flag", -1));
    }

    @Test
    public void aRowWithNothingOpensTheEmptyPageWhoseBuyOpensThePurchasePage() {
        MyProperty page = MineTabTest.openEntry(MyProperty.class, R.id.my_property, "chenjing2025", "Chen2025", "0.00");
        // For an account whose amounts are zero, the first row opens the empty page instead of
        // holdings.
        Intent intent = clickRow(page, (ListView) page.findViewById(R.id.listview), 0);
        assertEquals(MyPropertyInfoEmpty.class.getName(), intent.getComponent().getClassName());
        MyPropertyInfoEmpty empty = Robolectric.buildActivity(MyPropertyInfoEmpty.class, intent).setup().get();
        assertEquals("i金宝", MineTabTest.text(empty, R.id.title));
        empty.findViewById(R.id.buy).performClick();
        assertEquals("https://app.wealth.example/product/cash.html",
                shadowOf(empty).getNextStartedActivity().getStringExtra("url"));
        // Buy both starts the purchase page with its url and closes the empty page.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void holdingsPageListsOnlyTheFlagOneHoldings() {
        MyProperty page = MineTabTest.openEntry(MyProperty.class, R.id.my_property, "wangxf01", "Fund2025a", "43,570.30");
        Intent intent = clickRow(page, (ListView) page.findViewById(R.id.listview), 0);
        MyPropertyInfo info = Robolectric.buildActivity(MyPropertyInfo.class, intent).setup().get();
        ListView list = info.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("i金宝", MineTabTest.text(info, R.id.title));
        // The holdings total keeps the thousands separator that the overview row drops.
        assertEquals("25,000.00", MineTabTest.text(info, R.id.total));
        // Only the two holdings that belong to row 0 are listed.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("澄川货币A", MineTabTest.rowText(list.getAdapter(), 0, R.id.title));
        assertEquals("澄川添利货币B", MineTabTest.rowText(list.getAdapter(), 1, R.id.title));
    }

    @Test
    public void yesterdaysMoneyKeepsItsCentsAtMillions() {
        Map<String, Object> row = new HashMap<>();
        row.put("money_yes", "1234567.89");
        MyPropertySimpleAdapter adapter = new MyPropertySimpleAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(row), R.layout.list_myproperty, new String[]{"money_yes"}, new int[]{R.id.money});
        // At seven integer digits the amount still keeps both decimals and gains a plus sign.
        assertEquals("+1234567.89", MineTabTest.rowText(adapter, 0, R.id.money));
    }

    @Test
    public void decimalTextsWithSeparatorsEmptyOrNonNumeric() {
        // thousandDel strips commas; blank input comes back as "0".
        assertEquals("12500.00", DecimalsUtil.thousandDel("12,500.00"));
        assertEquals("0", DecimalsUtil.thousandDel(""));
        assertEquals("25.00%", DecimalsUtil.percent("0.2500"));
        assertTrue(DecimalsUtil.isNub("-23.45"));
        assertFalse(DecimalsUtil.isNub("暂无收益"));
        assertFalse(DecimalsUtil.isNub(""));
        // isNub accepts a signed plain decimal but rejects text, blank input and comma-grouped
        // digits.
        assertFalse(DecimalsUtil.isNub("1,234.00"));

        // Results use the given scale: 1000.00 - 250 gives 750.00.
        assertEquals("750.00", BigDecimalUtils.sub("1000.00", "250", 2));
        // A blank operand counts as zero: 0 - 250.00 = -250.00.
        assertEquals("-250.00", BigDecimalUtils.sub("", "250.00", 2));
        assertEquals("0.3333", BigDecimalUtils.div("1", "3", 4));
        // Dividing by a blank gives zero at the requested scale instead of throwing.
        assertEquals("0.0000", BigDecimalUtils.div("250.00", "", 4));
        // 2.345 rounds to 2.35, so a halfway digit rounds up.
        assertEquals("2.35", BigDecimalUtils.round("2.345", 2));
        assertEquals("0.00", BigDecimalUtils.round("", 2));
    }
}

/*
 * Checks that MyExchange's tab labels drive its two-page ViewPager. Tapping the second label moves
 * to page 1 and turns the label blue, and tapping the first moves back to page 0.
 */
package com.lorrotra.fund;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lorrotra.fund.activity.MyExchange;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyExchangeTest extends AppTestBase {

    @Test
    public void tabClickSwitchesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyExchange.class);
        MyExchange exchange = Robolectric.buildActivity(MyExchange.class, intent).setup().get();
        ViewPager pager = exchange.findViewById(R.id.view_pager);
        TextView tab2 = exchange.findViewById(R.id.page_tab2);
        tab2.performClick();
        // Idling lets the pager lay out both pages before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getChildCount());
        assertEquals(exchange.getResources().getColor(R.color.color_blue), tab2.getCurrentTextColor());
        exchange.findViewById(R.id.page_tab1).performClick();
        // No idle is needed here, since the current item has already changed once the click is
        // handled.
        assertEquals(0, pager.getCurrentItem());
    }
}

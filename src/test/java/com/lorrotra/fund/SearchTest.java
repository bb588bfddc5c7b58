/*
 * Drives SearchActivity under Robolectric. Typed text fills the suggestion list once answers
 * arrive as work posted to the main looper. The IME search action swaps that list for a detailed
 * result list, a tapped result starts a page with a product URL, and a query that matches nothing
 * shows the empty panel. The second test checks that an answer landing after the text has changed
 * leaves the list empty.
 */
package com.lorrotra.fund;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotra.fund.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.lorrotra.fund.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestBase {

    @Test
    public void aCodePartOrANamePartListsItsFundsAndAMissSaysSo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.search).performClick();
        // The activity is built from the intent MainActivity started, so it gets the same extras
        // as a real launch from the search button.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText edt = search.findViewById(R.id.edt);
        ListView items = search.findViewById(R.id.listview_item);
        ListView info = search.findViewById(R.id.listview_info);

        edt.setText("0526");
        // The count is awaited rather than asserted at once, because suggestions arrive later as
        // posted work.
        waitUntil(() -> items.getAdapter().getCount() == 1);
        assertEquals("澄川沪深300指数增强", text(items, 0, R.id.name));

        edt.setText("混合");
        waitUntil(() -> items.getAdapter().getCount() == 4);
        assertEquals("160737", text(items, 3, R.id.code));
        // Sending the search action, rather than typing, is what switches from suggestions to the
        // detailed list checked below.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, items.getVisibility());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("澄川价值精选混合", text(info, 0, R.id.name));
        assertEquals("1.8532", text(info, 0, R.id.nov));
        assertEquals("0.86%", text(info, 0, R.id.nub));
        info.performItemClick(null, 0, 0);
        Intent page = shadowOf(search).getNextStartedActivity();
        // The tapped result opens a page whose address travels in the url extra of the started
        // intent.
        assertEquals("https://app.wealth.example/product/fund/160105.html", page.getStringExtra("url"));

        edt.setText("黄金");
        View empty = search.findViewById(R.id.rel_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("未找到与“黄金”相关的基金", ((TextView) search.findViewById(R.id.empty)).getText().toString());
        // The miss also empties the detailed list left over from the earlier search, not just the
        // suggestions.
        assertEquals(0, info.getAdapter().getCount());
    }

    @Test
    public void onlyTheAnswerForTheFieldsPresentTextIsShown() throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edt = search.findViewById(R.id.edt);
        ListView items = search.findViewById(R.id.listview_item);
        // Surrounding spaces still give the single match that "0526" gives.
        edt.setText(" 0526 ");
        waitUntil(() -> items.getAdapter().getCount() == 1);

        edt.setText("混合");
        long end = System.currentTimeMillis() + 15000;
        // The loop polls every 10 ms, for at most 15000 ms, until the main looper holds queued
        // work, meaning the answer for "混合" has arrived but not yet run.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        edt.setText("");
        // Running that pending answer only after the field is cleared must leave zero rows, so a
        // late answer for old text is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, items.getAdapter().getCount());
    }
}

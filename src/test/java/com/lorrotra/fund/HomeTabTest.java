/*
 * Checks the first two tabs against FundServer's data. The home tab's banner, hot-fund list and
 * notice flipper fill in from their answers, and a notice click opens a page with the same
 * headline. The funds tab lists its rows, and a row opens its page by url. Also checks that
 * answers arriving after the screen is destroyed do no harm, and how the hot-fund adapter formats
 * its date id.
 */
package com.lorrotra.fund;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.lorrotra.fund.activity.WebNoticeActivity;
import com.lorrotra.fund.adapter.FundHotAdapter;
import com.lorrotra.fund.bean.HotFundList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.FundServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends AppTestBase {

    /**
     * Builds the row at that position fresh from the adapter, so it reads what the adapter would
     * show without the list having laid the row out.
     */
    static String text(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBannersHotFundsAndNoticesAndANoticeOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getFragmentManager().findFragmentByTag("mainFragment").getView();
        ListView hot = home.findViewById(R.id.listview);
        ViewFlipper notices = home.findViewById(R.id.viewflipper);
        // The banner's slide pager is its first child; the wait below also needs a decoded image
        // on the first slide, not just the list answer.
        ViewPager slides = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> hot.getAdapter() != null && notices.getChildCount() == 3 && slides.getChildCount() > 0
                && ((ImageView) slides.getChildAt(0)).getDrawable() != null);
        // The slide count is read from the pager's adapter, because the pager's children are only
        // the slides it has created so far.
        assertEquals(4, slides.getAdapter().getCount());
        assertEquals(5, hot.getAdapter().getCount());
        assertEquals("澄川新兴产业股票", text(hot, 0, R.id.title));
        assertEquals("2.1045", text(hot, 0, R.id.value));
        assertEquals("21.37%", text(hot, 0, R.id.rate));
        assertEquals("基金净值（2025.06.13）", text(hot, 0, R.id.value_time));

        String shown = ((TextView) notices.getCurrentView().findViewById(R.id.tv_flipper)).getText().toString();
        // The click goes to the flipper as a whole; its intent is then handed to a new
        // WebNoticeActivity, which must show the notice that was on screen.
        notices.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebNoticeActivity notice = Robolectric.buildActivity(WebNoticeActivity.class, intent).setup().get();
        assertEquals(shown, ((TextView) notice.findViewById(R.id.headline)).getText().toString());
    }

    @Test
    public void fundsTabListsTwoCashFundsAndARowOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabIndex1).performClick();
        // Idling runs the fragment transaction the tab click queued, so the fragment's view exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.getFragmentManager().findFragmentByTag("fundFragment").getView().findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("澄川货币A", text(list, 0, R.id.title));
        assertEquals("2.4510%", text(list, 0, R.id.rate));
        assertEquals("澄川添利货币B", text(list, 1, R.id.title));
        // Position 1 is the second row, so the started page must carry that row's url.
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("https://app.wealthfund.example/product/fund/900102.html", page.getStringExtra("url"));
    }

    @Test
    public void answersThatArriveAfterTheAppIsClosedAreDropped() throws Exception {
        // FundServer holds its answers, so the tab's request is still open when the screen is
        // destroyed. Release then lets the answer land on a destroyed screen, and the test passes
        // if waitForAnswers sees every call end with no exception.
        FundServer.hold();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tabIndex1).performClick();
        controller.pause().stop().destroy();
        FundServer.release();
        waitForAnswers();
    }

    @Test
    public void hotFundDateIsDottedOnlyFromAnEightCharacterId() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter is fed parsed JSON directly, with no server. A seven-character id is shown
        // as it stands, while "2025061309" comes out as 2025.06.13, its first eight digits split
        // as year, month and day.
        HotFundList data = new Gson().fromJson("{\"code\":1,\"result\":[{\"dateid\":\"2025061\"},"
                + "{\"dateid\":\"2025061309\"}]}", HotFundList.class);
        ListView list = new ListView(main);
        list.setAdapter(new FundHotAdapter(main, data.getResult()));
        assertEquals("基金净值（2025061）", text(list, 0, R.id.value_time));
        assertEquals("基金净值（2025.06.13）", text(list, 1, R.id.value_time));
    }
}

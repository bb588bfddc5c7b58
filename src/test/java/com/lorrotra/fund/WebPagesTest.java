package com.lorrotra.fund;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorrotra.fund.activity.WebBaseActivity;
import com.lorrotra.fund.activity.WebNoticeActivity;
import com.lorrotra.fund.utils.SharedPreferenceUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTestBase {

    @Test
    public void savedTradeAccountIsStoredAndHandedToThePageAndRiskFinishReturnsOk() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_i).performClick();
        // The tab click starts the web screen, and the test builds it from that same intent so the
        // initial URL comes from MainActivity.
        WebBaseActivity web = Robolectric.buildActivity(WebBaseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        assertEquals("https://app.wealthfund.example/product/cash.html", shadowOf(webView).getLastLoadedUrl());

        // The client is taken from the shadow so its callbacks can be called directly, as a real
        // WebView would call them during navigation.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true result means the WebView does not load the ifund link itself. The JSON after
        // "saveTradeAcco&" is the payload, and its userName is UTF-8 percent-encoded.
        assertTrue(client.shouldOverrideUrlLoading(webView, "ifund://saveTradeAcco&{\"tradeAcco\":\"TA0002\","
                + "\"custId\":\"200002\",\"custType\":\"0\",\"certCode\":\"110101199001011234\",\"certType\":\"0\","
                + "\"userName\":\"%E9%99%88%E9%9D%99\"}"));
        String[] keys = {"tradeAcco", "custId", "custType", "certCode", "certType", "userName"};
        String[] values = {"TA0002", "200002", "0", "110101199001011234", "0", "陈静"};
        // Each JSON field must be stored under its own preference key, and userName must be stored
        // decoded. The "" default makes a missing key fail every check, since no expected value is
        // empty.
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], SharedPreferenceUtils.get(web, keys[i], ""));
        }
        String success = "https://app.fundportal.example/my/bank/success2.html";
        // After saving, the activity moves on to a success page; the load is awaited because it
        // does not happen inside the call above.
        waitUntil(() -> success.equals(shadowOf(webView).getLastLoadedUrl()));
        // The test calls onPageFinished itself, as a real WebView would once that page had loaded.
        client.onPageFinished(webView, success);
        String call = shadowOf(webView).getLastLoadedUrl();
        // The page must then receive a javascript: call to appLoginCallBack carrying the stored
        // account JSON. The URL is also the failure message, so a mismatch shows what was loaded.
        assertTrue(call, call.startsWith("javascript:appLoginCallBack('") && call.contains("\"tradeAcco\":\"TA0002\""));
        // A link followed to another site: that page gets no session.
        String other = "https://news.other.org/story.html";
        webView.loadUrl(other);
        client.onPageFinished(webView, other);
        // Because the last loaded URL is still the foreign page, onPageFinished loaded no callback
        // script for it.
        assertEquals(other, shadowOf(webView).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(webView, "ifund://risk_finish"));
        assertTrue(web.isFinishing());
        // The risk_finish link ends the screen with RESULT_OK, which the activity that started it
        // receives.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void onlyTheBackKeyGoesBackInThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBaseActivity.class)
                .putExtra("url", "https://app.wealthapp.example/help.html");
        WebBaseActivity web = Robolectric.buildActivity(WebBaseActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        // The page is given a history, so a back press has somewhere to go.
        shadowOf(webView).setCanGoBack(true);
        // Only the absence of goBack calls is checked here; the return value for this key is not.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        // Back is consumed, calls goBack once and leaves the activity open.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    @Test
    public void noticeViewWidensImagesAndParagraphs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebNoticeActivity.class)
                .putExtra("title", "用户服务协议").putExtra("html", "<div><img src=\"a.png\"></div><p>第一条</p>");
        WebNoticeActivity notice = Robolectric.buildActivity(WebNoticeActivity.class, intent).setup().get();
        assertEquals("用户服务协议", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.my_head22).getVisibility());
        // The HTML is handed to loadDataWithBaseURL, and parsing it lets each element's style be
        // checked on its own.
        Document page = Jsoup.parse(shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // Each selector takes the first match; the sample has exactly one img, one div and one p.
        assertEquals("width: 100%; height: auto;", page.selectFirst("img").attr("style"));
        assertEquals("text-indent: 0pt;", page.selectFirst("div").attr("style"));
        assertEquals("width: 100%; height: auto;", page.selectFirst("p").attr("style"));
    }
}

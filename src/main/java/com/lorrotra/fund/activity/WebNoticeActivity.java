/*
 * Shows a notice screen: a title, headline and time taken from intent extras, and an HTML body
 * rendered in a WebView. The body from the "html" extra is parsed with Jsoup and restyled before
 * loading, so the displayed markup differs from the string that was passed in.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class WebNoticeActivity extends BaseActivity {
    private WebView webview;
    private TextView title, headline, time;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        webview = (WebView) findViewById(R.id.webview);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        headline = (TextView) findViewById(R.id.headline);
        time = (TextView) findViewById(R.id.time);
        final LinearLayout my_head22 = (LinearLayout) findViewById(R.id.my_head22);

        Intent intent = getIntent();
        // An empty or missing title leaves the layout's default text in place.
        if (intent.getStringExtra("title") != null && !intent.getStringExtra("title").equals("")) {
            title.setText(intent.getStringExtra("title"));
        }
        if (intent.getStringExtra("headline") != null && !intent.getStringExtra("headline").equals("")) {
            headline.setText(intent.getStringExtra("headline"));
        } else {
            // The headline row is hidden when either the headline or the time is missing or empty,
            // even if the other one is present.
            my_head22.setVisibility(View.GONE);
        }
        if (intent.getStringExtra("time") != null && !intent.getStringExtra("time").equals("")) {
            time.setText(intent.getStringExtra("time"));
        } else {
            my_head22.setVisibility(View.GONE);
        }
        String html = intent.getStringExtra("html");

        //图片和段落铺满宽度
        Document doc = Jsoup.parse(html);
        // Each image is stretched to the full width with its aspect ratio kept, and its parent's
        // text indent is cleared so the image starts at the left edge.
        Elements images = doc.getElementsByTag("img");
        for (int i = 0; i < images.size(); i++) {
            images.get(i).attr("style", "width: 100%; height: auto;");
            (images.get(i).parent()).attr("style", "text-indent: 0pt;");
        }
        // Each paragraph also gets the full-width style, which replaces any inline style it
        // already had.
        Elements text = doc.getElementsByTag("p");
        for (int i=0;i<text.size();i++){
            text.get(i).attr("style", "width: 100%; height: auto;");
        }
        Log.e("--------------", "html："+html );

        // Loads the restyled document as UTF-8 text/html, not the raw extra that was logged above.
        webview.loadDataWithBaseURL(null, doc.toString(), "text/html", "utf-8", null);
    }
}

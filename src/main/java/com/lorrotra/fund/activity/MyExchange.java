/*
 * Hosts a two-page ViewPager (ExchangeAllFragment, then ExchangeInFragment) with two tab labels
 * and a sliding underline. onCreate wires the back and filter buttons, then initView finds the
 * views, fills fragmentLists and calls initViewPager. That call has to come last, because the
 * adapter reads fragmentLists. Tab clicks set the current page, and the page-change listener moves
 * the underline while scrolling and recolors the labels when a page settles.
 */
package com.lorrotra.fund.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.fragment.ExchangeAllFragment;
import com.lorrotra.fund.fragment.ExchangeInFragment;

import java.util.ArrayList;
import java.util.List;

public class MyExchange extends BaseActivity {

    private TextView mTabPage1, mTabPage2;
    private ViewPager viewPager;
    /**
     * Index order is the page order: 0 is allFragment (page_tab1) and 1 is inFragment (page_tab2).
     */
    private List<Fragment> fragmentLists;
    private ExchangeAllFragment allFragment;
    private ExchangeInFragment inFragment;
    private View tabline;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyExchange.this, MyExchangeFilter.class));
            }
        });

        initView();

    }

    private void initView() {
        mTabPage1 = (TextView) findViewById(R.id.page_tab1);
        mTabPage2 = (TextView) findViewById(R.id.page_tab2);
        tabline = findViewById(R.id.page_tab_line);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        mTabPage1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selecting a page this way also fires onPageScrolled and onPageSelected, so the
                // underline and colors update as they do after a swipe.
                viewPager.setCurrentItem(0);
            }
        });

        mTabPage2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });


        fragmentLists = new ArrayList<Fragment>();
        allFragment = new ExchangeAllFragment();
        inFragment = new ExchangeInFragment();
        fragmentLists.add(allFragment);
        fragmentLists.add(inFragment);

        initViewPager();

    }

    private void initViewPager() {
        //初始化数据
        int width = getResources().getDisplayMetrics().widthPixels;
        // The underline is an eighth of the screen width and is centred in the first fifth. With
        // width 1080: tabwidth is 135, and x is (216 - 135) / 2 = 40 after integer division.
        final int tabwidth = width / 8;
        // Posted so the change runs after tabline is attached and its LinearLayout.LayoutParams
        // exist.
        tabline.post(new Runnable() {

            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabline.getLayoutParams();
                layoutParams.width = tabwidth;
                tabline.setLayoutParams(layoutParams);
                tabline.setX((width / 5 - tabwidth) / 2);
            }
        });

        viewPager.setAdapter(new MyViewPagerAdapter(getFragmentManager()));
        // Set before the listener is added, so onPageSelected does not fire for the first page and
        // the starting tab colors come from the layout.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

    }

    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only asked for pages the FragmentManager does not already hold, so each list entry
            // is handed out once per manager.
            return fragmentLists.get(position);

        }

        @Override
        public int getCount() {
            return fragmentLists.size();
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabline.getLayoutParams();
            // Shifts the underline by one fifth of the screen width per page, on top of the offset
            // from initViewPager. With width 1080, position 0 and offset 0.5, the margin is 1080 ×
            // 0.5 / 5 = 108; position 1 with offset 0 gives 216.
            layoutParams.leftMargin = (int) (getResources().getDisplayMetrics().widthPixels * (position + positionOffset) / 5);
            tabline.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            Log.e("-------------", "position:" + position);
            // Only positions 0 and 1 exist, so any other value leaves the colors as they are.
            switch (position) {
                case 0:
                    mTabPage1.setTextColor(getResources().getColor(R.color.color_blue));
                    mTabPage2.setTextColor(Color.parseColor("#444444"));
                    break;
                case 1:
                    mTabPage1.setTextColor(Color.parseColor("#444444"));
                    mTabPage2.setTextColor(getResources().getColor(R.color.color_blue));
                    break;
            }
        }
    }

}

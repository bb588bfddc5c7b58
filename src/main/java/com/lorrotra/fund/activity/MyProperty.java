/*
 * Shows the user's asset breakdown from values cached in shared preferences. getListData splits
 * the stored total worth into the i金宝 amount and a public-fund remainder. It fills two list rows
 * with each part's share and yesterday's revenue, and stores the shares in float fields that the
 * pie chart views read. onCreate must call getListData before creating the adapter and before
 * initCakeSurfaceView, because both read what it fills. Tapping a row opens a detail screen, or an
 * empty-state screen when that row's amount is not positive, and passes a flag telling which fund
 * was chosen.
 */
package com.lorrotra.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotra.fund.BaseActivity;
import com.lorrotra.fund.R;
import com.lorrotra.fund.adapter.MyPropertySimpleAdapter;
import com.lorrotra.fund.utils.BigDecimalUtils;
import com.lorrotra.fund.utils.DecimalsUtil;
import com.lorrotra.fund.utils.SharedPreferenceUtils;
import com.lorrotra.fund.view.CakeSurfaceView;
import com.lorrotra.fund.view.CakeValue;
import com.lorrotra.fund.view.SimplePieChart;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 我的资产页
 */
public class MyProperty extends BaseActivity {
    /**
     * Container that GameThread redraws every 100 ms while that thread runs.
     */
    RelativeLayout rl_assets_pie_chart;
    ListView listView;
    private TextView myproperty, income_all;
    /**
     * Row maps for the list adapter, filled by getListData; index 0 is always the i金宝 row and
     * index 1 the public-fund row, which the click handler relies on.
     */
    private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private CakeSurfaceView pieChart;
    /**
     * Shares of the total worth as fractions rounded to 4 places (0.25 means 25%); they stay at 0f
     * when the total is zero, and proportion_private is only ever 0.
     */
    private float proportion_private, proportion_public, proportion_i;

    private PieChart mPieChart;
    /**
     * Replaced in getListData by total worth minus the i金宝 amount at scale 2, before any row click
     * can read it.
     */
    String income_public = "--";//公募基金
    /**
     * The i金宝 amount from preferences after DecimalsUtil.thousandDel; parsed as a double when row
     * 0 is tapped.
     */
    String cashSumworthValue = "--";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        myproperty = (TextView) findViewById(R.id.myproperty);
        income_all = (TextView) findViewById(R.id.income_all);
        rl_assets_pie_chart = (RelativeLayout) findViewById(R.id.rl_assets_pie_chart);
        // Both headers show the stored strings as they are, or "0.00" when the key is absent.
        myproperty.setText((String) SharedPreferenceUtils.get(this, "usableBalance", "0.00"));
        income_all.setText((String) SharedPreferenceUtils.get(this, "sumworthValue", "0.00"));


        // Must run before the adapter and pie chart are set up, since both read data and the
        // proportion fields it fills.
        getListData();
        MyPropertySimpleAdapter adapter = new MyPropertySimpleAdapter(MyProperty.this, data, R.layout.list_myproperty,
                new String[]{"img", "rate", "money_all", "money_yes"},
                new int[]{R.id.img, R.id.rate, R.id.money_all, R.id.money});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is i金宝 and sends flag 1; an amount such as "0.00" is not above 0, so the
                // empty-state screen opens instead of the detail screen.
                if (position == 0) {
                    Log.e("*************","cashSumworthValue:" + cashSumworthValue);
                    Log.e("*************","income_public:" + income_public);
                    Intent intent;
                    if (Double.parseDouble(cashSumworthValue) > 0) {
                        intent = new Intent(MyProperty.this, MyPropertyInfo.class);
                    }else {
                        intent = new Intent(MyProperty.this, MyPropertyInfoEmpty.class);
                    }
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent;
                    // Row 1 is the public fund and sends flag 0; with a total of 1000.00 and an
                    // i金宝 amount of 1000.00, income_public is 0.00 and the empty-state screen
                    // opens.
                    if (Double.parseDouble(income_public) > 0) {
                        intent = new Intent(MyProperty.this, MyPropertyInfo.class);
                    }else {
                        intent = new Intent(MyProperty.this, MyPropertyInfoEmpty.class);
                    }
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
            }
        });
        // 初始化饼状图
        initCakeSurfaceView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Gives the chart two slices, public fund then i金宝, each sized by its proportion and coloured
     * by a hex string; when the total is zero both sizes are 0f.
     */
    private void initCakeSurfaceView() {
        pieChart = (CakeSurfaceView) findViewById(R.id.assets_pie_chart);
        List<CakeValue> pieData = new ArrayList<>();
        pieData.add(new CakeValue("公募基金\ue582", proportion_public, "#1E6DEF"));
        pieData.add(new CakeValue("i金宝\ue582", proportion_i, "#FF5A5F"));
        pieChart.setData(pieData);
    }

    /**
     * Builds the two list rows from the cached total and i金宝 amount, with the public fund as the
     * remainder; empty strings are the defaults for missing keys.
     */
    private void getListData() {
        //公募基金 = 总资产 - i金宝基金
        String sumworthValue = DecimalsUtil.thousandDel((String) SharedPreferenceUtils.get(MyProperty.this, "sumworthValue", ""));
        cashSumworthValue = DecimalsUtil.thousandDel((String) SharedPreferenceUtils.get(MyProperty.this, "cashSumworthValue", ""));
        // Example: total 1000.00 and i金宝 250.00 give income_public "750.00".
        income_public = BigDecimalUtils.sub(sumworthValue, cashSumworthValue, 2);
        // Only these three spellings of zero take the early return, which uses grey rings and
        // 0.00% shares and skips the divisions below, whose divisor is this total.
        if (sumworthValue.trim().equals("0") || sumworthValue.trim().equals("0.0")
                || sumworthValue.trim().equals("0.00")){
            Map<String, Object> listData = new HashMap();
            listData.put("img", R.drawable.ring_gray);
            listData.put("rate", "i金宝（占比：0.00%）");
            // Only this branch rounds the i金宝 amount to 2 places; the normal branch shows it
            // unrounded.
            listData.put("money_all", BigDecimalUtils.round(cashSumworthValue, 2));
            // A stored revenue containing "暂无收益" shows as "0.00"; any other value is shown as
            // stored.
            if (((String) SharedPreferenceUtils.get(MyProperty.this, "cashYesterdayRevenue", "")).contains("暂无收益")) {
                listData.put("money_yes", "0.00");
            } else {
                listData.put("money_yes", (String) SharedPreferenceUtils.get(MyProperty.this, "cashYesterdayRevenue", ""));
            }
            data.add(listData);

            Map<String, Object> map = new HashMap();
            map.put("img", R.drawable.ring_gray);
            map.put("rate", "公募基金（占比：0.00%）");
            map.put("money_all", income_public);

            if (((String) SharedPreferenceUtils.get(MyProperty.this, "foundYesterdayRevenue", "")).contains("暂无收益")) {
                map.put("money_yes", "0.00");
            } else {
                map.put("money_yes", (String) SharedPreferenceUtils.get(MyProperty.this, "foundYesterdayRevenue", ""));
            }
            data.add(map);
            return;
        }

        // Scale 4 keeps two decimals once shown as a percentage: 750.00 / 1000.00 gives "0.7500",
        // so proportion_public is 0.75 and rate_i below is 0.25.
        String rate_public = BigDecimalUtils.div(income_public, sumworthValue, 4);
        proportion_public = Float.parseFloat(rate_public);

        String rate_i = BigDecimalUtils.div(cashSumworthValue, sumworthValue, 4);
        proportion_i = Float.parseFloat(rate_i);

        proportion_private = 0;

        Map<String, Object> listData = new HashMap();
        listData.put("img", R.drawable.ring_red);
        listData.put("rate", "i金宝（占比：" + DecimalsUtil.percent(rate_i) + "）");
        // Shown as read, unlike the zero-total branch.
        listData.put("money_all", cashSumworthValue);
        if (((String) SharedPreferenceUtils.get(MyProperty.this, "cashYesterdayRevenue", "")).contains("暂无收益")) {
            listData.put("money_yes", "0.00");
        } else {
            listData.put("money_yes", (String) SharedPreferenceUtils.get(MyProperty.this, "cashYesterdayRevenue", ""));
        }
        data.add(listData);

        Map<String, Object> map = new HashMap();
        map.put("img", R.drawable.ring_blue);
        map.put("rate", "公募基金（占比：" + DecimalsUtil.percent(rate_public) + "）");
        map.put("money_all", income_public);

        // Same placeholder rule as the i金宝 row, applied to the public-fund revenue key.
        if (((String) SharedPreferenceUtils.get(MyProperty.this, "foundYesterdayRevenue", "")).contains("暂无收益")) {
            map.put("money_yes", "0.00");
        } else {
            map.put("money_yes", (String) SharedPreferenceUtils.get(MyProperty.this, "foundYesterdayRevenue", ""));
        }
        data.add(map);
    }






    /**
     * 设置饼状图
     */
    private void initChart() {

        mPieChart = (PieChart) findViewById(R.id.chart);

        // With percent values on, the chart turns the two proportions into percentages of their
        // sum before PercentFormatter prints them.
        mPieChart.setUsePercentValues(true);//设置显示百分比
        //设置Description
        Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);
        mPieChart.setExtraOffsets(5, 5, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        //设置环形图中间透明
        mPieChart.setDrawHoleEnabled(true);
        //设置环形图为白色
        mPieChart.setHoleColor(Color.WHITE);


        // The red, 24f centre text set here is overridden further down by color_76 at 15f, because
        // later calls replace these settings.
        mPieChart.setDrawCenterText(true);

        //设置中心文字颜色
        mPieChart.setCenterTextColor(Color.RED);
        //设置中心文字的大小
        mPieChart.setCenterTextSize(24f);
        //设置环形图半径
        mPieChart.setHoleRadius(78);

        //设置半透明圆圈
        mPieChart.setTransparentCircleColor(Color.WHITE);
        //设置半透明圆圈透明度
        mPieChart.setTransparentCircleAlpha(110);
        //设置半透明圆圈半径
        mPieChart.setTransparentCircleRadius(40f);

        //设置饼状图是否可以旋转默认true
        mPieChart.setRotationEnabled(true);
        //设置旋转角度
        mPieChart.setRotationAngle(10);
        //设置点击是否高亮
        mPieChart.setHighlightPerTapEnabled(true);

        //设置Legend
        Legend l = mPieChart.getLegend();
        // getLegend returns the chart's single Legend, so l and l2 below are the same object and
        // BELOW_CHART_CENTER replaces this position.
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setXEntrySpace(0f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        Legend l2 = mPieChart.getLegend();
        l2.setForm(Legend.LegendForm.LINE);
        l2.setFormSize(10);
        l2.setTextColor(Color.BLACK);
        l2.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

        mPieChart.setDrawEntryLabels(true);
        mPieChart.setEntryLabelColor(Color.BLACK);
        //设置实体标签的字体大小
        mPieChart.setEntryLabelTextSize(10f);


        mPieChart.animateY(1000, Easing.EasingOption.EaseInQuad);//设置动画

        ArrayList<PieEntry> yVals = new ArrayList<>();




        // Entry order must match getPieChartColors: the first slice, i金宝, takes red, and the
        // second, the public fund, takes blue.
        yVals.add(new PieEntry(proportion_i, ""));
        yVals.add(new PieEntry(proportion_public, ""));



        //设置中间文字
        mPieChart.setCenterText("基金配置");
        mPieChart.setCenterTextColor(getResources().getColor(R.color.color_76));
        mPieChart.setCenterTextSize(15f);


        // The empty label leaves no data-set name in the legend.
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(getPieChartColors());

        PieData data = new PieData();
        data.setDataSet(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);//设置字图大小
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);//设置数据源

        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();//刷新
    }

    /**
     * 设置饼状图颜色
     */
    private ArrayList<Integer> getPieChartColors() {
        // Colour order is index-aligned with the entries added in initChart.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.color_chart_red));
        colors.add(getResources().getColor(R.color.color_chart_blue));
        return colors;
    }




    private void initSimpleChart() {

        // 饼状图
        SimplePieChart simplePieChart = (SimplePieChart) findViewById(R.id.chart2);

        // Values and colours are paired by index, i金宝 in red then public fund in blue, matching
        // the hex colours used for the CakeSurfaceView slices.
        simplePieChart.initSrc(new float[]{proportion_i, proportion_public},
                new String[]{ "#FF5A5F", "#1E6DEF"},
                new SimplePieChart.OnItemClickListener() {
                    @Override
                    public void click(int position) {
                    }
                });

    }





    /**
     * Asks for a redraw of the chart container about every 100 ms until the running thread is
     * interrupted.
     */
    class GameThread implements Runnable {
        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Catching the exception clears the interrupt flag, so it is set again here;
                    // the loop test then ends the loop after one more redraw request.
                    Thread.currentThread().interrupt();
                }
                // postInvalidate is used because it may be called from a non-UI thread, and it
                // queues the redraw on the UI thread.
                rl_assets_pie_chart.postInvalidate();
            }
        }
    }
}

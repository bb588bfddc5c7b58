// Stand-in for the MPAndroidChart 3.0.x chart library (not served by any registry), used only by
// the uncalled MyProperty.initChart(): the data set of a pie and how its values are labelled.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {

    private PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public void setDataSet(PieDataSet dataSet) { this.dataSet = dataSet; }

    public void setValueFormatter(PercentFormatter formatter) { valueFormatter = formatter; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public void setValueTextColor(int color) { valueTextColor = color; }
}

// Stand-in for the MPAndroidChart 3.0.x chart library (not served by any registry), used only by
// the uncalled MyProperty.initChart(): the chart's description text.
package com.github.mikephil.charting.components;

public class Description {

    private String text;

    public void setText(String text) { this.text = text; }
}

// Stand-in for the MPAndroidChart 3.0.x chart library (not served by any registry), used only by
// the uncalled MyProperty.initChart(): the legend settings a PieChart holds.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition { RIGHT_OF_CHART_CENTER, BELOW_CHART_CENTER }

    public enum LegendForm { LINE }

    private LegendPosition position;
    private LegendForm form;
    private float xEntrySpace, yEntrySpace, yOffset, formSize;
    private int textColor;

    public void setPosition(LegendPosition position) { this.position = position; }

    public void setForm(LegendForm form) { this.form = form; }

    public void setXEntrySpace(float space) { xEntrySpace = space; }

    public void setYEntrySpace(float space) { yEntrySpace = space; }

    public void setYOffset(float offset) { yOffset = offset; }

    public void setFormSize(float size) { formSize = size; }

    public void setTextColor(int color) { textColor = color; }
}

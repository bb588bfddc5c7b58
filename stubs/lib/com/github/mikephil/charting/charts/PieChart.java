// Stand-in for the MPAndroidChart 3.0.x chart library (not served by any registry), used only by
// the uncalled MyProperty.initChart(): a View that keeps the settings and data it is given. No
// chart is drawn (the library's renderer is not rebuilt); animateY only records its arguments.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/**
 * Extends View directly, whereas the library's PieChart descends from its Chart base, a ViewGroup.
 */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private Description description;
    private PieData data;
    private String centerText;
    private Easing.EasingOption animationEasing;
    private Object[] highlights;
    private boolean usePercentValues, drawHole, drawCenterText, rotationEnabled, highlightPerTap, drawEntryLabels;
    private int holeColor, centerTextColor, transparentCircleColor, transparentCircleAlpha, entryLabelColor, animationMillisY;
    private float dragDecelerationFrictionCoef, centerTextSize, holeRadius, transparentCircleRadius, rotationAngle, entryLabelTextSize;
    private float[] extraOffsets;

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public Legend getLegend() { return legend; }

    public void setDescription(Description description) { this.description = description; }

    /**
     * Only keeps the reference, whereas the library's setData also recomputes value ranges, legend
     * and offsets from the data.
     */
    public void setData(PieData data) { this.data = data; }

    public void setCenterText(String text) { centerText = text; }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) { extraOffsets = new float[]{left, top, right, bottom}; }

    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleColor(int color) { holeColor = color; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setCenterTextColor(int color) { centerTextColor = color; }

    public void setCenterTextSize(float size) { centerTextSize = size; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public void setRotationAngle(float angle) { rotationAngle = angle; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }

    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animationMillisY = durationMillis;
        animationEasing = easing;
    }

    // The caller passes only null (clear every highlight).
    public void highlightValues(Object[] highlights) { this.highlights = highlights; }
}

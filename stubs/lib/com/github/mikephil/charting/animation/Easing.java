// Stand-in for the MPAndroidChart 3.0.x chart library (not served by any registry), used only by
// the uncalled MyProperty.initChart(): the easing choice passed to PieChart.animateY.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { EaseInQuad }
}

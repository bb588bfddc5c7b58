// Stand-in for the MPAndroidChart 3.0.x chart library (not served by any registry), used only by
// the uncalled MyProperty.initChart(): the value formatter handed to PieData; it only marks the
// choice of percent labels, as nothing here draws the values.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}

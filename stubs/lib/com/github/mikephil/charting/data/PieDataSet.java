// Stand-in for the MPAndroidChart 3.0.x chart library (not served by any registry), used only by
// the uncalled MyProperty.initChart(): the slices of a pie with their colours and spacing.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors;
    private float sliceSpace, selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setSliceSpace(float space) { sliceSpace = space; }

    public void setSelectionShift(float shift) { selectionShift = shift; }

    public void setColors(List<Integer> colors) { this.colors = colors; }
}

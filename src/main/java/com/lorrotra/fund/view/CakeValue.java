package com.lorrotra.fund.view;

/**
 * One slice of a CakeSurfaceView: its label, its share and its colour ("#RRGGBB").
 */
public class CakeValue {

    private String label;
    private float value;
    private String colorHex;

    public CakeValue(String label, float value, String colorHex) {
        this.label = label;
        this.value = value;
        this.colorHex = colorHex;
    }

    public float getValue() {
        return value;
    }

    public String getColorHex() {
        return colorHex;
    }
}

package com.lorrotra.fund.utils;

import android.content.Context;

/**
 * Colour blending for the header that fades while the page scrolls.
 */
public class ColorUtil {

    /**
     * The colour between two colour resources at fraction (0 gives the start colour, 1 the end
     * colour), each ARGB channel interpolated linearly.
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorRes, int endColorRes) {
        int start = context.getResources().getColor(startColorRes);
        int end = context.getResources().getColor(endColorRes);
        int a = blend((start >>> 24) & 0xff, (end >>> 24) & 0xff, fraction);
        int r = blend((start >> 16) & 0xff, (end >> 16) & 0xff, fraction);
        int g = blend((start >> 8) & 0xff, (end >> 8) & 0xff, fraction);
        int b = blend(start & 0xff, end & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int start, int end, float fraction) {
        return Math.round(start + (end - start) * fraction);
    }
}

package com.lorrotra.fund.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on decimal texts. An empty text counts as 0. Results are plain texts rounded
 * half up to the given number of decimals.
 */
public class BigDecimalUtils {

    private static BigDecimal toDecimal(String text) {
        if (text == null || text.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(text.trim());
    }

    /**
     * a - b, e.g. sub("1000.00", "250.00", 2) gives "750.00".
     */
    public static String sub(String a, String b, int scale) {
        return toDecimal(a).subtract(toDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a / b, e.g. div("750.00", "1000.00", 4) gives "0.7500". A zero divisor gives 0 (the share
     * of an empty total), e.g. "0.0000".
     */
    public static String div(String a, String b, int scale) {
        BigDecimal divisor = toDecimal(b);
        if (divisor.signum() == 0) {
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        return toDecimal(a).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * v rounded to scale decimals, e.g. round("250", 2) gives "250.00".
     */
    public static String round(String v, int scale) {
        return toDecimal(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}

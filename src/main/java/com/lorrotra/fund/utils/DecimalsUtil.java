package com.lorrotra.fund.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Helpers for the decimal texts the server sends.
 */
public class DecimalsUtil {

    /**
     * True when the text is a plain decimal number that Double.parseDouble reads, e.g. "12.50" or
     * "-0.3"; false for texts such as "暂无收益" or "1,234.00".
     */
    public static boolean isNub(String text) {
        return text != null && text.trim().matches("[-+]?\\d+(\\.\\d+)?");
    }

    /**
     * A fraction as a percentage with two decimals, e.g. "0.2500" gives "25.00%".
     */
    public static String percent(String fraction) {
        return new BigDecimal(fraction.trim()).multiply(new BigDecimal(100))
                .setScale(2, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    /**
     * Removes the thousands separators, e.g. "12,500.00" gives "12500.00". An empty text (nothing
     * stored) gives "0", so the result can always be parsed as a number.
     */
    public static String thousandDel(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "0";
        }
        return text.trim().replace(",", "");
    }
}

package com.lorrotra.fund.utils;

import java.math.BigDecimal;

/**
 * Text forms of amounts and mobile numbers for display.
 */
public class NumberUtils {

    /**
     * Plain amount text without exponent, e.g. 1E+6 gives "1000000". A null amount gives "".
     */
    public static String BigDecimalToString(BigDecimal amount) {
        if (amount == null) {
            return "";
        }
        return amount.toPlainString();
    }

    /**
     * Masks the middle four digits of an 11-digit mobile, e.g. "13812345678" gives "138****5678".
     * Any other text, "" included, is returned unchanged.
     */
    public static String HidePhone(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}

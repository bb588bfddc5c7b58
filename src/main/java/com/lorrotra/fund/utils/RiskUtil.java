package com.lorrotra.fund.utils;

/**
 * Display texts of the customer risk tolerance and of the product risk level, both given as the
 * numeric texts "1" to "5".
 */
public class RiskUtil {

    private static final String[] CUSTOMER_LEVELS = {"安全型", "保守型", "稳健型", "积极型", "激进型"};
    private static final String[] PRODUCT_LEVELS = {"低风险", "中低风险", "中风险", "中高风险", "高风险"};

    /**
     * "1" to "5" give 安全型, 保守型, 稳健型, 积极型, 激进型; anything else (no risk test done)
     * gives "".
     */
    public static String customer_value(String tolerance) {
        return label(CUSTOMER_LEVELS, tolerance);
    }

    /**
     * "1" to "5" give 低风险, 中低风险, 中风险, 中高风险, 高风险; anything else gives "".
     */
    public static String produce_value(String productRiskValue) {
        return label(PRODUCT_LEVELS, productRiskValue);
    }

    private static String label(String[] levels, String value) {
        for (int i = 0; i < levels.length; i++) {
            if (String.valueOf(i + 1).equals(value)) {
                return levels[i];
            }
        }
        return "";
    }
}

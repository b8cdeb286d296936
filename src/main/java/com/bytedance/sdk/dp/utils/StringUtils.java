package com.bytedance.sdk.dp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class StringUtils {

    private StringUtils() {
    }

    /** Cuts the text to at most max characters, ending it with "..." when cut. */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /** 12345 with 1 decimal gives "1.2万"; counts below 10000 stay as they are. */
    public static String formatCount(long count, int decimals) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal value = new BigDecimal(count).divide(new BigDecimal(10000), decimals, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + "万";
    }
}

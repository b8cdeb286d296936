package com.bytedance.sdk.dp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Counts as the pages show them. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Below ten thousand the count itself, else in 万 with at most {@code digits} decimals: 12345 gives "1.23万". */
    public static String formatCount(long count, int digits) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), digits, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + "万";
    }
}

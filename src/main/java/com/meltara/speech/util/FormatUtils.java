/*
 * Small number and time formatting helpers, all static; formatDecimal shares one DecimalFormat
 * instance.
 */
package com.meltara.speech.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;

/**
 * 通用格式化工具。
 *
 * <p>提供三类能力：
 * <ul>
 *   <li>{@link #isWholeNumber(float)} —— 判断数值是否为整数</li>
 *   <li>{@link #formatDuration(long)} —— 把毫秒格式化为 {@code mm:ss} / {@code HH:mm:ss}</li>
 *   <li>{@link #formatDecimal(Object)} —— 以"#.###"格式最多保留 3 位小数</li>
 * </ul>
 */
public class FormatUtils {

    /** 最多保留 3 位小数的数值格式 */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.###");

    /** 判断数值是否为整数（小数部分为 0）。 */
    public static boolean isWholeNumber(float value) {
        // The int cast truncates toward zero, so 3.0 leaves 0 and gives true, while 2.5 leaves 0.5
        // and gives false.
        return value - (int) value == 0;
    }

    /**
     * 将毫秒时长格式化为 {@code mm:ss}，超过 1 小时则为 {@code HH:mm:ss}；
     * 不在合法区间（<=0 或 >= 1 天）则返回 "00:00"。
     */
    public static String formatDuration(long duration) {
        if (duration <= 0 || duration >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // e.g. 3,725,000 ms is 3725 s: seconds 5, then 62 minutes gives minutes 2 and 1 hour,
        // formatted "01:02:05".
        duration /= 1000;
        long mtemp = 0, btemp = 0;
        mtemp = duration % 60;
        duration /= 60;
        if (duration > 0) {
            StringBuilder sbResult = new StringBuilder();
            Formatter fmt = new Formatter(sbResult, Locale.getDefault());
            btemp = duration % 60;
            duration /= 60;
            if (duration > 0) {
                return fmt.format("%02d:%02d:%02d", duration, btemp, mtemp).toString();
            } else {
                return fmt.format("%02d:%02d", btemp, mtemp).toString();
            }
        }
        // Reached below one minute, e.g. 45,000 ms gives "00:45"; a positive value under 1000 ms
        // truncates to "00:00".
        return new Formatter(new StringBuilder(), Locale.getDefault()).format("%02d:%02d", 0L, mtemp).toString();
    }

    /** 以 "#.###" 格式将数值四舍五入到 3 位小数后转成字符串。 */
    public static String formatDecimal(Object owner) {
        // A toString that isn't a decimal number makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(owner.toString());

        // Rounds half up to 3 places, e.g. 1.2345 becomes 1.235; the "#.###" pattern then drops
        // trailing zeros, so 2.500 prints "2.5".
        bigDecimal = bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP);

        return decimalFormat.format(bigDecimal);
    }
}

/*
 * Turns a repeat mask of '0'/'1' day flags into English weekday names, with fixed labels for the
 * all-set and all-clear masks.
 */
package com.norrivan.smart.utils;

/**
 * DESCRIPTION : 时间类型转换
 */
public class TimeTypeUtil {
    private static final String TAG = "TimeTypeUtil";

    public static String getRepeatDay(String day) {
        String ret = "";
        // A null or empty mask yields the empty string.
        if (null == day||"".equals(day)) {
            return ret;
        }
        {
            // The six-ones mask skips the per-day checks and yields the empty string. Any other
            // mask needs at least seven characters, or charAt throws.
            if ("111111".equals(day)) {//星期模式每天
            } else {

                if (day.charAt(0) == '1') {//下标0为周日，下标6为周一
                    ret = "Sunday " + ret;
                }
                if (day.charAt(1) == '1') {
                    ret = "Saturday " + ret;
                }
                if (day.charAt(2) == '1') {
                    ret = "Friday " + ret;
                }
                if (day.charAt(3) == '1') {
                    ret = "Thursday " + ret;
                }
                if (day.charAt(4) == '1') {
                    ret = "Wednesday " + ret;
                }
                if (day.charAt(5) == '1') {
                    ret = "Tuesday " + ret;
                }
                // Each name is prepended, so the output runs from index 6 down to 0 and keeps a
                // trailing space: "1000001" gives "Monday Sunday ".
                if (day.charAt(6) == '1') {
                    ret = "Monday " + ret;
                }

            }
            // These whole-mask checks run last and replace any per-day text built above.
            if (day.equals("1111111")) {//永远每天
                ret = "Everyday";
            }
            if (day.equals("0000000")) {//单次
                ret = "Only once";
            }


        }
        return ret;
    }

}

package com.norrivan.smart.utils;

import android.content.Context;

import com.norrivan.smart.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing.
 */
public class DatetimeUtil {

    public static String date2Str(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Text that does not match the pattern gives the current time.
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * How long ago a time was: "just now", minutes, hours or days, or the date after a week.
     */
    public static String friendlyTime(Context context, Long millis) {
        long ago = (System.currentTimeMillis() - millis) / 60000;
        if (ago < 1) {
            return context.getString(R.string.time_just_now);
        } else if (ago < 60) {
            return context.getString(R.string.time_minutes_ago, ago);
        } else if (ago < 24 * 60) {
            return context.getString(R.string.time_hours_ago, ago / 60);
        } else if (ago < 7 * 24 * 60) {
            return context.getString(R.string.time_days_ago, ago / 60 / 24);
        }
        return date2Str(new Date(millis), "yyyy-MM-dd HH:mm");
    }
}

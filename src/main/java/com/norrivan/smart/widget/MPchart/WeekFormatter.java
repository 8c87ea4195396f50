package com.norrivan.smart.widget.MPchart;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Labels the week bars: x is 0 for the current week and -n for n weeks back, labelled with
 * the date the week starts.
 */
public class WeekFormatter implements IAxisValueFormatter {

    private final Calendar mCalendar;
    private final SimpleDateFormat mFormat;

    public WeekFormatter(Context context, Calendar calendar) {
        mCalendar = calendar;
        mFormat = new SimpleDateFormat("M/d", context.getResources().getConfiguration().locale);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Calendar day = (Calendar) mCalendar.clone();
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        day.add(Calendar.WEEK_OF_YEAR, Math.round(value));
        return mFormat.format(day.getTime());
    }
}

package com.norrivan.smart.widget.MPchart;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Labels the day bars: x is 0 for the current day and -n for n days back, labelled with
 * that day's date.
 */
public class DayFormatter implements IAxisValueFormatter {

    private final Calendar mCalendar;
    private final SimpleDateFormat mFormat;

    public DayFormatter(Context context, Calendar calendar) {
        mCalendar = calendar;
        mFormat = new SimpleDateFormat("M/d", context.getResources().getConfiguration().locale);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Calendar day = (Calendar) mCalendar.clone();
        day.add(Calendar.DAY_OF_MONTH, Math.round(value));
        return mFormat.format(day.getTime());
    }
}

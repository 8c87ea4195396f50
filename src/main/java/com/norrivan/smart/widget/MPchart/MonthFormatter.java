package com.norrivan.smart.widget.MPchart;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormatSymbols;

/**
 * Labels the month bars: x is the month's index (January is 0) plus 12 for this year's months,
 * so it is labelled with the month's short name.
 */
public class MonthFormatter implements IAxisValueFormatter {

    private final String[] mMonths;

    public MonthFormatter(Context context) {
        mMonths = new DateFormatSymbols(context.getResources().getConfiguration().locale).getShortMonths();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mMonths[(Math.round(value) % 12 + 12) % 12];
    }
}

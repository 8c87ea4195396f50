// Stand-in for MPAndroidChart 3.0 (not served): only what the app calls, drawn plainly.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its line, its labels and the values its labels stand at. Grid lines are not drawn. */
public abstract class AxisBase {
    /** The values at which labels are drawn, set when the chart gets its data. */
    public float[] mEntries = new float[0];
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected int mAxisLineColor = 0xFF888888;
    protected float mTextSize = 10f;
    protected IAxisValueFormatter mFormatter;

    /** The chart draws no y axis, so only the x axis' settings count. */
    public void setEnabled(boolean enabled) { }
    public void setDrawGridLines(boolean enabled) { }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public void setTextSize(float size) { mTextSize = size; }
    /** Every bar gets its label, so the count is not needed. */
    public void setLabelCount(int count) { }
    /** Bars always rise from zero here. */
    public void setAxisMinimum(float min) { }
    public void setValueFormatter(IAxisValueFormatter f) { mFormatter = f; }

    public float getTextSize() { return mTextSize; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public int getAxisLineColor() { return mAxisLineColor; }

    /** The label of a value: the formatter's text, or the value itself. */
    public String getFormattedLabel(float value) {
        return mFormatter == null ? String.valueOf(value) : mFormatter.getFormattedValue(value, this);
    }
}

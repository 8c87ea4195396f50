// Stand-in for MPAndroidChart 3.0 (not served): only what the app calls, drawn plainly.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its line, labels and the values its labels stand at. */
public abstract class AxisBase {
    /** The values at which labels are drawn, set when the chart gets its data. */
    public float[] mEntries = new float[0];
    protected boolean mEnabled = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;
    protected boolean mDrawAxisLine = true;
    protected int mAxisLineColor = 0xFF888888;
    protected float mTextSize = 10f;
    protected int mLabelCount = 6;
    protected Float mAxisMinimum;
    protected IAxisValueFormatter mFormatter;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setTextSize(float size) { mTextSize = size; }
    public float getTextSize() { return mTextSize; }
    public void setLabelCount(int count) { mLabelCount = count; }
    public int getLabelCount() { return mLabelCount; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public Float getAxisMinimum() { return mAxisMinimum; }
    public void setValueFormatter(IAxisValueFormatter f) { mFormatter = f; }

    /** The label of a value: the formatter's text, or the value itself. */
    public String getFormattedLabel(float value) {
        return mFormatter == null ? String.valueOf(value) : mFormatter.getFormattedValue(value, this);
    }
}

// Stand-in for MPAndroidChart 3.0 (not served): only what the app calls, drawn plainly.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars with one colour and a value text style. */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;
    private int mColor = 0xFF8CEAFF;
    private int mValueTextColor = 0xFF000000;
    private float mValueTextSize = 10f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        mEntries = yVals;
    }

    public void setColor(int color) { mColor = color; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public void setValueTextSize(float size) { mValueTextSize = size; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public int getColor() { return mColor; }
    @Override public int getValueTextColor() { return mValueTextColor; }
    @Override public float getValueTextSize() { return mValueTextSize; }
}

// Stand-in for MPAndroidChart 3.0 (not served): only what the app calls, drawn plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;

/**
 * A bar chart: bars side by side in the order of their x values, heights scaled to the largest,
 * each value above its bar and the x axis labels below. Zoom, drag and animation are not drawn.
 */
public class BarChart extends View {
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private BarData mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * The description is never drawn here, whereas the library's chart draws its text in a corner.
     */
    public void setDescription(Description desc) { }
    public void setPinchZoom(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    /** Takes the data and puts the x axis labels at the bars' x values. */
    public void setData(BarData data) {
        mData = data;
        int n = data.getDataSets().isEmpty() ? 0 : data.getDataSets().get(0).getEntryCount();
        float[] entries = new float[n];
        for (int i = 0; i < n; i++) {
            entries[i] = data.getDataSets().get(0).getEntryForIndex(i).getX();
        }
        Arrays.sort(entries);
        mXAxis.mEntries = entries;
        invalidate();
    }

    public void animateY(int durationMillis) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getDataSets().isEmpty()) {
            return;
        }
        // Only the first data set is drawn in this stub; the library's chart draws every set in
        // the data.
        IBarDataSet set = mData.getDataSets().get(0);
        int n = set.getEntryCount();
        float density = getResources().getDisplayMetrics().density;
        float labelSize = mXAxis.getTextSize() * density, valueSize = set.getValueTextSize() * density;
        float bottom = getHeight() - labelSize * 2, top = valueSize * 2;
        float max = 0;
        for (int i = 0; i < n; i++) {
            max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        // Bars sit in equal slots by the order of their x values, so gaps between x values are
        // lost, unlike the library's chart, which places each bar at its own x.
        float slot = getWidth() / (float) Math.max(n, 1);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            int place = Arrays.binarySearch(mXAxis.mEntries, e.getX());
            if (place < 0) {
                place = i;
            }
            float cx = slot * place + slot / 2;
            float h = max <= 0 ? 0 : (bottom - top) * e.getY() / max;
            mPaint.setColor(set.getColor());
            canvas.drawRect(cx - slot / 3, bottom - h, cx + slot / 3, bottom, mPaint);
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(valueSize);
            canvas.drawText(String.valueOf(e.getY()), cx, bottom - h - valueSize / 2, mPaint);
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setTextSize(labelSize);
                canvas.drawText(mXAxis.getFormattedLabel(e.getX()), cx, getHeight() - labelSize / 2, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(0, bottom, getWidth(), bottom, mPaint);
        }
    }
}

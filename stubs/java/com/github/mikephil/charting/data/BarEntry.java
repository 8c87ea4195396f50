// Stand-in for MPAndroidChart 3.0 (not served): only what the app calls, drawn plainly.
package com.github.mikephil.charting.data;

/** One bar: its position x and its height y. */
public class BarEntry {
    private final float mX;
    private final float mY;

    public BarEntry(float x, float y) { mX = x; mY = y; }
    public float getX() { return mX; }
    public float getY() { return mY; }
}

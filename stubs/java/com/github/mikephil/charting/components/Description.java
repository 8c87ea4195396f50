// Stand-in for MPAndroidChart 3.0 (not served): only what the app calls, drawn plainly.
package com.github.mikephil.charting.components;

/** The chart's description text; the app only clears it. */
public class Description {
}

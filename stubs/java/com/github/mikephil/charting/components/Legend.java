// Stand-in for MPAndroidChart 3.0 (not served): only what the app calls, drawn plainly.
package com.github.mikephil.charting.components;

/** The legend, which this stand-in never draws. */
public class Legend {
    public void setEnabled(boolean enabled) { }
}

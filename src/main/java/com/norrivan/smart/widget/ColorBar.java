/*
 * Turns a seek bar into a hue picker whose progress walks the edge of the RGB colour cube in six
 * 256-step segments: red, yellow, green, cyan, blue, magenta and back toward red. getRGBValue maps
 * the progress to a colour, and setProgress(int[]) maps a colour back to a progress.
 */
package com.norrivan.smart.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * 进度条颜色bar
 */
public class ColorBar extends AppCompatSeekBar {

    /**
     * The value is 1534, so progress 0 to 1534 covers all six segments, each with one channel
     * rising or falling.
     */
    private static final int MAX_PROGRESS = 6 * 256 - 2;

    public ColorBar(Context context) {
        super(context);
        setMax(ColorBar.MAX_PROGRESS);
    }

    public ColorBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setMax(ColorBar.MAX_PROGRESS);
    }

    public ColorBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setMax(ColorBar.MAX_PROGRESS);
    }

    public int[] getRGBValue() {
        int pro = this.getProgress();
        int r = 0;
        int g = 0;
        int b = 0;
        if (pro >= 0 && pro < 256) {
            r = 255;
            g = pro;
            b = 0;
        } else if (255 < pro && pro < 512) {
            r = 511 - pro;
            g = 255;
            b = 0;
        } else if (511 < pro && pro < 768) {
            r = 0;
            g = 255;
            b = pro - 512;
        } else if (767 < pro && pro < 1024) {
            r = 0;
            g = 1023 - pro;
            b = 255;
        } else if (1023 < pro && pro < 1280) {
            r = pro - 1024;
            g = 0;
            b = 255;
        } else if (1279 < pro && pro < 1535) {
            r = 255;
            g = 0;
            b = 1535 - pro;
        }
        return new int[]{r, g, b};
    }

    /**
     * Needs at least three elements, and the first test that matches wins, so {255,255,0} gives
     * 255. A colour off the cube edge, such as {100,100,100}, matches no test and sets progress 0
     * (red). Example: {0,255,100} reaches the third test and gives 512 + 100 = 612.
     */
    public void setProgress(int[] rgb) {
        int r = rgb[0];
        int g = rgb[1];
        int b = rgb[2];
        int pro = 0;
        if (r == 255 && b == 0) {
            pro = g; //0-255
        } else if (g == 255 && b == 0) {
            pro = 511 - r; //256-511
        } else if (r == 0 && g == 255) {
            pro = 512 + b;  //512-767
        } else if (r == 0 && b == 255) {
            pro = 1023 - g; //768-1023
        } else if (g == 0 && b == 255) {
            pro = 1024 + r; //1024-1279
        } else if (r == 255 && g == 0) {
            pro = 1535 - b; //1280-1535
        }
        this.setProgress(pro);
    }
}

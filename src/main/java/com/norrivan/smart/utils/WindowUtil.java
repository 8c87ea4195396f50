package com.norrivan.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Window and size helpers.
 */
public class WindowUtil {

    /**
     * Dims (alpha below 1) or restores the window of the activity behind a popup.
     */
    public static void setBackgroundAlpha(Context context, float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

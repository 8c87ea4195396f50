/*
 * Adds a top gap above the first RecyclerView item only, with the size given in dp and converted
 * to pixels once.
 */
package com.norrivan.smart.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * RecyclerView第一项的顶部间距
 */

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private int pxSpace;

    public MyItemDecoration(Context context, int space) {
        // applyDimension multiplies by display density and the cast truncates: space 5 at density
        // 1.5 gives 7.5, so 7 px.
        pxSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Other items keep outRect as passed in, so they get no added offset.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = pxSpace;
        }
    }
}

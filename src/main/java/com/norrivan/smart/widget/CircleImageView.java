/*
 * Draws its content inside the largest circle centred in the view. A plain colour drawable is
 * painted directly as a filled circle, and any other drawable is drawn by ImageView under a
 * circular clip.
 */
package com.norrivan.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to a circle; a plain colour is drawn as a filled circle of that colour.
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 200x100 view gets a circle of radius 50
        // centred at (100, 50).
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        Drawable drawable = getDrawable();
        // ImageView's own drawing is skipped for a colour drawable, which only supplies the fill
        // colour.
        if (drawable instanceof ColorDrawable) {
            mPaint.setColor(((ColorDrawable) drawable).getColor());
            canvas.drawCircle(cx, cy, r, mPaint);
            return;
        }
        mPath.reset();
        mPath.addCircle(cx, cy, r, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting anything drawn on this
        // canvas after the view.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

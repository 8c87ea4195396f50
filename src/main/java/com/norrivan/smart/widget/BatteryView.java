/*
 * Draws a battery icon: a dark outline, a small terminal on the right, and an inner bar whose
 * width follows the level set by setPower, which clamps it and redraws.
 */
package com.norrivan.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A battery outline filled to its charge level in percent.
 */
public class BatteryView extends View {

    private int mPower = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0; the fill width in onDraw depends
        // on this range.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The terminal takes a tenth of the width; the outline stroke is a tenth of the height but
        // never under 2 px.
        float w = getWidth(), h = getHeight(), tip = w / 10f, stroke = Math.max(2f, h / 10f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRect(stroke / 2, stroke / 2, w - tip - stroke / 2, h - stroke / 2, mPaint);
        // Fill style stays set for both the terminal and the level bar, and the terminal keeps the
        // dark grey.
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - tip, h / 3f, w, h * 2 / 3f, mPaint);
        mPaint.setColor(mPower <= 20 ? Color.RED : Color.rgb(0x2E, 0x9B, 0x4F));
        // With width 100, tip 10, stroke 4 and level 50, the bar runs from x 4 to 4 + 82 * 0.5 =
        // 45.
        canvas.drawRect(stroke, stroke, stroke + (w - tip - 2 * stroke) * mPower / 100f, h - stroke, mPaint);
    }
}

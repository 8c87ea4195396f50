/*
 * Draws a toggle whose state changes only through toggleOn and toggleOff. Being clickable, it
 * leaves a tap to View's own click handling, which reaches any OnClickListener without changing
 * the state.
 */
package com.norrivan.smart.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off toggle whose state is set by code; a tap goes to its click listener.
 */
public class ToggleButton extends View {

    private boolean mToggleOn;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Delegates to the two-argument constructor, so this path also makes the view clickable.
     */
    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void toggleOn() {
        mToggleOn = true;
        invalidate();
    }

    public void toggleOff() {
        mToggleOn = false;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 48x28 dp unless the parent's spec imposes another.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the same pill as SwitchButton: the knob sits at the right end when on and the left
        // end when off, with radius half the height minus 3 px.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mToggleOn ? Color.rgb(0x2E, 0x9B, 0x4F) : Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mToggleOn ? w - r : r, r, r - 3, mPaint);
    }
}

/*
 * Draws a switch whose look follows mChecked, which only setChecked changes. Touches never flip
 * it. A release calls performClick, which passes the tap to the OnShortClickListener and leaves
 * the state for the caller to set.
 */
package com.norrivan.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch that shows a state and reports taps. A tap does not change the state: the
 * listener asks the device, and the state is set when the device answers.
 */
public class SwitchButton extends View {

    public interface OnShortClickListener {
        void onClicked(SwitchButton v);
    }

    private boolean mChecked;
    private OnShortClickListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        // Redraws only when the state actually changes.
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setOnShortClickListener(OnShortClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The normal click handling runs first, so a plain OnClickListener still fires too.
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onClicked(this);
            // When a short-click listener is set, the click is always reported as handled.
            return true;
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch does not consume touches.
        if (!isEnabled()) {
            return false;
        }
        // Only the release triggers a click. Every gesture is consumed from its first event, so it
        // does not pass to views below.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The preferred size is 48x28 dp, kept unless the parent's spec imposes another.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws a pill whose corner radius is half the height. A white knob of radius r - 3 px
        // sits at the right end when checked and at the left end when not.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? Color.rgb(0x2E, 0x9B, 0x4F) : Color.rgb(0xBD, 0xBD, 0xBD));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mChecked ? w - r : r, r, r - 3, mPaint);
    }
}

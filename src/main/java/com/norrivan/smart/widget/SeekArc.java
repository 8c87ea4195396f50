/*
 * A circular seek bar. onDraw paints the track, the progress part and a thumb, and touches turn
 * the finger's angle around the centre into a progress value. Every change goes through
 * updateProgress, which clamps to 0..mMax, drops unchanged values and tells the listener whether
 * the user caused it.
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
 * A seek bar laid on an arc. Angles are in degrees, clockwise from the top; the arc starts at
 * startAngle and spans sweepAngle, and dragging along it sets the progress from 0 to max.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private int mStartAngle = 0;
    private int mSweepAngle = 360;
    private int mMax = 100;
    private int mProgress;
    private OnSeekArcChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setStartAngle(int startAngle) {
        mStartAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(int sweepAngle) {
        mSweepAngle = sweepAngle;
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        // Re-clamps the current progress. Lowering max from 100 to 50 with progress 80 sets
        // progress to 50 and notifies the listener.
        setProgress(mProgress);
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        mListener = listener;
    }

    private void updateProgress(int progress, boolean fromUser) {
        progress = Math.max(0, Math.min(mMax, progress));
        // An unchanged value is not reported, so a drag that stays within one step makes no
        // listener call.
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        if (mListener != null) {
            mListener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                // The touch-down point already sets the progress, so a tap makes the thumb jump
                // there.
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift point is applied before stop tracking is reported, so the listener sees
                // the final value first.
                updateOnTouch(event);
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A touch outside the arc's span is taken to the nearer end of the arc.
     */
    private void updateOnTouch(MotionEvent event) {
        double dx = event.getX() - getWidth() / 2.0;
        double dy = event.getY() - getHeight() / 2.0;
        // Because screen y grows downward, atan2(dx, -dy) measures clockwise from the top: right
        // of centre is 90, below is 180, left is -90.
        double angle = Math.toDegrees(Math.atan2(dx, -dy));
        // Folds the offset from the arc start into 0..360. With start 270 and a touch on the left
        // (-90), this gives 0.
        double fromStart = ((angle - mStartAngle) % 360 + 360) % 360;
        if (fromStart > mSweepAngle) {
            // Outside the span, snaps to whichever end is nearer. With sweep 270 and fromStart
            // 300, 30 < 60, so it snaps to 270.
            fromStart = fromStart - mSweepAngle < 360 - fromStart ? mSweepAngle : 0;
        }
        // Takes the fraction of the sweep times max, rounded: 135 of 270 with max 100 gives 50.
        updateProgress((int) Math.round(fromStart / mSweepAngle * mMax), true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is inset by the stroke, so the thumb, whose radius equals the stroke, ends
        // exactly at the view's edge.
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mArcRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.LTGRAY);
        // Canvas angles start at 3 o'clock, so 90 is subtracted to match this class's top-based
        // angles.
        canvas.drawArc(mArcRect, mStartAngle - 90, mSweepAngle, false, mPaint);
        float progressSweep = mMax == 0 ? 0 : (float) mProgress / mMax * mSweepAngle;
        mPaint.setColor(Color.rgb(0x2E, 0x9B, 0x4F));
        canvas.drawArc(mArcRect, mStartAngle - 90, progressSweep, false, mPaint);
        // The thumb uses the top-based angle, so x follows sine and y follows minus cosine; at 90
        // degrees it sits at (cx + r, cy).
        double thumb = Math.toRadians(mStartAngle + progressSweep);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawCircle(cx + (float) (r * Math.sin(thumb)), cy - (float) (r * Math.cos(thumb)), stroke, mPaint);
    }
}

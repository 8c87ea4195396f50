// Stand-in for the hotbitmapgg RingProgressBar (not served): a ring that fills with the progress
// and shows it in percent in its middle.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RingProgressBar extends View {

    private int mMax = 100;
    private int mProgress;
    private int mRingColor = Color.LTGRAY;
    private int mRingProgressColor = Color.rgb(0x2E, 0x9B, 0x4F);
    private int mTextColor = Color.BLACK;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RingProgressBar(Context context) {
        super(context);
    }

    /**
     * XML attributes are ignored in this stub, unlike the library, which reads its ring colors,
     * text size, maximum and style from them.
     */
    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public synchronized void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        postInvalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setRingColor(int color) {
        mRingColor = color;
    }

    public void setRingProgressColor(int color) {
        mRingProgressColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(mRingColor);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(mRingProgressColor);
        canvas.drawArc(mRect, -90, mMax == 0 ? 0 : 360f * mProgress / mMax, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(r / 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((mMax == 0 ? 0 : 100 * mProgress / mMax) + "%", cx, cy + r / 6, mPaint);
    }
}

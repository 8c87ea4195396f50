/*
 * Draws a teardrop marker in one colour: a circle whose diameter equals the view width, plus a
 * square turned 45 degrees below its centre that forms the point. onMeasure gives the view 20 by
 * 25 dp unless the parent fixes or caps the size. onDraw uses only the width for its shapes, and
 * setFillColor changes the shared paint and asks for a redraw.
 */
package com.norrivan.smart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.norrivan.smart.R;
import com.norrivan.smart.utils.WindowUtil;

/**
 * 圆形加旋转45度的方块组成的水滴形View
 */
public class DropView extends View {
    /**
     * The circle and the square share this paint, so both parts are drawn in the same colour.
     */
    Paint mPaint = new Paint();

    public DropView(Context context) {
        super(context);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.main_theme_color));
    }

    public DropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.main_theme_color));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fills a width-by-width square at the top, so a view taller than it is wide
        // leaves room below for the point.
        RectF rectf = new RectF(0, 0, getWidth(), getWidth());
        canvas.drawArc(rectf, 0, 360, true, mPaint);
        // Moving the origin to the circle's centre and turning 45 degrees clockwise points the
        // square's far corner straight down. For width 20 the side is 10 and the diagonal about
        // 14.1, so the tip sits near y = 10 + 14.1 = 24.1, inside a view 25 high.
        canvas.translate(getWidth() / 2, getWidth() / 2);
        canvas.rotate(45);
        canvas.drawRect(0, 0, getWidth() / 2, getWidth() / 2, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The setMeasuredDimension call below overwrites the sizes that super records here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setFillColor(int color) {
        mPaint.setColor(color);
        this.invalidate();
    }

    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY keeps the parent's size, AT_MOST caps the 20 dp default at the size offered, and
        // UNSPECIFIED uses 20 dp; measureHeight follows the same steps with 25 dp.
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                specSize = Math.min(WindowUtil.dpToPx(getContext(), 20), specSize);
                break;
            default:
                specSize = WindowUtil.dpToPx(getContext(), 20);
                break;
        }
        return specSize;
    }

    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                specSize = Math.min(WindowUtil.dpToPx(getContext(), 25) , specSize);
                break;
            default: //UNSPECIFIED
                specSize = WindowUtil.dpToPx(getContext(), 25);
                break;
        }
        return specSize;
    }
}

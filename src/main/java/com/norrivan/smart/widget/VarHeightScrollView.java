/*
 * A ScrollView whose measured height is capped at maxHeight pixels. Only the two-argument
 * constructor reads maxHeight from the VarHeightScrollView styleable; the other constructors keep
 * the 200px default. onMeasure swaps the parent's height spec for an AT_MOST spec of that value,
 * then lets ScrollView measure.
 */
package com.norrivan.smart.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.norrivan.smart.R;

public class VarHeightScrollView extends ScrollView {

	private static final String TAG = "VarHeightScrollVie";

	private float maxHeight = 200;

	private Context mContext;

	public VarHeightScrollView(Context context) {
		super(context);
		mContext = context;
	}

	public VarHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public VarHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VarHeightScrollView);
		// Index 0 is the styleable's first attribute, converted to pixels, with 200 when unset.
		maxHeight = a.getDimension(0, 200);
		Log.d(TAG, "maxHeight = " + maxHeight + "px");
		a.recycle();
	}

	// Limits the measured height to maxHeight.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An exception here leaves the parent's height spec uncapped.
		try {
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			// AT_MOST lets shorter content shrink: 150px content measures 150, while 500px content
			// stops at 200.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

/*
 * Shows a countdown as hours:minutes:seconds. The countdown runs on a CountDownTimer that
 * setCountdownConfigAndStart creates and that cancelCountdown or detaching from the window stops.
 * Only one timer is held at a time, in mTimer.
 */
package com.norrivan.smart.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left of a countdown as HH:mm:ss and counts it down.
 */
public class CountdownTextView extends TextView {

    private CountDownTimer mTimer;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts counting down millis, refreshing the text every intervalMs; a running countdown is
     * replaced.
     */
    public void setCountdownConfigAndStart(long millis, long intervalMs) {
        // Any running timer is stopped first, so two timers never write to the same text.
        cancelCountdown();
        // Sets the full time right away, so the text is correct before the timer's first tick.
        setText(format(millis));
        mTimer = new CountDownTimer(millis, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                setText(format(0));
            }
        };
        mTimer.start();
    }

    public void cancelCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the timer from updating a view that has left the window.
        cancelCountdown();
        super.onDetachedFromWindow();
    }

    private static String format(long millis) {
        // Rounds up to whole seconds: 1 ms left shows 00:00:01, and only 0 shows 00:00:00. For
        // example, 3,725,000 ms is 3725 s, shown as 01:02:05; the hours are not wrapped.
        long s = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}

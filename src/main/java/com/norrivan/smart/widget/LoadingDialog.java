/*
 * A dialog built in code, with a ProgressBar beside a message TextView. Its dismiss override turns
 * late calls into no-ops.
 */
package com.norrivan.smart.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with an optional message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private final TextView mMessage;

    public LoadingDialog(Context context) {
        super(context);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setPadding(padding, 0, 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    /**
     * Answers come late: dismissing a dialog that is not showing, or whose activity is destroyed,
     * does nothing.
     */
    @Override
    public void dismiss() {
        Context context = getContext();
        // The dialog's context can be a wrapper around the activity, so wrappers are peeled off
        // until an Activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no Activity is found, the destroyed check is skipped and only isShowing decides.
        if (!isShowing() || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        super.dismiss();
    }
}

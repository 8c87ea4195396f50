package com.norrivan.smart.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.norrivan.smart.R;

/**
 * Short toasts, from any thread.
 */
public class ToastUtil {

    public static void showShort(final Context context, @StringRes final int resId) {
        showShort(context, context.getString(resId));
    }

    public static void showShort(final Context context, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The message for a failed request's result code; the server's codes have no text of their
     * own, so every code gets the same one.
     */
    @StringRes
    public static int codeToStringId(String code) {
        return R.string.toast_request_failed;
    }
}

// Stand-in for the mylhyl zxing scanner library (not served). The camera is a device that can't
// be had here, so this view shows no preview: a code is handed to it through decode(String),
// which reports it to the listener while the view is previewing, as a camera frame would.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public class ScannerView extends FrameLayout {

    private OnScannerCompletionListener listener;
    private boolean previewing;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    /**
     * Previews again after a decode, so a next code is taken.
     */
    public void restartPreviewAfterDelay(long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                previewing = true;
            }
        }, delayMs);
    }

    /**
     * Takes one code, as from a camera frame; a decode stops the preview until it is restarted.
     */
    public void decode(String text) {
        if (!previewing || listener == null) {
            return;
        }
        previewing = false;
        Result result = new Result(text, null, null, BarcodeFormat.QR_CODE);
        listener.onScannerCompletion(result, ResultParser.parseResult(result), null);
    }
}

// Stand-in for the Tuya camera SDK (a device video renderer, not served): plain views and types
// that let the camera screens run; no video is drawn.
package com.tuya.smart.camera.ipccamerasdk.monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Monitor extends View {

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

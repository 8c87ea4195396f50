// Stand-in for the Tuya camera SDK (a device's SDK, not served): the video view that layouts
// inflate.
package com.tuya.smart.camera.ipccamerasdk.monitor;

import android.content.Context;
import android.util.AttributeSet;

import com.tuya.smart.camera.camerasdk.monitor.MonitorView;

public class Monitor extends MonitorView {
    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

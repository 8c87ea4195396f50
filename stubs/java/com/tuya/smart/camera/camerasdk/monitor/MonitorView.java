// Stand-in for the Tuya camera SDK (a device video renderer, not served): plain views and types
// that let the camera screens run; no video is drawn.
package com.tuya.smart.camera.camerasdk.monitor;

import android.content.Context;
import android.view.View;

import java.nio.ByteBuffer;

public class MonitorView extends View implements IMonitorRegistorIOTCListener {

    public MonitorView(Context context) {
        super(context);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, Object camera) {
    }
}

// Stand-in for the Tuya camera SDK (a device's SDK, not served): the video view. It shows a plain
// frame in the mean grey of the last frame's Y plane once one has arrived, and black before.
package com.tuya.smart.camera.camerasdk.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.nio.ByteBuffer;

public class MonitorView extends View implements IMonitorRegistorIOTCListener {
    private int frameColor = Color.BLACK;
    private int frames;
    private boolean paused;

    public MonitorView(Context context) {
        super(context);
    }

    public MonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /**
     * Frames that arrive while paused are dropped.
     */
    @Override
    public void receiveFrameYUVData(int frameType, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, Object obj) {
        if (paused || y == null || !y.hasRemaining()) {
            return;
        }
        long sum = 0;
        int n = y.remaining();
        for (int i = y.position(); i < y.limit(); i++) {
            sum += y.get(i) & 0xff;
        }
        int grey = (int) (sum / n);
        frameColor = Color.rgb(grey, grey, grey);
        frames++;
        postInvalidate();
    }

    /**
     * How many frames this view has shown.
     */
    public int getFrameCount() {
        return frames;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(frameColor);
    }
}

// Stand-in for the Tuya camera SDK (a device video renderer, not served): plain views and types
// that let the camera screens run; no video is drawn.
package com.tuya.smart.camera.camerasdk.monitor;

import java.nio.ByteBuffer;

public interface IMonitorRegistorIOTCListener {
    void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, Object camera);
}

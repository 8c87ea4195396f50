// Stand-in for the Tuya camera SDK (a device's SDK, not served): what receives a camera's frames.
package com.tuya.smart.camera.camerasdk.monitor;

import java.nio.ByteBuffer;

public interface IMonitorRegistorIOTCListener {
    void receiveFrameYUVData(int frameType, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, Object obj);
}

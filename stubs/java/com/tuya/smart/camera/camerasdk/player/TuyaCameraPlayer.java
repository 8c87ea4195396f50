// Stand-in for the Tuya camera SDK (a device video renderer, not served): plain views and types
// that let the camera screens run; no video is drawn.
package com.tuya.smart.camera.camerasdk.player;

import com.tuya.smart.camera.tuyadeleagte.ICameraP2P;

public class TuyaCameraPlayer implements ICameraP2P {
}

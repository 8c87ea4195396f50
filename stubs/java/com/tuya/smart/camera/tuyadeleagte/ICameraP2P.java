// Stand-in for the Tuya camera SDK (a device video renderer, not served): plain views and types
// that let the camera screens run; no video is drawn.
package com.tuya.smart.camera.tuyadeleagte;

/** A camera connection. */
public interface ICameraP2P {
}

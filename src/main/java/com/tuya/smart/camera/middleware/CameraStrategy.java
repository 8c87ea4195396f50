/*
 * Picks a camera P2P implementation by integer type and builds it reflectively via its public
 * no-argument constructor, so each class is resolved by name only on request; a missing class
 * raises ClassNotFoundException.
 */
package com.tuya.smart.camera.middleware;

import com.tuya.smart.camera.tuyadeleagte.ICameraP2P;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CameraStrategy {
    public static ICameraP2P getCamera(int type) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        switch (type){
            case 1: // TUTK p2p
                Class aClass = Class.forName("com.tuya.smart.camera.tutk.TutkCamera");
                Constructor tutk = aClass.getConstructor();
                return (ICameraP2P) tutk.newInstance();
            case 2: // tuya p2p
                return (ICameraP2P) Class.forName("com.tuya.smart.camera.camerasdk.player.TuyaCameraPlayer").getConstructor().newInstance();
            default:
                // Any type other than 1 or 2 ends here with an unchecked exception.
                throw new RuntimeException("provider is not support!!!");
        }
    }
}

package com.zendevo.ati.whatiesdk.bean;

import java.util.HashMap;

/**
 * A light command on the LAN TCP link; lightMode as in LightCommonMSD.
 */
public class LightTcp extends DeviceTcp {

    private int lightMode;

    public LightTcp() {
    }

    public LightTcp(String devId, int lightMode, HashMap dps) {
        super(devId, dps);
        this.lightMode = lightMode;
    }

    public int getLightMode() {
        return lightMode;
    }

    public void setLightMode(int lightMode) {
        this.lightMode = lightMode;
    }
}

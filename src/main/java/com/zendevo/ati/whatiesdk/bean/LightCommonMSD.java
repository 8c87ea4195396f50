package com.zendevo.ati.whatiesdk.bean;

import java.util.HashMap;

/**
 * A light command over MQTT; lightMode tells brightness (1), colour (2) and power (4) apart.
 */
public class LightCommonMSD extends BaseMQTTSendData {

    private int lightMode;

    public LightCommonMSD(String devId, HashMap dps, int lightMode) {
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

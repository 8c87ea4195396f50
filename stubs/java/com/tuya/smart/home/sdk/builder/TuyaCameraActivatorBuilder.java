// Stand-in for the Tuya home SDK (a device cloud, not served): the settings of a camera pairing;
// see TuyaActivator.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;

public class TuyaCameraActivatorBuilder {
    private String token;
    private String ssid;
    private String password;
    private ITuyaSmartCameraActivatorListener listener;

    /**
     * Context and timeout are dropped in this stub, unlike the Tuya SDK builder, which keeps both
     * for the pairing.
     */
    public TuyaCameraActivatorBuilder setContext(Context context) {
        return this;
    }

    public TuyaCameraActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public TuyaCameraActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public TuyaCameraActivatorBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    /** Seconds to wait for the camera. */
    public TuyaCameraActivatorBuilder setTimeOut(long timeOut) {
        return this;
    }

    public TuyaCameraActivatorBuilder setListener(ITuyaSmartCameraActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getToken() {
        return token;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public ITuyaSmartCameraActivatorListener getListener() {
        return listener;
    }
}

// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.sdk.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceBean {
    private final String devId;
    private final String productId;
    private String name;
    private final Map<String, Object> dps = new ConcurrentHashMap<>();

    public DeviceBean(String devId, String productId, String name) {
        this.devId = devId;
        this.productId = productId;
        this.name = name;
    }

    public String getDevId() {
        return devId;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return null;
    }

    public Boolean getIsOnline() {
        return true;
    }

    /** The device's current data points, by dp id. */
    public Map<String, Object> getDps() {
        return dps;
    }
}

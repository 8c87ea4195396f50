/*
 * Holds one row of the table of devices the user shares, laid out like the shared-device rows:
 * numeric id, devId and the DeviceVo JSON. SharingDeviceDaoOpe only clears this table.
 */
package com.norrivan.smart.database.entity;

/**
 * A device that the user shares with others, stored as its DeviceVo JSON.
 */
public class SharingDeviceDB {

    private Long sharingDeviceId;
    private String devId;
    /**
     * The whole bean as JSON; devId beside it is the only other column a row can be matched by.
     */
    private String deviceVoJson;

    public SharingDeviceDB(Long sharingDeviceId, String devId, String deviceVoJson) {
        this.sharingDeviceId = sharingDeviceId;
        this.devId = devId;
        this.deviceVoJson = deviceVoJson;
    }

    public SharingDeviceDB() {
    }

    public Long getSharingDeviceId() {
        return sharingDeviceId;
    }

    public void setSharingDeviceId(Long sharingDeviceId) {
        this.sharingDeviceId = sharingDeviceId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDeviceVoJson() {
        return deviceVoJson;
    }

    public void setDeviceVoJson(String deviceVoJson) {
        this.deviceVoJson = deviceVoJson;
    }

}

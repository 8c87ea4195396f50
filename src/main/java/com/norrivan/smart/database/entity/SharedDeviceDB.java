/*
 * Holds one row of the shared-device table. SharedDeviceDaoOpe fills it from a DeviceVo's numeric
 * id, devId and JSON, and reads back only the JSON.
 */
package com.norrivan.smart.database.entity;

/**
 * A device that others share with the user, stored as its DeviceVo JSON.
 */
public class SharedDeviceDB {

    /**
     * This is the key for insertOrReplace, so saving a device with the same numeric id overwrites
     * its row.
     */
    private Long sharedDeviceId;
    /**
     * SharedDeviceDaoOpe.deleteDeviceByDevId matches on this column.
     */
    private String devId;
    private String deviceVoJson;

    public SharedDeviceDB(Long sharedDeviceId, String devId, String deviceVoJson) {
        this.sharedDeviceId = sharedDeviceId;
        this.devId = devId;
        this.deviceVoJson = deviceVoJson;
    }

    public SharedDeviceDB() {
    }

    public Long getSharedDeviceId() {
        return sharedDeviceId;
    }

    public void setSharedDeviceId(Long sharedDeviceId) {
        this.sharedDeviceId = sharedDeviceId;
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

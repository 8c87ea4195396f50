/*
 * Holds one device row. DeviceDaoOpe and HomeDaoOpe match on its devId and homeId columns, and the
 * HomeDB and RoomDB relations match on homeId and roomId. Only deviceVoJson is parsed back into
 * the bean.
 */
package com.norrivan.smart.database.entity;

/**
 * A device of the user's homes, stored as its DeviceVo JSON; the key is the device's numeric id.
 */
public class DeviceDB {

    private Long deviceId;
    private String devId;
    /**
     * Home id 0 marks a device outside the user's homes; deleteAllTuyaDevices removes those rows.
     */
    private Long homeId;
    private Long roomId;
    private String deviceVoJson;

    public DeviceDB(Long deviceId, String devId, Long homeId, Long roomId, String deviceVoJson) {
        this.deviceId = deviceId;
        this.devId = devId;
        this.homeId = homeId;
        this.roomId = roomId;
        this.deviceVoJson = deviceVoJson;
    }

    /**
     * No-argument constructor so the DAO can build a row and fill it through the setters.
     */
    public DeviceDB() {
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getDeviceVoJson() {
        return deviceVoJson;
    }

    public void setDeviceVoJson(String deviceVoJson) {
        this.deviceVoJson = deviceVoJson;
    }

}

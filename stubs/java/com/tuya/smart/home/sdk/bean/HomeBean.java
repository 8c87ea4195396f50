// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private final long homeId;
    private final String name;
    private final List<DeviceBean> deviceList = new ArrayList<>();
    private final List<String> rooms = new ArrayList<>();

    public HomeBean(long homeId, String name, List<String> rooms) {
        this.homeId = homeId;
        this.name = name;
        this.rooms.addAll(rooms);
    }

    public long getHomeId() {
        return homeId;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<String> getRooms() {
        return rooms;
    }
}

/*
 * Bundles a Device with the context shown next to it: its function point list, the current value
 * of each function point keyed by string, the home and room it belongs to, whether it belongs to
 * the user's own home, whether it has a countdown, the product name, a room-device time, a User
 * stored as customer and a map of additional items. It is a serializable bean with many
 * constructors, each filling a different subset of fields and leaving the rest at null, 0 or
 * false. No method checks or links the fields to each other, so functionValuesMap need not match
 * functionList.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DeviceVo implements Serializable {
    /**
     * The wrapped device; every constructor except the no-argument one sets it.
     */
    private Device device;
    private List<FunctionPoint> functionList;//功能点列表
    private HashMap<String, String> functionValuesMap;//功能点每项的值
    private String homeName;//家庭名称
    private int homeId;//家庭id
    private String roomName;//房间名称
    private int roomId;//房间id
    /**
     * Set only by constructors that take a host argument; the no-argument, Device-only and
     * (Device, List, HashMap) constructors leave it false.
     */
    private boolean host;//是否是该用户本家庭的设备
    private boolean hasCountDown;//该设备是否有倒计时
    private String productName;//产品名称
    private long roomDeviceTime;
    private User customer;//客服
    private HashMap<String, String> additionalMap;//附加项

    /**
     * Lists every field except customer and additionalMap, so those two never show up in this
     * string; device and functionList are printed through their own toString.
     */
    @Override
    public String toString() {
        return "DeviceVo{" +
                "device=" + device +
                ", functionList=" + functionList +
                ", functionValuesMap=" + functionValuesMap +
                ", homeName='" + homeName + '\'' +
                ", homeId=" + homeId +
                ", roomName='" + roomName + '\'' +
                ", roomId=" + roomId +
                ", host=" + host +
                ", hasCountDown=" + hasCountDown +
                ", productName='" + productName + '\'' +
                ", roomDeviceTime=" + roomDeviceTime +
                '}';
    }

    public DeviceVo() {
    }

    public DeviceVo(Device device) {
        this.device = device;
    }

    public DeviceVo(Device device, boolean host) {
        this.device = device;
        this.host = host;
    }

    /**
     * Passing a bare null as the second argument is ambiguous between this and the List overload
     * and will not compile; cast the null to pick one.
     */
    public DeviceVo(Device device, HashMap<String, String> functionValuesMap, boolean host) {
        this.device = device;
        this.functionValuesMap = functionValuesMap;
        this.host = host;
    }

    public DeviceVo(Device device, List<FunctionPoint> functionList, boolean host) {
        this.device = device;
        this.functionList = functionList;
        this.host = host;
    }

    /**
     * The only multi-argument constructor without a host flag, so host stays false here.
     */
    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
    }

    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap, boolean host) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
        this.host = host;
    }

    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap, String homeName, String roomName, boolean host) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
        this.homeName = homeName;
        this.roomName = roomName;
        this.host = host;
    }

    /**
     * Takes homeId and productName but no roomId, so roomId and roomDeviceTime stay 0; productName
     * comes last here, while the next overloads put roomId between roomName and host.
     */
    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap,
                    String homeName, int homeId, String roomName, boolean host, boolean hasCountDown, String productName) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
        this.homeName = homeName;
        this.homeId = homeId;
        this.roomName = roomName;
        this.host = host;
        this.hasCountDown = hasCountDown;
        this.productName = productName;
    }

    /**
     * Sets roomId but not productName, which stays null.
     */
    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap,
                    String homeName, int homeId, String roomName, int roomId, boolean host, boolean hasCountDown) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
        this.homeName = homeName;
        this.homeId = homeId;
        this.roomName = roomName;
        this.roomId = roomId;
        this.host = host;
        this.hasCountDown = hasCountDown;
    }

    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap,
                    String homeName, int homeId, String roomName, int roomId, boolean host, boolean hasCountDown, String productName) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
        this.homeName = homeName;
        this.homeId = homeId;
        this.roomName = roomName;
        this.roomId = roomId;
        this.host = host;
        this.hasCountDown = hasCountDown;
        this.productName = productName;
    }

    /**
     * Same as the previous overload plus roomDeviceTime; customer and additionalMap stay null.
     */
    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap,
                    String homeName, int homeId, String roomName, int roomId, boolean host, boolean hasCountDown,
                    String productName, long roomDeviceTime) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
        this.homeName = homeName;
        this.homeId = homeId;
        this.roomName = roomName;
        this.roomId = roomId;
        this.host = host;
        this.hasCountDown = hasCountDown;
        this.productName = productName;
        this.roomDeviceTime = roomDeviceTime;
    }

    /**
     * The only constructor that fills every field, including customer and additionalMap.
     */
    public DeviceVo(Device device, List<FunctionPoint> functionList, HashMap<String, String> functionValuesMap,
                    String homeName, int homeId, String roomName, int roomId, boolean host, boolean hasCountDown,
                    String productName, long roomDeviceTime, User customer, HashMap<String, String> additionalMap) {
        this.device = device;
        this.functionList = functionList;
        this.functionValuesMap = functionValuesMap;
        this.homeName = homeName;
        this.homeId = homeId;
        this.roomName = roomName;
        this.roomId = roomId;
        this.host = host;
        this.hasCountDown = hasCountDown;
        this.productName = productName;
        this.roomDeviceTime = roomDeviceTime;
        this.customer = customer;
        this.additionalMap = additionalMap;
    }

    /**
     * Returns the stored map itself, or null when no constructor or setter supplied one, so edits
     * by the caller change this bean.
     */
    public HashMap<String, String> getAdditionalMap() {
        return additionalMap;
    }

    public User getCustomer() {
        return customer;
    }

    public Device getDevice() {
        return device;
    }

    public List<FunctionPoint> getFunctionList() {
        return functionList;
    }

    /**
     * Keys and values are both strings, so any typed reading of a function point value is left to
     * the caller; null when the chosen constructor did not take the map.
     */
    public HashMap<String, String> getFunctionValuesMap() {
        return functionValuesMap;
    }

    public int getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Reads 0 unless set through one of the two longest constructors or setRoomDeviceTime.
     */
    public long getRoomDeviceTime() {
        return roomDeviceTime;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public boolean isHasCountDown() {
        return hasCountDown;
    }

    public boolean isHost() {
        return host;
    }

    public void setAdditionalMap(HashMap<String, String> additionalMap) {
        this.additionalMap = additionalMap;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setFunctionList(List<FunctionPoint> functionList) {
        this.functionList = functionList;
    }

    public void setFunctionValuesMap(HashMap<String, String> functionValuesMap) {
        this.functionValuesMap = functionValuesMap;
    }

    public void setHasCountDown(boolean hasCountDown) {
        this.hasCountDown = hasCountDown;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoomDeviceTime(long roomDeviceTime) {
        this.roomDeviceTime = roomDeviceTime;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}

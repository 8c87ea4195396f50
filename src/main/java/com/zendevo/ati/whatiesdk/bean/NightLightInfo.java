/*
 * Holds one night-light scene setting as a mutable, serializable bean: an on/off flag,
 * TriggerDeviceVO entries whose checked flags mark the selected devices, start, end and delay
 * times, and scene and execution ids. Callers either use the full constructor or build an empty
 * instance and fill it through the setters, and nothing is checked or converted on the way in.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.List;

public class NightLightInfo implements Serializable {
    private int sceneId;
    private boolean nightLightStatus;
    //执行体设备勾选情况
    private List<TriggerDeviceVO> triggerDeviceVOList;
    //开始时间
    private int startTime;
    //结束时间
    private int endTime;
    //延时执行时长
    private int delayTime;
    /**
     * Boxed so it can be null when no execution id exists, while the int fields read 0 when never
     * set.
     */
    private Integer executionId;

    public NightLightInfo(){

    }

    /**
     * sceneId is the last parameter though it is the first field, so positional calls must place
     * it after executionId.
     */
    public NightLightInfo(boolean nightLightStatus, List<TriggerDeviceVO> triggerDeviceVOList, int startTime, int endTime, int delayTime, Integer executionId, int sceneId){
        this.nightLightStatus = nightLightStatus;
        this.triggerDeviceVOList = triggerDeviceVOList;
        this.startTime = startTime;
        this.endTime = endTime;
        this.delayTime = delayTime;
        this.executionId = executionId;
        this.sceneId = sceneId;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public Integer getExecutionId() {
        return executionId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public int getStartTime() {
        return startTime;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this object's
     * list.
     */
    public List<TriggerDeviceVO> getTriggerDeviceVOList() {
        return triggerDeviceVOList;
    }

    public boolean isNightLightStatus() {
        return nightLightStatus;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setExecutionId(Integer executionId) {
        this.executionId = executionId;
    }

    public void setNightLightStatus(boolean nightLightStatus) {
        this.nightLightStatus = nightLightStatus;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTriggerDeviceVOList(List<TriggerDeviceVO> triggerDeviceVOList) {
        this.triggerDeviceVOList = triggerDeviceVOList;
    }
}

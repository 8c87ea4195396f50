/*
 * Holds the settings of one doorbell run: triggering devices, ringtone, volume and the execution
 * and scene ids, as a serializable bean with no logic. Unlike AlertInfo, executionId is a
 * primitive int, so it is never null and reads 0 until set.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 门铃信息
 */
public class DoorBellInfo implements Serializable {
    /**
     * 触发执行的设备列表
     */
    private List<TriggerDeviceVO> triggerDeviceVOList;
    /**
     * 门铃铃声
     */
    private AlertRingtone ringtone;
    /**
     * 音量
     */
    private int volume;
    /**
     * 执行id
     */
    private int executionId;
    /**
     * 场景id
     */
    private int sceneId;

    public DoorBellInfo() {
    }

    /**
     * Stores each argument as given; the list and ringtone are kept by reference.
     */
    public DoorBellInfo(List<TriggerDeviceVO> triggerDeviceVOList, AlertRingtone ringtone, int volume, int executionId, int sceneId) {
        this.triggerDeviceVOList = triggerDeviceVOList;
        this.ringtone = ringtone;
        this.volume = volume;
        this.executionId = executionId;
        this.sceneId = sceneId;
    }

    public int getExecutionId() {
        return executionId;
    }

    /**
     * Returns null until a ringtone is passed in, since no default is created.
     */
    public AlertRingtone getRingtone() {
        return ringtone;
    }

    public int getSceneId() {
        return sceneId;
    }

    public List<TriggerDeviceVO> getTriggerDeviceVOList() {
        return triggerDeviceVOList;
    }

    public int getVolume() {
        return volume;
    }

    public void setExecutionId(int executionId) {
        this.executionId = executionId;
    }

    public void setRingtone(AlertRingtone ringtone) {
        this.ringtone = ringtone;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setTriggerDeviceVOList(List<TriggerDeviceVO> triggerDeviceVOList) {
        this.triggerDeviceVOList = triggerDeviceVOList;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}

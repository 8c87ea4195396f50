/*
 * Holds the settings of one alert run: the devices that triggered it, the effect, ringtone, volume
 * and delay, optional flashing and alert durations, and the execution and scene ids. It is a
 * serializable bean filled either all at once through the full constructor or field by field
 * through setters, with no logic beyond one null default. Three fields are boxed Integers and so
 * can be unset, while delayTime, volume and sceneId are primitives that read as 0 when never set.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报警信息
 */
public class AlertInfo implements Serializable {
    /**
     * 触发执行报警的设备列表
     */
    private List<TriggerDeviceVO> triggerDeviceVOList;
    /**
     * 报警特效
     */
    private SmartSceneEffect smartSceneEffect;
    /**
     * 延迟时间
     */
    private int delayTime;
    /**
     * 音量
     */
    private int volume;
    /**
     * 铃声
     */
    private AlertRingtone alertRingtone;
    /**
     * 闪烁时长
     */
    private Integer flashingDuration;
    /**
     * 警报持续时间
     */
    private Integer alertDuration;
    /**
     * 执行ID
     */
    private Integer executionId;
    /**
     * 场景Id
     */
    private int sceneId;

    /**
     * Leaves every field at its default, null for objects and boxed values and 0 for the
     * primitives, for setters to fill.
     */
    public AlertInfo() {
    }

    /**
     * Each argument goes straight into the field of the same name, with no checks; the list is
     * kept by reference, so later changes to it by the caller show up here.
     */
    public AlertInfo(List<TriggerDeviceVO> triggerDeviceVOList, SmartSceneEffect smartSceneEffect, int delayTime, int volume, AlertRingtone alertRingtone, Integer flashingDuration, Integer alertDuration, Integer executionId, int sceneId) {
        this.triggerDeviceVOList = triggerDeviceVOList;
        this.smartSceneEffect = smartSceneEffect;
        this.delayTime = delayTime;
        this.volume = volume;
        this.alertRingtone = alertRingtone;
        this.flashingDuration = flashingDuration;
        this.alertDuration = alertDuration;
        this.executionId = executionId;
        this.sceneId = sceneId;
    }

    /**
     * May return null, since alertDuration is a boxed Integer that nothing defaults.
     */
    public Integer getAlertDuration() {
        return alertDuration;
    }

    public AlertRingtone getAlertRingtone() {
        return alertRingtone;
    }

    public int getDelayTime() {
        return delayTime;
    }

    /**
     * Unboxes executionId and maps an unset value to 0, so callers cannot tell a missing id from
     * an id of 0; for example a bean made by the no-argument constructor returns 0 here.
     */
    public int getExecutionId() {
        return executionId == null ? 0 : executionId;
    }

    /**
     * May return null, like getAlertDuration.
     */
    public Integer getFlashingDuration() {
        return flashingDuration;
    }

    public int getSceneId() {
        return sceneId;
    }

    public SmartSceneEffect getSmartSceneEffect() {
        return smartSceneEffect;
    }

    public List<TriggerDeviceVO> getTriggerDeviceVOList() {
        return triggerDeviceVOList;
    }

    public int getVolume() {
        return volume;
    }

    public void setAlertDuration(Integer alertDuration) {
        this.alertDuration = alertDuration;
    }

    public void setAlertRingtone(AlertRingtone alertRingtone) {
        this.alertRingtone = alertRingtone;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Overload for a primitive argument; the int is boxed into the Integer field, so after this
     * call getExecutionId returns exactly the given value.
     */
    public void setExecutionId(int executionId) {
        this.executionId = executionId;
    }

    /**
     * Accepts null, which clears the id so that getExecutionId again returns 0.
     */
    public void setExecutionId(Integer executionId) {
        this.executionId = executionId;
    }

    public void setFlashingDuration(Integer flashingDuration) {
        this.flashingDuration = flashingDuration;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSmartSceneEffect(SmartSceneEffect smartSceneEffect) {
        this.smartSceneEffect = smartSceneEffect;
    }

    public void setTriggerDeviceVOList(List<TriggerDeviceVO> triggerDeviceVOList) {
        this.triggerDeviceVOList = triggerDeviceVOList;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}

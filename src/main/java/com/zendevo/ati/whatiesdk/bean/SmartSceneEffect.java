/*
 * Serializable bean recording when a smart scene is in effect: an all-day flag or a start and end
 * time, a timer type and a timezone, plus its own id, the scene id and creation and update times.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

// 场景生效时间对象
public class SmartSceneEffect implements Serializable {

	/**
	 * No constructor is declared, so only the implicit no-argument one exists and every value
	 * arrives through a setter; unset numbers read 0 and allDay reads false.
	 */
	private int id;
	private boolean allDay;
	private long createTime;
	private int endTime;
	private int smartSceneId;
	private int startTime;
	private String timerType;
	/**
	 * timezone is a plain int, and nothing in this class adjusts startTime or endTime by it.
	 */
	private int timezone;
	private long updateTime;

	public long getCreateTime() {
		return createTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public int getId() {
		return id;
	}

	public int getSmartSceneId() {
		return smartSceneId;
	}

	public int getStartTime() {
		return startTime;
	}

	public String getTimerType() {
		return timerType;
	}

	public int getTimezone() {
		return timezone;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public boolean isAllDay() {
		return allDay;
	}

	public void setAllDay(boolean allDay) {
		this.allDay = allDay;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSmartSceneId(int smartSceneId) {
		this.smartSceneId = smartSceneId;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public void setTimerType(String timerType) {
		this.timerType = timerType;
	}

	public void setTimezone(int timezone) {
		this.timezone = timezone;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}

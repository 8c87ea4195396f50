/*
 * Serializable bean for a smart scene: id and text fields, an on/off status, timing fields, and
 * two lists of SmartDeviceVo, one of conditions and one of executions. Every field is a reference
 * type, so anything not set stays null, and values pass through the constructor and setters
 * unchanged.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;
import java.util.List;

public class SmartScene implements Serializable {
	private Integer id;
	private String description;
	private String name;
	private String type;
	private Boolean status;
	private Integer anyMet;
	private Integer homeId;
	private Boolean allDay;
	/**
	 * startTime and endTime are Integer here but int in SmartSceneEffect, so passing a null from
	 * this class to that class's setters throws a NullPointerException on unboxing.
	 */
	private Integer startTime;
	private Integer endTime;
	private String timerType;
	/**
	 * conditions and executions have the same element type, so which list an entry sits in is the
	 * only thing that marks it as a condition or an execution.
	 */
	private List<SmartDeviceVo> conditions;
	private List<SmartDeviceVo> executions;

	public SmartScene() {
	}

	/**
	 * Arguments are assigned as given, with conditions and executions as the last two parameters
	 * in that order.
	 */
	public SmartScene(Integer id, String description, String name, String type,
			Boolean status, Integer anyMet, Integer homeId, Boolean allDay,
			Integer startTime, Integer endTime, String timerType,
			List<SmartDeviceVo> conditions, List<SmartDeviceVo> executions) {
		this.id = id;
		this.description = description;
		this.name = name;
		this.type = type;
		this.status = status;
		this.anyMet = anyMet;
		this.homeId = homeId;
		this.allDay = allDay;
		this.startTime = startTime;
		this.endTime = endTime;
		this.timerType = timerType;
		this.conditions = conditions;
		this.executions = executions;
	}

	public Boolean getAllDay() {
		return allDay;
	}

	public Integer getAnyMet() {
		return anyMet;
	}

	/**
	 * Returns the stored list reference, not a copy; getExecutions behaves the same way.
	 */
	public List<SmartDeviceVo> getConditions() {
		return conditions;
	}

	public String getDescription() {
		return description;
	}

	public Integer getEndTime() {
		return endTime;
	}

	public List<SmartDeviceVo> getExecutions() {
		return executions;
	}

	public Integer getHomeId() {
		return homeId;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getStartTime() {
		return startTime;
	}

	public Boolean getStatus() {
		return status;
	}

	public String getTimerType() {
		return timerType;
	}

	public String getType() {
		return type;
	}

	public void setAllDay(Boolean allDay) {
		this.allDay = allDay;
	}

	public void setAnyMet(Integer anyMet) {
		this.anyMet = anyMet;
	}

	public void setConditions(List<SmartDeviceVo> conditions) {
		this.conditions = conditions;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}

	public void setExecutions(List<SmartDeviceVo> executions) {
		this.executions = executions;
	}

	public void setHomeId(Integer homeId) {
		this.homeId = homeId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartTime(Integer startTime) {
		this.startTime = startTime;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public void setTimerType(String timerType) {
		this.timerType = timerType;
	}

	public void setType(String type) {
		this.type = type;
	}

}

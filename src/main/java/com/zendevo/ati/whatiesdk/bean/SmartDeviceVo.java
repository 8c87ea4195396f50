/*
 * Serializable bean for one device entry in a smart scene, holding ids, display names, room, icon,
 * a text value and several boxed codes and flags. Instances come either from the full constructor,
 * which takes all nineteen fields in declaration order, or empty and filled through setters;
 * nothing is checked or derived. SmartScene keeps lists of these as its conditions and executions.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class SmartDeviceVo implements Serializable {
	/**
	 * id, type and order are primitives and read 0 when never set, while the Integer and Boolean
	 * fields read null.
	 */
	private int id;
	private int type;
	/**
	 * devId is a String identifier kept apart from the numeric id; neither is derived from the
	 * other.
	 */
	private String devId;
	private String productTypeName;
	private Integer funcType;
	private Integer nameCode;
	/**
	 * The value is held as plain text and is never parsed or typed by this class.
	 */
	private String value;
	private String timerType;
	private  int order;
	private  String roomName;
	private  String icon;
	private  String deviceName;
	private  String functionName;
	/**
	 * gatewayDevId is its own field and is not filled from devId.
	 */
	private  String gatewayDevId;
	private  Integer protocolNum;
	private  Integer smartSceneId;
	private  Boolean smartStatus;
	private  Boolean deleted;
	private Boolean offline;

	public SmartDeviceVo() {

	}

	/**
	 * Assigns every argument unchanged; many neighbouring parameters share the types String or
	 * Integer, so swapping two still compiles, and argument positions need checking when calls are
	 * edited.
	 */
	public SmartDeviceVo(int id, int type, String devId,
                         String productTypeName, Integer funcType, Integer nameCode,
                         String value, String timerType, int order, String roomName,
                         String icon, String deviceName, String functionName, String gatewayDevId,
                         Integer protocolNum, Integer smartSceneId, Boolean smartStatus,
                         Boolean deleted, Boolean offline) {
		// Explicit call to the Object constructor; it adds no behaviour.
		super();
		this.id = id;
		this.type = type;
		this.devId = devId;
		this.productTypeName = productTypeName;
		this.funcType = funcType;
		this.nameCode = nameCode;
		this.value = value;
		this.timerType = timerType;
		this.order = order;
		this.roomName = roomName;
		this.icon = icon;
		this.deviceName = deviceName;
		this.functionName = functionName;
		this.gatewayDevId = gatewayDevId;
		this.protocolNum = protocolNum;
		this.smartSceneId = smartSceneId;
		this.smartStatus = smartStatus;
		this.deleted = deleted;
		this.offline = offline;

	}

	/**
	 * Boolean getters here use the get prefix and return the boxed value, so a test such as if
	 * (getDeleted()) throws a NullPointerException when the field was never set.
	 */
	public Boolean getDeleted() {
		return deleted;
	}

	public String getDevId() {
		return devId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public Integer getFuncType() {
		return funcType;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getGatewayDevId() {
		return gatewayDevId;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public Integer getNameCode() {
		return nameCode;
	}

	/**
	 * The same null unboxing caveat applies here and to getSmartStatus.
	 */
	public Boolean getOffline() {
		return offline;
	}

	public int getOrder() {
		return order;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public Integer getProtocolNum() {
		return protocolNum;
	}

	public String getRoomName() {
		return roomName;
	}

	public Integer getSmartSceneId() {
		return smartSceneId;
	}

	public Boolean getSmartStatus() {
		return smartStatus;
	}

	public String getTimerType() {
		return timerType;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setDevId(String devId) {
		this.devId = devId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setFuncType(Integer funcType) {
		this.funcType = funcType;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public void setGatewayDevId(String gatewayDevId) {
		this.gatewayDevId = gatewayDevId;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNameCode(Integer nameCode) {
		this.nameCode = nameCode;
	}

	public void setOffline(Boolean offline) {
		this.offline = offline;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public void setProtocolNum(Integer protocolNum) {
		this.protocolNum = protocolNum;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setSmartSceneId(Integer smartSceneId) {
		this.smartSceneId = smartSceneId;
	}

	public void setSmartStatus(Boolean smartStatus) {
		this.smartStatus = smartStatus;
	}

	public void setTimerType(String timerType) {
		this.timerType = timerType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

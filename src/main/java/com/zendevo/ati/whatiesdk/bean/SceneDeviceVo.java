/*
 * Serializable bean describing one device in a scene, keeping its dps JSON text next to a parsed
 * map of the same data so callers can read values by key.
 */
package com.zendevo.ati.whatiesdk.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.util.HashMap;

public class SceneDeviceVo implements Serializable{
	private int clockId;
	private Device device;
	private String dps;
	private HashMap<String, Object> dpsMap;
	
	private  String productTypeName;
	private int sceneDeviceId;
	private boolean success;
	public int getClockId() {
		return clockId;
	}
	public Device getDevice() {
		return device;
	}
	public String getDps() {
		return dps;
	}
	public  HashMap<String, Object> getDpsMap() {
		return dpsMap;
	}
	
	
	public  String getProductTypeName() {
		return productTypeName;
	}
	public int getSceneDeviceId() {
		return sceneDeviceId;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setClockId(int clockId) {
		this.clockId = clockId;
	}
	public void setDevice(Device device) {
		this.device = device;
	}
	
	/**
	 * Parses before storing, so a fastjson parse exception leaves dps unchanged; for example
	 * {"1":true} yields a map whose key "1" holds Boolean true.
	 */
	public void setDps(String dps) {
		this.dpsMap=JSONObject.parseObject(dps, new TypeReference<HashMap<String, Object>>() {});
		this.dps = dps;
		
	}
	/**
	 * Replaces only the map and leaves dps holding its old text, so after this call the two fields
	 * can disagree.
	 */
	public void setDpsMap(HashMap<String, Object> dpsMap) {
		this.dpsMap = dpsMap;
	}
	
	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}
	public void setSceneDeviceId(int sceneDeviceId) {
		this.sceneDeviceId = sceneDeviceId;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	  
}

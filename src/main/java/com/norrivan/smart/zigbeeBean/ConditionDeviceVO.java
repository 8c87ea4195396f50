/*
 * Holds one device condition as a serializable bean: a condition type, a device id, an int id and
 * order, and a ZigBeeDpsVO command in dps. It has no logic beyond accessors and toString.
 */
package com.norrivan.smart.zigbeeBean;

import java.io.Serializable;

public class ConditionDeviceVO implements Serializable {
    /**
     * 类型
     */
    private Integer condType;
    /**
     * 指令设备
     */
    private String devId;
    /**
     *  id
     */
    private int id;
    /**
     *  order
     */
    private int order;
    /**
     *  执行指令
     */
    private ZigBeeDpsVO dps;


    /**
     * Leaves condType, devId and dps null, and id and order at 0, until the setters run.
     */
    public ConditionDeviceVO() {
    }

    /**
     * Takes dps before id and order rather than in field order, so positional callers must keep
     * this sequence.
     */
    public ConditionDeviceVO(Integer condType, String devId, ZigBeeDpsVO dps, int id, int order) {
        this.condType = condType;
        this.devId = devId;
        this.dps = dps;
        this.id = id;
        this.order = order;
    }

    public Integer getCondType() {
        return condType;
    }

    public void setCondType(Integer condType) {
        this.condType = condType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public ZigBeeDpsVO getDps() {
        return dps;
    }

    public void setDps(ZigBeeDpsVO dps) {
        this.dps = dps;
    }

    @Override
    public String toString() {
        // Nests dps through ZigBeeDpsVO.toString; a null dps or condType prints as null.
        return "ConditionDeviceVO{" +
                "condType=" + condType +
                ", devId='" + devId + '\'' +
                ", id=" + id +
                ", order=" + order +
                ", dps=" + dps +
                '}';
    }
}

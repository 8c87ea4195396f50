/*
 * Holds one execution step as a serializable bean: the target device id, a ZigBeeDpsVO command, an
 * execution type, an int id and order, and optionally a gateway device id and a protocol code. Two
 * constructors cover the cases with and without gateway and protocol.
 */
package com.norrivan.smart.zigbeeBean;

import java.io.Serializable;

public class ExecutionDeviceVO implements Serializable {
    /**
     * 设备ID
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
     * 执行类型
     */
    private Integer execType;
    /**
     * ZigBee 网关
     */
    private String gatewayDevId;
    /**
     * Nullable Integer with no meaning fixed here; only the seven-argument constructor or
     * setProtocol sets it.
     */
    private Integer protocol;


    public ExecutionDeviceVO() {
    }

    /**
     * Leaves gatewayDevId and protocol null.
     */
    public ExecutionDeviceVO(String devId, ZigBeeDpsVO dps, Integer execType, int id, int order) {
        this.devId = devId;
        this.dps = dps;
        this.execType = execType;
        this.id = id;
        this.order = order;
    }

    /**
     * Argument order is devId, dps, execType, gatewayDevId, id, order, protocol, which differs
     * from the field order; the numeric arguments mix int and Integer, so a misplaced value may
     * still compile.
     */
    public ExecutionDeviceVO(String devId, ZigBeeDpsVO dps, Integer execType, String gatewayDevId, int id, int order, Integer protocol) {
        this.devId = devId;
        this.dps = dps;
        this.execType = execType;
        this.gatewayDevId = gatewayDevId;
        this.id = id;
        this.order = order;
        this.protocol = protocol;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }


    public ZigBeeDpsVO getDps() {
        return dps;
    }

    public void setDps(ZigBeeDpsVO dps) {
        this.dps = dps;
    }

    public Integer getExecType() {
        return execType;
    }

    public void setExecType(Integer execType) {
        this.execType = execType;
    }

    public String getGatewayDevId() {
        return gatewayDevId;
    }

    public void setGatewayDevId(String gatewayDevId) {
        this.gatewayDevId = gatewayDevId;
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

    public Integer getProtocol() {
        return protocol;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }
}

package com.norrivan.smart.zigbeeBean;

import java.io.Serializable;

/**
 * A pause between the executions of a gateway scene; execType 2 marks it, delay is in seconds.
 */
public class ExecutionDelayVO implements Serializable {
    private Integer delay;
    private Integer execType;
    private int id;
    private int order;

    public ExecutionDelayVO() {
    }

    /**
     * The arguments run in alphabetical order, like the sibling VOs.
     */
    public ExecutionDelayVO(Integer delay, Integer execType, int id, int order) {
        this.delay = delay;
        this.execType = execType;
        this.id = id;
        this.order = order;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public Integer getExecType() {
        return execType;
    }

    public void setExecType(Integer execType) {
        this.execType = execType;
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
}

/*
 * Carries a device name and a boolean switch status, exposed as getName and isStatus.
 */
package com.norrivan.smart.zigbeeBean;

public class ItemStatusEvent {
    /**
     * 设备姓名
     */
    private String  Name;
    /**
     * 设备开关状态
     */
    private boolean status;

    public ItemStatusEvent() {
    }

    /**
     * Assigns the capital-N field Name without this, since the parameter name differs in case.
     */
    public ItemStatusEvent(String name, boolean status) {
        Name = name;
        this.status = status;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

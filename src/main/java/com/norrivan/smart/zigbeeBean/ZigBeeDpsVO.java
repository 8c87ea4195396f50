/*
 * Holds one command or data point as a serializable bean: an int function type and name code plus
 * a Double value. It is the dps type nested in the condition and execution beans.
 */
package com.norrivan.smart.zigbeeBean;

import java.io.Serializable;

public class ZigBeeDpsVO implements Serializable {
    /**
     * 功能码
     */
    private int funcType ;
    /**
     * 名称码位
     */
    private int nameCode ;
    /**
     * 数值
     */
    private Double value;


    public ZigBeeDpsVO() {
    }

    /**
     * Leaves value null, which toString prints as null.
     */
    public ZigBeeDpsVO(int funcType, int nameCode) {
        this.funcType = funcType;
        this.nameCode = nameCode;
    }

    public ZigBeeDpsVO(int funcType, int nameCode, Double value) {
        this.funcType = funcType;
        this.nameCode = nameCode;
        this.value = value;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public int getNameCode() {
        return nameCode;
    }

    public void setNameCode(int nameCode) {
        this.nameCode = nameCode;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the two codes as ints and value as a Double, so a value of 1 shows as 1.0.
        return "ZigBeeDpsVO{" +
                "funcType=" + funcType +
                ", nameCode=" + nameCode +
                ", value=" + value +
                '}';
    }
}

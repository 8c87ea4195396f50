package com.zendevo.ati.whatiesdk.bean;

/**
 * Server answer that carries one value.
 */
public class BaseModelResponse<T> extends BaseResponse {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

package com.zendevo.ati.whatiesdk.bean;

/**
 * Common part of every server answer: whether the request succeeded, and otherwise its error
 * code and message.
 */
public class BaseResponse {

    private boolean success;
    private String code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

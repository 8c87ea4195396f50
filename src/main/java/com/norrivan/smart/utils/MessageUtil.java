/*
 * Builds android.os.Message objects for handing results between layers: what carries the caller's
 * code, and obj holds either the raw object or a Result carrying error fields or a payload.
 */
package com.norrivan.smart.utils;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.http.BusinessResponse;

/**
 * mvp的消息构造类
 */

public class MessageUtil {

    public static Message getMessage(int what, Object object) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = object;
        return msg;
    }

    public static Message getMessage(int what, int arg1, Object obj) {
        // Reuses the two-argument builder and then sets arg1, so what and obj are filled the same
        // way.
        Message msg = getMessage(what, obj);
        msg.arg1 = arg1;
        return msg;
    }

    public static Message getCallFailMessage(int what, BusinessResponse business) {
        // business must be non-null, since its error code and message are read directly before
        // delegating.
        return getCallFailMessage(what, business.getErrorCode(), business.getErrorMsg());
    }

    public static Message getCallFailMessage(int what, String errorCode, String errorMsg) {
        Message msg = new Message();
        msg.what = what;
        // Every failure message wraps errorMsg and errorCode in a Result, so handlers read both
        // fields the same way whichever overload built it.
        Result result = new Result();
        result.error = errorMsg;
        result.errorCode = errorCode;
        msg.obj = result;
        return msg;
    }

    public static Message getCallFailMessage(int what, String errorCode, String errorMsg, Object obj) {
        Message msg = new Message();
        msg.what = what;
        Result result = new Result();
        result.error = errorMsg;
        result.errorCode = errorCode;
        result.setObj(obj);
        msg.obj = result;
        return msg;
    }

    public static Message getCallFailMessage(int what, BusinessResponse business, Object obj) {
        return getCallFailMessage(what, business.getErrorCode(), business.getErrorMsg(), obj);
    }

    public static Message getResultMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        // Success path: the payload goes in through setObj and the error fields are left unset.
        Result result = new Result();
        result.setObj(obj);
        msg.obj = result;
        return msg;
    }
}

/*
 * Parses the response body into a BaseModelResponse whose value is a String.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class BaseStringCallback extends AbsCallback<BaseModelResponse<String>> {
    @Override
    public BaseModelResponse<String> convertResponse(Response response) throws IOException {
        String values = response.body().string();
        // The anonymous TypeReference subclass keeps the String type argument, which a plain class
        // literal would lose to erasure.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<String>>() {
        });
    }
}

/*
 * Parses an HTTP response body into a BaseModelResponse whose model stays a raw fastjson
 * JSONObject, for abstract subclasses.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class VersionCallback extends AbsCallback<BaseModelResponse<JSONObject>> {
    @Override
    public BaseModelResponse<JSONObject> convertResponse(Response response) throws IOException {
        String values = response.body().string();
        // The model is left untyped, so its fields are read by key from the JSONObject.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<JSONObject>>() {
        });
    }
}

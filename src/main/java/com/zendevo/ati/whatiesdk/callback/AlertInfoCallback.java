/*
 * Parses the body of an HTTP response as JSON into a BaseModelResponse holding an AlertInfo.
 * Subclasses stay abstract and supply the OkGo handlers that receive the parsed result.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.AlertInfo;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class AlertInfoCallback extends AbsCallback<BaseModelResponse<AlertInfo>> {
    @Override
    public BaseModelResponse<AlertInfo> convertResponse(Response response) throws IOException {
        // Reads the whole body into one string, because an OkHttp response body can be consumed
        // only once.
        String values = response.body().string();
        // The anonymous TypeReference keeps the nested generic type, so fastjson builds an
        // AlertInfo inside the wrapper.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<AlertInfo>>() {
        });
    }
}

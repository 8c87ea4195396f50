/*
 * Turns the raw response text into a BaseModelResponse holding a GatewayInfo, which OkGo then
 * passes to the handlers that subclasses implement.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.GatewayInfo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GatewayInfoCallback extends AbsCallback<BaseModelResponse<GatewayInfo>> {
    @Override
    public BaseModelResponse<GatewayInfo> convertResponse(Response response) throws IOException {
        // Consumes the response body once and keeps it as text.
        String values = response.body().string();
        // The anonymous TypeReference subclass carries the full generic type, so fastjson fills
        // the wrapper with a GatewayInfo. Parse errors propagate to OkGo.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<GatewayInfo>>() {
        });
    }
}

/*
 * Parses a JSON response body into a BaseListResponse of SmartScene items. Concrete subclasses
 * implement OkGo's handlers for the parsed list.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.SmartScene;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SmartSceneCallback extends AbsCallback<BaseListResponse<SmartScene>> {
    @Override
    public BaseListResponse<SmartScene> convertResponse(Response response) throws IOException {
        // Buffers the entire body as text, because an OkHttp body can be read only once.
        String values = response.body().string();
        // The anonymous TypeReference keeps the SmartScene element type, so fastjson builds typed
        // list entries.
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<SmartScene>>() {
        });
    }
}

/*
 * Parses an answer that holds one Home into BaseModelResponse<Home>.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class HomeCallback extends AbsCallback<BaseModelResponse<Home>> {
    @Override
    public BaseModelResponse<Home> convertResponse(Response response) throws IOException {
        String values = response.body().string();
        // On malformed JSON, fastjson throws its runtime JSONException here, not the declared
        // IOException.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<Home>>() {
        });
    }
}

/*
 * Decodes the JSON body of a response into a BaseModelResponse carrying a NightLightInfo. Concrete
 * subclasses provide the OkGo callbacks that receive it.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.NightLightInfo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class NightLightInfoCallback extends AbsCallback<BaseModelResponse<NightLightInfo>> {
    @Override
    public BaseModelResponse<NightLightInfo> convertResponse(Response response) throws IOException {
        // Reads the body into a single string; OkHttp response bodies cannot be read a second
        // time.
        String values = response.body().string();
        // TypeReference preserves the nested NightLightInfo type at runtime so fastjson can
        // instantiate it.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<NightLightInfo>>() {
        });
    }
}

/*
 * Parses the JSON reply into a BaseModelResponse whose payload is a PowerInfoVOHistoryList.
 * Subclasses remain abstract and implement OkGo's handlers for that parsed result.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.PowerInfoVOHistoryList;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class PowerInfoHistoryVOListCallback extends AbsCallback<BaseModelResponse<PowerInfoVOHistoryList>> {
    @Override
    public BaseModelResponse<PowerInfoVOHistoryList> convertResponse(Response response) throws IOException {
        // The entire body is buffered into one string, since an OkHttp body can be consumed only
        // once.
        String values = response.body().string();
        // The anonymous TypeReference keeps the PowerInfoVOHistoryList type argument, so fastjson
        // builds that payload rather than an untyped object.
        return JSONObject.parseObject(values, new TypeReference<BaseModelResponse<PowerInfoVOHistoryList>>() {
        });
    }
}

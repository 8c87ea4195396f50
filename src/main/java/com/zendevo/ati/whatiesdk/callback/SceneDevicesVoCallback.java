/*
 * Parses an HTTP response body into a BaseListResponse of SceneDeviceVo with fastjson; abstract
 * subclasses handle the parsed result.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.SceneDeviceVo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SceneDevicesVoCallback extends AbsCallback<BaseListResponse<SceneDeviceVo>> {
    @Override
    public BaseListResponse<SceneDeviceVo> convertResponse(Response response) throws IOException {
        // The body is read whole as a string before parsing, which consumes it.
        String values = response.body().string();
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<SceneDeviceVo>>() {
        });
    }
}

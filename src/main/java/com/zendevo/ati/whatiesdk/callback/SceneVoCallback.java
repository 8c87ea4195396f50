/*
 * Parses an HTTP response body into a BaseListResponse of SceneVo with fastjson, for abstract
 * subclasses that handle the result.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.SceneVo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class SceneVoCallback extends AbsCallback<BaseListResponse<SceneVo>> {
    @Override
    public BaseListResponse<SceneVo> convertResponse(Response response) throws IOException {
        String values = response.body().string();
        // The TypeReference keeps SceneVo past erasure, so items parse as SceneVo.
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<SceneVo>>() {
        });
    }
}

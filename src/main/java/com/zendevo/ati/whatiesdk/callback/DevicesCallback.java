/*
 * Parses a device-list answer into a BaseListResponse of DeviceVo.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class DevicesCallback extends AbsCallback<BaseListResponse<DeviceVo>> {
    @Override
    public BaseListResponse<DeviceVo> convertResponse(Response response) throws IOException {
        String values = response.body().string();
        // The TypeReference's type argument makes fastjson build DeviceVo objects; without it the
        // list would hold JSONObject maps.
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<DeviceVo>>() {
        });
    }
}

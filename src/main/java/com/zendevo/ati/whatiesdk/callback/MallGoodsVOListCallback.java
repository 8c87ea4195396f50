/*
 * Parses an HTTP response body into a BaseListResponse of MallGoodsVO with fastjson; subclasses
 * supply AbsCallback's result handlers.
 */
package com.zendevo.ati.whatiesdk.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.MallGoodsVO;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MallGoodsVOListCallback extends AbsCallback<BaseListResponse<MallGoodsVO>> {
    @Override
    public BaseListResponse<MallGoodsVO> convertResponse(Response response) throws IOException {
        String values = response.body().string();
        // The anonymous TypeReference keeps the MallGoodsVO argument past erasure, so items parse
        // as MallGoodsVO.
        return JSONObject.parseObject(values, new TypeReference<BaseListResponse<MallGoodsVO>>() {
        });
    }
}

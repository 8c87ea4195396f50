/*
 * Static wrappers over fastjson's JSON class; each method hands its input straight to one parse or
 * toJSONString call and keeps no state or error handling of its own.
 */
package com.zendevo.ati.whatiesdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

public class FastjsonUtils {

    public static <T> T deserialize(String json, Class<T> clz) {
        return JSON.parseObject(json, clz);
    }

    public static <T> List<T> deserializeList(String json, Class<T> clz) {
        return JSON.parseArray(json, clz);
    }

    /**
     * Passing the key and value classes to the TypeReference supplies the map's type arguments,
     * which erasure would otherwise hide from the parser.
     */
    public static <K, V> Map<K, V> deserializeMap(String json, Class<K> keyClz, Class<V> valueClz) {
        return JSON.parseObject(json, new TypeReference<Map<K, V>>(keyClz, valueClz) {
        });
    }

    public static <T> T deserializeAny(String json, TypeReference<T> typeReference) {
        return JSON.parseObject(json, typeReference);
    }

    public static <T> String serialize(T entity) {
        return JSON.toJSONString(entity);
    }

}

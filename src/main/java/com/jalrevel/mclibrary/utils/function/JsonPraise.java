/*
 * Wraps one shared Gson instance for object mapping and uses org.json for single-key lookups.
 */
package com.jalrevel.mclibrary.utils.function;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 解析（Gson / org.json）
 */
public class JsonPraise {

    private static final Gson gson = new Gson();

    public static <T> T jsonToObj(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    // 取 JSON 对象中 key 对应的值（字符串形式），没有时返回 ""
    public static String optCode(String json, String key) throws JSONException {
        // Malformed or non-object JSON throws JSONException; a number value comes back in its
        // string form.
        return new JSONObject(json).optString(key);
    }
}

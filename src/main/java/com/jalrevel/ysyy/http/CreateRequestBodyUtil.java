/*
 * Serialises a parameter map with Gson into a UTF-8 JSON request body for the API calls. Map
 * entries with null values are left out, which is Gson's default.
 */
package com.jalrevel.ysyy.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数转为 JSON 请求体
 */
public class CreateRequestBodyUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createRequestBody(Map<String, ?> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}

/*
 * Points each outgoing request at the scheme, host and port of the URL held in the system property
 * ysyy.server, keeping path, query, headers and body. The property is read again for every
 * request, so a change applies from the next call; when it is unset, empty or unparsable, the
 * request passes through unchanged.
 */
package com.jalrevel.mclibrary.utils.okHttp;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 系统属性 ysyy.server（如 http://127.0.0.1:41234/）设置时，请求改发到该地址的 scheme、host、port，
 * path 与 query 不变；未设置时不改动。
 */
public class ServerRedirectInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "ysyy.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        // HttpUrl.parse returns null for a value it cannot parse, so such a value also leaves
        // requests unchanged.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}

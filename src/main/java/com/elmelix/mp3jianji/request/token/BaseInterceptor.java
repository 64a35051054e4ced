/*
 * Each outgoing request keeps its method, URL and body; only its Content-Type header is set before
 * the chain continues.
 */
package com.elmelix.mp3jianji.request.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request as form-encoded UTF-8, like TokenInterceptor but without its "is_vip"
 * refresh.
 */
public class BaseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any Content-Type already on the request rather than adding a second
        // one.
        builder.header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .method(request.method(), request.body());
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}

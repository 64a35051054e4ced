/*
 * Builds Retrofit service instances for the app's three request interfaces. Each getter creates a
 * new OkHttpClient and Retrofit on every call and nothing is cached, so a caller making several
 * requests can keep the returned instance. UserRequest and Request use a client with
 * BaseInterceptor and default to appUrl(); ADRequest needs an explicit base URL and uses
 * TokenInterceptor. All clients get the same connect timeout and a Gson converter, though the
 * shown interfaces return raw ResponseBody.
 */
package com.elmelix.mp3jianji.request;

import com.elmelix.mp3jianji.request.token.BaseInterceptor;
import com.elmelix.mp3jianji.request.token.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit工具类
 */
public class RetrofitUtil {
    /**
     * Seconds, applied to the connect timeout only; read and write timeouts stay at OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    /**
     * The user API's and the ad API's base URLs. The system properties "mp3jianji.app.url" and
     * "mp3jianji.ad.url" point them at another host, such as a stand-in on this machine.
     */
    public static String appUrl() {
        // The property is read on every call, so a change applies to the next service built.
        return System.getProperty("mp3jianji.app.url", "https://app.service.example/");
    }

    public static String adUrl() {
        return System.getProperty("mp3jianji.ad.url", "https://admin.adserver.example/");
    }

    /**
     * Uses appUrl() as the base, so relative paths such as "api/app/user/" resolve under it.
     */
    public static UserRequest getUserRequest() {
        return getRetrofit().create(UserRequest.class);
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so baseUrl must end with one.
     */
    public static UserRequest getUserRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(UserRequest.class);
    }
    public static Request getRequest() {
        return getRetrofit().create(Request.class);
    }

    public static Request getRequest(String baseUrl) {
        return getRetrofit(baseUrl).create(Request.class);
    }

    private static Retrofit getRetrofit() {
        OkHttpClient.Builder builder = initOkHttp();
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(appUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static Retrofit getRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = initOkHttp();
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The only getter that builds its client through initOkHttpToken.
     */
    public static ADRequest getADRequest(String baseUrl) {
        return getTokenRetrofit(baseUrl).create(ADRequest.class);
    }

    private static Retrofit getTokenRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = initOkHttpToken();
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static OkHttpClient.Builder initOkHttpToken() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new TokenInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }

    /**
     * Used by both getRetrofit overloads; differs from initOkHttpToken only in the interceptor.
     */
    private static OkHttpClient.Builder initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new BaseInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }

}

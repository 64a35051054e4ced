/*
 * Retrofit calls for records keyed by uid. Most areas pair a list call, which sends a time range,
 * with an upload call for one date under the same path without "list/". getDate and update share
 * api/app/aq/ and differ only in the action value and the two int fields update adds. Instances
 * come from RetrofitUtil.getRequest, so paths resolve against appUrl() or the given base URL.
 */
package com.elmelix.mp3jianji.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every call is a form-encoded POST returning the raw ResponseBody, so the caller reads and parses
 * the text itself.
 */
public interface Request {

    /**
     * 获取日期
     */
    @FormUrlEncoded
    @POST("api/app/aq/")
    Call<ResponseBody> getDate(@Field("action") String action, @Field("uid") String uid);

    /**
     * 设置信息
     */
    @FormUrlEncoded
    @POST("api/app/aq/")
    Call<ResponseBody> update(@Field("action") String action,
                              @Field("uid") String uid,
                              @Field("changdu") int changdu,
                              @Field("tianshu") int tianshu);

    /**
     * 经期设置
     */
    @FormUrlEncoded
    @POST("api/app/aq/anquan/caozuo.php")
    Call<ResponseBody> upMenstrual(@Field("uid") String uid,
                                   @Field("result") String result);

    /**
     * Reads with only uid from the anquan path, while upMenstrual writes to caozuo.php under it
     * with a result string.
     */
    @FormUrlEncoded
    @POST("api/app/aq/anquan/")
    Call<ResponseBody> getMenstrual(@Field("uid") String uid);


    /**
     * 日记本
     */
    @FormUrlEncoded
    @POST("api/app/aq/riji/list/")
    Call<ResponseBody> getDiary(@Field("uid") String uid,
                                @Field("starttime") String starttime,
                                @Field("endtime") String endtime);

    /**
     * Upload form shared with upTraffic and upSymptoms: uid, one date and a context string.
     */
    @FormUrlEncoded
    @POST("api/app/aq/riji/")
    Call<ResponseBody> upDiary(@Field("uid") String uid,
                               @Field("date") String date,
                               @Field("context") String context);


    /**
     * 流量记录
     */
    @FormUrlEncoded
    @POST("api/app/aq/liuliang/list/")
    Call<ResponseBody> getTraffic(@Field("uid") String uid,
                                  @Field("startime") String startime,
                                  @Field("endtime") String endtime);

    /**
     * Same upload shape as upDiary, on the liuliang path.
     */
    @FormUrlEncoded
    @POST("api/app/aq/liuliang/")
    Call<ResponseBody> upTraffic(@Field("uid") String uid,
                                 @Field("date") String date,
                                 @Field("context") String context);

    @FormUrlEncoded
    @POST("api/app/aq/zhengzhuang/list/")
    Call<ResponseBody> getSymptoms(@Field("uid") String uid,
                                   @Field("starttime") String starttime,
                                   @Field("endtime") String endtime);

    @FormUrlEncoded
    @POST("api/app/aq/zhengzhuang/")
    Call<ResponseBody> upSymptoms(@Field("uid") String uid,
                                  @Field("date") String date,
                                  @Field("context") String context);


    @FormUrlEncoded
    @POST("api/app/aq/love/list/")
    Call<ResponseBody> getLoveRecorld(@Field("uid") String uid,
                                      @Field("startime") String startime,
                                      @Field("endtime") String endtime);

    /**
     * Instead of context this sends the ints zt and del, each written as decimal text.
     */
    @FormUrlEncoded
    @POST("api/app/aq/love/")
    Call<ResponseBody> upLoveRecorld(@Field("uid") String uid,
                                     @Field("date") String date,
                                     @Field("zt") int zt,
                                     @Field("del") int del);


    /*********************疼痛部分*********************/

    @FormUrlEncoded
    @POST("api/app/aq/teng/")
    Call<ResponseBody> upPain(@Field("uid") String uid,
                              @Field("date") String date,
                              @Field("zt") int zt);

    /**
     * List counterpart of upPain, which sends one date with a zt int.
     */
    @FormUrlEncoded
    @POST("api/app/aq/teng/list/")
    Call<ResponseBody> getPain(@Field("uid") String uid,
                               @Field("starttime") String starttime,
                               @Field("endtime") String endtime);
}

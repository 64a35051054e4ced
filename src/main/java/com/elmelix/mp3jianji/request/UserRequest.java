/*
 * Retrofit calls for accounts and paid features, built by RetrofitUtil.getUserRequest. Most
 * account operations post to the single path api/app/user/ and are told apart by the action field,
 * with bao sent beside it; other calls use the qiandao, shop, money.php, haoping, group and tousu
 * paths. The two router/rest calls send method, app_key, sign and related fields in their form
 * body. Each method returns the raw ResponseBody, which callers read and parse themselves, as
 * PayActivity does with Gson.
 */
package com.elmelix.mp3jianji.request;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserRequest {

    /**
     * The server operation is chosen by the action value, not by the Java method, since these
     * calls share one path; register and registerNoPwd declare the same five fields, so they
     * differ only in what callers pass.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> register(@Field("action") String action,
                                @Field("bao") String bao,
                                @Field("username") String username,
                                @Field("password") String password,
                                @Field("shebei") String shebei);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> registerNoPwd(@Field("action") String action,
                                     @Field("bao") String bao,
                                     @Field("username") String username,
                                     @Field("password") String password,
                                     @Field("shebei") String shebei);

    /**
     * Same fields as register without shebei.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> login(@Field("action") String action,
                             @Field("bao") String bao,
                             @Field("username") String username,
                             @Field("password") String password);

    /**
     * Sends openid, openname and site with shebei; bindByThird sends the same three with uid in
     * place of shebei, and unBindThird drops openname.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> loginByThird(@Field("action") String action,
                                    @Field("bao") String bao,
                                    @Field("openid") String openid,
                                    @Field("openname") String openname,
                                    @Field("shebei") String shebei,
                                    @Field("site") String site);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> bindByThird(@Field("action") String action,
                                   @Field("bao") String bao,
                                   @Field("openid") String openid,
                                   @Field("openname") String openname,
                                   @Field("uid") String uid,
                                   @Field("site") String site);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> unBindThird(@Field("action") String action,
                                   @Field("bao") String bao,
                                   @Field("openid") String openid,
                                   @Field("uid") String uid,
                                   @Field("site") String site);

    /**
     * Keyed by uid; getUserInfoByDeviceId below sends shebei instead.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfo(@Field("action") String action,
                                   @Field("bao") String bao,
                                   @Field("uid") String uid);

    /**
     * PayActivity calls this with action "info" and the device id as shebei, then reads a
     * UserInfoEntity whose status 0 carries the uid.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getUserInfoByDeviceId(@Field("action") String action,
                                             @Field("bao") String bao,
                                             @Field("shebei") String shebei);

    /**
     * Changes username, password and mobile for uid; updateUserInfo below sends sex, userpic, name
     * and tel instead.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> update(@Field("action") String action,
                              @Field("bao") String bao,
                              @Field("username") String username,
                              @Field("password") String password,
                              @Field("mobile") String mobile,
                              @Field("uid") String uid);

    /**
     * sex is an int and goes out as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> updateUserInfo(@Field("action") String action,
                                      @Field("bao") String bao,
                                      @Field("uid") String uid,
                                      @Field("sex") int sex,
                                      @Field("userpic") String userpic,
                                      @Field("name") String name,
                                      @Field("tel") String tel);

    /**
     * The Java parameter is named mobile but the form key is tel, as in loginByPhone, which adds
     * the checked string.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> getCode(@Field("action") String action,
                               @Field("bao") String bao,
                               @Field("tel") String mobile);

    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody>

    loginByPhone(@Field("action") String action,
                 @Field("bao") String bao,
                 @Field("tel") String mobile,
                 @Field("checked") String checked);

    /**
     * Posts to api/app/tousu/ with neither action nor bao; appname, appvison and appqudao are sent
     * exactly as spelled.
     */
    @FormUrlEncoded
    @POST("api/app/tousu/")
    Call<ResponseBody> feedback(@Field("name") String name,
                                @Field("tel") String tel,
                                @Field("context") String context,
                                @Field("appname") String appname,
                                @Field("appvison") String appvison,
                                @Field("appqudao") String appqudao);

    /**
     * Sends the new password together with oldpassword for uid.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> resetPwd(@Field("action") String action,
                                @Field("bao") String bao,
                                @Field("uid") String uid,
                                @Field("password") String password,
                                @Field("oldpassword") String oldpassword);

    /**
     * sign and signList send only uid, to the qiandao path and its list/ child.
     */
    @FormUrlEncoded
    @POST("api/app/user/qiandao/")
    Call<ResponseBody> sign(@Field("uid") String uid);

    /**
     * Shop path call keyed by bao, uid and qudao.
     */
    @FormUrlEncoded
    @POST("api/app/user/shop/")
    Call<ResponseBody> getPrice(@Field("bao") String bao,
                                @Field("uid") String uid,
                                @Field("qudao") String qudao);

    /**
     * Sends only bao.
     */
    @FormUrlEncoded
    @POST("api/app/xieyi/")
    Call<ResponseBody> getXieyi(@Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/app/user/qiandao/list/")
    Call<ResponseBody> signList(@Field("uid") String uid);

    /**
     * Same three fields as getUserInfo; only the action value tells them apart.
     */
    @FormUrlEncoded
    @POST("api/app/user/")
    Call<ResponseBody> cancel(@Field("action") String action,
                              @Field("bao") String bao,
                              @Field("uid") String uid);

    /**
     * getGold and queryGold share money.php and differ by action; getGold adds the ints money and
     * classid.
     */
    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> getGold(@Field("action") String action,
                               @Field("uid") String uid,
                               @Field("money") int money,
                               @Field("classid") int classid);

    @FormUrlEncoded
    @POST("api/app/user/money.php")
    Call<ResponseBody> queryGold(@Field("action") String action,
                                 @Field("uid") String uid);

    /**
     * Sends context with bao, tuji, uid and qudao; uploadCommentImg posts to the img/ child with
     * action in place of tuji and qudao.
     */
    @FormUrlEncoded
    @POST("api/app/user/haoping/")
    Call<ResponseBody> updateComment(@Field("bao") String bao,
                                     @Field("tuji") String tuji,
                                     @Field("uid") String uid,
                                     @Field("context") String context,
                                     @Field("qudao") String qudao);

    @FormUrlEncoded
    @POST("api/app/user/haoping/img/")
    Call<ResponseBody> uploadCommentImg(@Field("action") String action,
                                        @Field("bao") String bao,
                                        @Field("uid") String uid,
                                        @Field("context") String context);

    /**
     * Lists by uid and bao; getVipInfoDetail and getNum take gid as a String, and getNum adds
     * bianhao, each on its own file under the group path.
     */
    @FormUrlEncoded
    @POST("api/app/user/group/")
    Call<ResponseBody> getVipInfo(@Field("uid") String uid,
                                  @Field("bao") String bao);

    @FormUrlEncoded
    @POST("api/app/user/group/info.php")
    Call<ResponseBody> getVipInfoDetail(@Field("uid") String uid,
                                        @Field("gid") String gid);

    @FormUrlEncoded
    @POST("api/app/user/group/caozuo.php")
    Call<ResponseBody> getNum(@Field("uid") String uid,
                              @Field("gid") String gid,
                              @Field("bianhao") String bianhao);

    /**
     * @param method     淘宝方法
     * @param appKey     appkey
     * @param signMethod 加密方式
     * @param sign       sign
     * @param timestamp  时间戳
     * @param format     格式
     * @param v          v
     * @param adzoneId   推广位id
     * @param q          搜索内容
     * @param hasCoupon  判断是否有优惠券
     * @param sort       排序
     * @param pageNo     页码
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsList(@Field("method") String method,
                                    @Field("app_key") String appKey,
                                    @Field("sign_method") String signMethod,
                                    @Field("sign") String sign,
                                    @Field("timestamp") String timestamp,
                                    @Field("format") String format,
                                    @Field("v") String v,
                                    @Field("adzone_id") String adzoneId,
                                    @Field("q") String q,
                                    @Field("has_coupon") boolean hasCoupon,
                                    @Field("sort") String sort,
                                    @Field("page_no") int pageNo);

    /**
     * @param method     淘宝方法
     * @param appKey     appkey
     * @param signMethod 加密方式
     * @param sign       sign
     * @param timestamp  时间戳
     * @param format     格式
     * @param v          v
     * @param numIids    商品id集合
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method,
                                      @Field("app_key") String appKey,
                                      @Field("sign_method") String signMethod,
                                      @Field("sign") String sign,
                                      @Field("timestamp") String timestamp,
                                      @Field("format") String format,
                                      @Field("v") String v,
                                      @Field("num_iids") String numIids);


    /**
     * Java picks this overload over the eight-argument getGoodsDetail by argument count; it sends
     * item_id and activity_id instead of num_iids. Like getGoodsList, the router/rest path
     * resolves against the base URL of the UserRequest it is called on, and getGoodsList's boolean
     * has_coupon goes out as "true" or "false".
     */
    @FormUrlEncoded
    @POST("router/rest")
    Call<ResponseBody> getGoodsDetail(@Field("method") String method,
                                      @Field("app_key") String appKey,
                                      @Field("sign_method") String signMethod,
                                      @Field("sign") String sign,
                                      @Field("timestamp") String timestamp,
                                      @Field("format") String format,
                                      @Field("v") String v,
                                      @Field("item_id") String itemId,
                                      @Field("activity_id") String actId);

}

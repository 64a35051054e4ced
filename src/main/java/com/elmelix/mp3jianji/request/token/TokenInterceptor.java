/*
 * Before each outgoing request, works out whether the current user is a VIP, stores the answer
 * under "is_vip" through MainUtil, and then forwards the request with a form-urlencoded
 * Content-Type header. The VIP check makes synchronous calls through RetrofitUtil. It first reads
 * a saved "token"; without one, it looks the user up by device id and takes the returned uid as
 * the token. The gid from either user-info reply goes with the token to the VIP-detail call, whose
 * dengji value decides the flag.
 */
package com.elmelix.mp3jianji.request.token;

import com.google.gson.JsonSyntaxException;
import com.elmelix.mp3jianji.UserInfoEntity;
import com.elmelix.mp3jianji.VipInfoEntity;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.MobileInfoUtil;
import com.elmelix.mp3jianji.util.StringUtil;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The flag is written before the request goes on, so it reflects the check made for this
        // request; a check that fails stores false.
        MainUtil.getInstance().putBoolean("is_vip",isVip());
        // Only the header is set here; the method and body are carried over unchanged from the
        // original request.
        builder.header("Content-Type",  "application/x-www-form-urlencoded; charset=UTF-8")
                .method(request.method(), request.body());
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    /**
     * Synchronized on the class, so concurrent requests run the check one at a time. It returns
     * false unless the VIP-detail reply parses to a non-null entity with dengji above zero.
     */
    private static synchronized boolean isVip() {
        boolean isvip=false;
        try {
            String token = MainUtil.getInstance().getString("token");
            String gid = "";
            // With no stored token, a status-0 reply supplies both token (its uid) and gid; any
            // other status leaves the token as read and gid empty.
            if (StringUtil.isEmpty(token)) {
                String deviceId = MobileInfoUtil.getDeviceId();
                ResponseBody body = RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", MainUtil.getInstance().getString("bao"), deviceId).execute().body();
                String string = body.string();
                LogUtil.e(string);
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(string, UserInfoEntity.class);
                if (entity.getStatus() == 0) {
                    token = entity.getUid();
                    gid = entity.getGid();
                }
            } else {
                ResponseBody body = RetrofitUtil.getUserRequest().getUserInfo("info", MainUtil.getInstance().getString("bao"), token).execute().body();
                String string = body.string();
                LogUtil.e(string);
                UserInfoEntity entity = GsonUtil.getInstance().fromJson(string, UserInfoEntity.class);
                // A non-zero status keeps gid empty, but the stored token is still sent to the VIP
                // call.
                if (entity.getStatus() == 0) {
                    gid = entity.getGid();
                }
            }
            ResponseBody body = RetrofitUtil.getUserRequest().getVipInfoDetail(token, gid).execute().body();
            String string = body.string();
            LogUtil.e(string);
            VipInfoEntity entity = GsonUtil.getInstance().fromJson(string, VipInfoEntity.class);
            if(entity!=null){
                // A dengji of 1 or more counts as VIP; 0 or below does not.
                isvip=entity.getDengji() > 0;
            }
        } catch (IOException | NullPointerException | JsonSyntaxException | StackOverflowError exception) {
            exception.printStackTrace();
        }
        return isvip;
    }


    /**
     * Writes the body into an okio buffer, reads it as UTF-8 and URL-decodes it; a null body gives
     * an empty string.
     */
    private String bodyToString(final RequestBody request) throws IOException {
        final Buffer buffer = new Buffer();
        if (request != null) {
            request.writeTo(buffer);
            return URLDecoder.decode(buffer.readUtf8());
        } else {
            return "";
        }
    }
}

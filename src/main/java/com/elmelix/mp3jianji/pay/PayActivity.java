/*
 * Opens a payment page for a VIP item inside a web view, then asks for the outcome when the user
 * comes back. initHeaderView sets up the title bar and reads the stored "token" as uid. Users
 * without one go to RegisterActivity; otherwise pay() takes the serialized VipBean and the "type"
 * extra from the launching intent, builds the request URL and loads it. onResume uses isFirst so
 * that only later resumes, when the activity returns to the foreground, show PayResultPop.
 */
package com.elmelix.mp3jianji.pay;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.RegisterActivity;
import com.elmelix.mp3jianji.UserInfoEntity;
import com.elmelix.mp3jianji.VipGroupEntity;
import com.elmelix.mp3jianji.databinding.PayActivityBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.MobileInfoUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity {

    PayActivityBinding binding;

    private String uid, deviceId;

    /**
     * True only until the first onResume, which follows creation; that first resume is skipped so
     * the popup appears only on later returns to the foreground.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            // A new PayResultPop is built on each later resume; its buttons close this activity,
            // and for the finished choice PayModeActivity as well.
            new PayResultPop(this).showPopupWindow();
        }
    }

    @Override
    protected View getLayoutRes() {
        binding = PayActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("支付订单");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        uid = MainUtil.getInstance().getString("token");
        deviceId = MobileInfoUtil.getDeviceId();
        // With no stored token the user is sent to register and this screen closes; the return
        // keeps pay() from running with an empty uid.
        if (isEmpty(uid)) {
            startActivity(RegisterActivity.class);
            finish();
            return;
        }
        if (isEmpty(uid)) {
            getUid();
        } else {
            pay();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {

    }

    /**
     * Looks up the user by device id; a status of 0 stores the returned uid and starts pay(), and
     * any other status shows the server's message.
     */
    private void getUid() {
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // body() is null for an unsuccessful HTTP response, so that
                            // NullPointerException, a read failure or malformed JSON all land in
                            // the catch below, which only prints the stack trace and shows nothing
                            // to the user.
                            String result = response.body().string();
                            LogUtil.e(result);
                            Type type = new TypeToken<UserInfoEntity>() {
                            }.getType();
                            UserInfoEntity userInfo = GsonUtil.getInstance().fromJson(result, type);
                            if (userInfo.getStatus() == 0) {
                                uid = userInfo.getUid();
                                pay();
                            } else {
                                showShortToast(userInfo.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only transport failures reach onFailure; HTTP error codes arrive in
                        // onResponse.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    private void pay() {
        String url;
        // Without the "data" extra nothing is loaded and the web view stays empty.
        VipGroupEntity.VipBean mData = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        if (mData == null) {
            return;
        }
        // A missing "type" extra counts as 0 and picks the alipay wappay path; any other value
        // picks the weixin path. Both carry the same query, e.g. gid 5 and uid "u1" give
        // "...?gid=5&uid=u1&qudao=" followed by the channel.
        if (getIntent().getIntExtra("type", 0) == 0) {
            url = RetrofitUtil.appUrl() + "api/app/user/group/pay/alipay/wappay/?" +
                    "gid=" + mData.getGid() + "&uid=" + uid + "&qudao=" + PackageUtil.getChannel(this);
            LogUtil.e(url);
            binding.webView.loadUrl(url);
        } else {
            url = RetrofitUtil.appUrl() + "api/app/user/group/pay/weixin/pay/?" +
                    "gid=" + mData.getGid() + "&uid=" + uid + "&qudao=" + PackageUtil.getChannel(this);
            LogUtil.e(url);
            binding.webView.loadUrl(url);
        }
    }
}

/*
 * Shows the signed-in account's profile and offers password change and account cancellation.
 * loadData calls getuser, which requests the user info with the stored token. On status 0 it keeps
 * the reply in mData and runs initView again to fill the name and avatar. The password row passes
 * the account name to PwdActivity. The cancel row chains CancelInfoPop into CancelPop and closes
 * this page once the second popup reports back.
 */
package com.elmelix.mp3jianji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.mp3jianji.databinding.UserinfoActivityBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息: the logged-in account's name and avatar, change password and cancel account.
 */
public class UserInfoActivity extends BaseActivity {

    UserinfoActivityBinding binding;

    /**
     * Last successful user-info reply. It stays null until getuser succeeds, and the click
     * handlers read it at tap time.
     */
    private UserInfoEntity mData;

    @Override
    protected View getLayoutRes() {
        binding = UserinfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 0, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("个人信息");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        // With no nickname, the name falls back to 用户 plus the uid, e.g. uid 1024 shows 用户1024.
        if (isEmpty(mData.getName())) {
            binding.tvName.setText("用户" + mData.getUid());
        } else {
            binding.tvName.setText(mData.getName());
        }
        if (!isEmpty(mData.getUserpic())) {
            // The default avatar appears while loading and again if the address fails to load.
            Glide.with(this)
                    .load(mData.getUserpic())
                    .placeholder(R.mipmap.ic_my_tx)
                    .error(R.mipmap.ic_my_tx)
                    .into(binding.ivTx);
        } else {
            // Without an avatar address, the bundled default image is loaded directly.
            Glide.with(this)
                    .load(R.mipmap.ic_my_tx)
                    .into(binding.ivTx);
        }
    }

    @Override
    protected void onViewClicked() {
        binding.llPwd.setOnClickListener(view -> {
            Intent intent = new Intent(this, PwdActivity.class);
            // With the old password left empty, PwdActivity sends MD5(MD5(data)): the password a
            // phone-only account was given (LogonActivity/RegisterActivity), so data is the name
            // the account signed up with.
            intent.putExtra("data", mData == null ? "" : mData.getName());
            startActivity(intent);
        });
        binding.llCancel.setOnClickListener(view -> {
            // The first popup explains the cancellation; only its close callback opens the second,
            // confirming popup.
            CancelInfoPop cancelInfoPop = new CancelInfoPop(this);
            cancelInfoPop.setOnClose(() -> {
                CancelPop cancelPop = new CancelPop(this);
                // CancelPop has already cleared the token when it calls back.
                cancelPop.setOnClose(() -> finish());
                cancelPop.showPopupWindow();
            });
            cancelInfoPop.showPopupWindow();
        });
    }

    @Override
    protected void loadData() {
        getuser();
    }

    @Override
    protected void setData() {

    }

    private void getuser() {
        String pkg = PackageUtil.getPackageName(this);
        // The request carries the "info" action, the package name and the stored token.
        Call<ResponseBody> responseBodyCall = RetrofitUtil.getUserRequest().getUserInfo("info", pkg, MainUtil.getInstance().getString("token"));
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    // For this non-generic type, the TypeToken is equivalent to
                    // UserInfoEntity.class.
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    // Gson returns null for an empty body, so the status check below throws
                    // NullPointerException, which is caught and shown as data_fail.
                    UserInfoEntity userInfo = GsonUtil.getInstance().fromJson(result, type);
                    if (userInfo.getStatus() == 0) {
                        mData = userInfo;
                        // Runs initView again now that mData holds the reply.
                        initView();
                    } else {
                        showShortToast(userInfo.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    // Read errors, parse errors and null replies all share this one toast.
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure; mData and the views keep their previous values.
                showShortToast(R.string.load_result_fail);
            }
        });
    }
}

/*
 * Profile page that shows the current user's name and avatar and routes taps on them to login or
 * user details. Each onResume checks the ad switch and calls setData. setData picks the uid
 * ("token" over "token_no"), resets the header to the logged-out state, requests user info and
 * attaches the info-feed ad. When the reply has status 0, it is stored in mData and initView
 * renders the name and avatar from it. loadData asks for READ_PHONE_STATE, and a permanent denial
 * runs setData again.
 */
package com.elmelix.mp3jianji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.elmelix.mp3jianji.ad.AdSwitchUtil;
import com.elmelix.mp3jianji.ad.BannerInfoAD;
import com.elmelix.mp3jianji.databinding.MyActivityBinding;
import com.elmelix.mp3jianji.my.MyMusicActivity;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.PackageUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的页面
 */
public class MyActivity extends BaseActivity {
    /**
     * Inflated in getLayoutRes and read by every view update below.
     */
    MyActivityBinding binding;

    /**
     * Last successful user-info response. It stays null until getuser succeeds; setUserHead
     * handles null, but the label branch in initView reads it.
     */
    private UserInfoEntity mData;

    /**
     * Id used for the request and for routing. It equals "token" only when the user is logged in;
     * otherwise it holds the device id from "token_no" or is empty.
     */
    private String uid;

    /**
     * Recreated on every setData, and so on every resume.
     */
    private BannerInfoAD bannerInfoAD;

    @Override
    protected View getLayoutRes() {
        binding = MyActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // Label rules: an empty uid, or a uid equal to "token_no", shows the logged-out text.
        // Otherwise the name is shown, or "用户" plus the uid when there is no name; for example, an
        // empty name with uid "42" gives "用户42".
        if (isEmpty(uid)) {
            binding.tvSign.setText("未登录");

        } else {
            if (uid.equals(MainUtil.getInstance().getString("token_no"))) {
                binding.tvSign.setText("未登录");

            } else {
                if (isEmpty(mData.getName())) {
                    binding.tvSign.setText("用户" + mData.getUid());
                } else {
                    binding.tvSign.setText(mData.getName());
                }

            }
        }
        // Runs in every branch, so the avatar is refreshed even when the label shows the
        // logged-out text.
        setUserHead(mData);
    }

    @Override
    protected void loadData() {
        initPermissions();
    }

    @Override
    protected void setData() {
        // The same precedence as the home screen: "token" when it is non-empty, otherwise
        // "token_no".
        if (isEmpty(MainUtil.getInstance().getString("token"))) {
            uid = MainUtil.getInstance().getString("token_no");
        } else {
            uid = MainUtil.getInstance().getString("token");
        }
        // When both stored ids are empty, uid takes the "token" value, and getuser is still called
        // with it.
        if (isEmpty(MainUtil.getInstance().getString("token")) && isEmpty(MainUtil.getInstance().getString("token_no"))) {
            uid = MainUtil.getInstance().getString("token");
        }
        // Resets the header before the request, so it stays in the logged-out state if the request
        // fails or returns a non-zero status.
        binding.tvSign.setText("未登录");
        binding.ivTx.setImageResource(R.mipmap.ic_my_tx);
        getuser();
        // Placement id "51001" drives this switch; the ad container below uses "50991".
        bannerInfoAD = new BannerInfoAD(this, "50991", binding.flInfoList);
    }

    @Override
    protected void onViewClicked() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.ivTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing: no uid opens login, and a uid equal to "token" opens the user details
                // screen. A device-only uid opens login for request code 1.
                if (isEmpty(uid)) {
                    Intent intent = new Intent(MyActivity.this, LogonActivity.class);
                    startActivity(intent);
                } else {
                    if (uid.equals(MainUtil.getInstance().getString("token"))) {
                        Intent intent = new Intent(MyActivity.this, UserInfoActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyActivity.this, LogonActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
        // The label uses exactly the same routing as the avatar.
        binding.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEmpty(uid)) {
                    Intent intent = new Intent(MyActivity.this, LogonActivity.class);
                    startActivity(intent);
                } else {
                    if (uid.equals(MainUtil.getInstance().getString("token"))) {
                        Intent intent = new Intent(MyActivity.this, UserInfoActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyActivity.this, LogonActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

        binding.llGywm.setOnClickListener(view -> {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        });
        binding.llQgg.setOnClickListener(view -> {
            Intent intent = new Intent(this, ADCloseModeActivity.class);
            startActivity(intent);
        });
        binding.llWdyp.setOnClickListener(view -> {
            Intent intent = new Intent(this, MyMusicActivity.class);
            startActivity(intent);
        });
        binding.llYjfk.setOnClickListener(view -> {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Password login returns null data, so it ends here. The no-password login returns an
        // empty Intent, which reaches the code 1 branch.
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            LogUtil.e("111");
            uid = MainUtil.getInstance().getString("token");
            // Shows the raw uid only briefly; onResume runs after this and setData resets the
            // label and fetches the user info again.
            binding.tvSign.setText(uid);
        }
        // Request code 2 is handled the same way as code 1.
        if (requestCode == 2) {
            LogUtil.e("121");
            uid = MainUtil.getInstance().getString("token");
            binding.tvSign.setText(uid);
        }
        LogUtil.e(uid);
    }


    private void setUserHead(UserInfoEntity entity) {
        LogUtil.e(String.valueOf(entity));
        // A null entity, before any successful fetch, shows the default avatar.
        if (entity == null) {
            Glide.with(this)
                    .load(R.mipmap.ic_my_tx)
                    .into(binding.ivTx);
            return;
        }
        // A remote picture URL is loaded with the default image as placeholder and as error
        // fallback; an empty URL shows the default directly.
        if (!isEmpty(entity.getUserpic())) {
            Glide.with(this)
                    .load(entity.getUserpic())
                    .placeholder(R.mipmap.ic_my_tx)
                    .error(R.mipmap.ic_my_tx)
                    .into(binding.ivTx);
        } else {
            Glide.with(this)
                    .load(R.mipmap.ic_my_tx)
                    .into(binding.ivTx);
        }
    }

    private void getuser(){
        String pkg = PackageUtil.getPackageName(this);
        // Sent with whatever uid setData chose, even an empty one.
        Call<ResponseBody> responseBodyCall = RetrofitUtil.getUserRequest().getUserInfo("info", pkg, uid);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity userInfo = GsonUtil.getInstance().fromJson(result, type);
                    // Status 0 stores the reply and renders it; any other status shows the
                    // server's message, and the header keeps its reset state.
                    if (userInfo.getStatus() == 0) {
                        mData = userInfo;
                        initView();
                    } else {
                        showShortToast(userInfo.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The remove-ads entry is shown only when the switch reports it open, and nothing here
        // hides it again.
        new AdSwitchUtil(this, "51001", true, (entity, isOpen) -> {
            if (isOpen) {
                binding.llQgg.setVisibility(View.VISIBLE);
            }
        });

        // Runs on every resume, so returning from login or user details refreshes the header and
        // the ad.
        setData();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initPermissions() {
        // Asks for READ_PHONE_STATE. A grant does nothing, while a permanent denial calls setData
        // again, which sends another request and creates a new ad.
        Dexter.withContext(getApplicationContext())
                .withPermission("android.permission.READ_PHONE_STATE")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            setData();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {

                    }
                })
                .onSameThread()
                .check();
    }
}

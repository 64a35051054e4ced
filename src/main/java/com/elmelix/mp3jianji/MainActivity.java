/*
 * Home screen that maps each feature tile to its activity and shows a banner ad in flBanner. While
 * loading, it resolves which id to use: the logged-in "token" when one is stored, otherwise the
 * device-based "token_no". When neither exists, it asks the server for a uid bound to the device
 * and stores it as "token_no". The uid field is shared by loadData, the network callback and
 * onActivityResult, and all three apply the same precedence.
 */
package com.elmelix.mp3jianji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elmelix.mp3jianji.ad.BannerAD;
import com.elmelix.mp3jianji.databinding.ActivityMainBinding;
import com.elmelix.mp3jianji.draw.MusicDrawActivity;
import com.elmelix.mp3jianji.ly.SoundRecordingActivity;
import com.elmelix.mp3jianji.my.MyMusicActivity;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.selmusic.SelectMusicActivity;
import com.elmelix.mp3jianji.selmusic.SelectMusicGsActivity;
import com.elmelix.mp3jianji.selmusic.SelectMusicHbActivity;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.MobileInfoUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页
 */
public class MainActivity extends BaseActivity{

    /**
     * Set in getLayoutRes and used by the tile listeners and the banner container.
     */
    ActivityMainBinding binding;

    /**
     * Current user id: "token" if it is non-empty, otherwise "token_no"; it stays empty until the
     * server has issued a device uid.
     */
    private String uid;

    @Override
    protected View getLayoutRes() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onViewClicked() {
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Each tile simply starts its feature screen; none of them waits for a result.
        binding.ivYpcj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(MainActivity.this, SelectMusicActivity.class);
                startActivity(intent);
            }
        });
        binding.ivYpDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, MusicDrawActivity.class);
                startActivity(intent);
            }
        });
        binding.ivMyMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, MyMusicActivity.class);
                startActivity(intent);
            }
        });
        binding.ivGszh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, SelectMusicGsActivity.class);
                startActivity(intent);
            }
        });
        binding.ivYphb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, SelectMusicHbActivity.class);
                startActivity(intent);
            }
        });
        binding.ivLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, SoundRecordingActivity.class);
                startActivity(intent);
            }
        });
        binding.ivMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MyActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initPermissions() {
        // Requests READ_PHONE_STATE; whatever the report says, loadAd is called afterwards. When a
        // rationale would be shown, the request is cancelled instead.
        Dexter.withContext(getApplicationContext())
                .withPermissions("android.permission.READ_PHONE_STATE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        loadAd();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.cancelPermissionRequest();

                    }
                })
                .onSameThread()
                .check();
    }

    @Override
    protected void loadData() {
        String pkg = PackageUtil.getPackageName(this);
        // The device id is looked up live here, while getNotLogon checks the stored "device_id"
        // value.
        String deviceId = MobileInfoUtil.getDeviceId();
        // Precedence example: with "token" empty and "token_no" set to "abc", uid becomes "abc".
        if (isEmpty(MainUtil.getInstance().getString("token"))) {
            uid = MainUtil.getInstance().getString("token_no");
        } else {
            uid = MainUtil.getInstance().getString("token");
        }
        // The network lookup only happens when neither stored id exists.
        if (isEmpty(uid)) {
            getNotLogon(pkg, deviceId);
        }

        loadBanner();

    }

    /**
     * Kept as a field so the banner object stays referenced for the life of the screen.
     */
    BannerAD ad;

    /**
     * 加载banner广告
     */
    private void loadBanner() {
        // Binds the banner to the flBanner container using the placement id "50990".
        ad = new BannerAD(this, "50990", binding.flBanner);
    }

    private void getNotLogon(String pkg, String deviceId){
        // Only a null stored device id stops the request here, whereas LogonActivity's isEmpty
        // check also stops on an empty one. In that case a new lookup is triggered and nothing is
        // sent.
        if (MainUtil.getInstance().getString("device_id") == null) {
            ToastUtil.showShortToast("获取设备号失败，请稍候重试");
            MobileInfoUtil.getDeviceId();
            return;
        }
        Call<ResponseBody> responseBodyCall = RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", pkg, deviceId);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<NouidEntity>() {
                    }.getType();
                    NouidEntity userInfo = GsonUtil.getInstance().fromJson(result, type);
                    // Gson's fromJson can return null, for example for an empty body, so this is
                    // checked before getUid is called.
                    if (userInfo == null) {
                        showShortToast(R.string.data_fail);
                        return;
                    }
                    // Stores the device uid as "token_no" and then recomputes uid with the same
                    // precedence, so an existing "token" still wins.
                    MainUtil.getInstance().putString("token_no", userInfo.getUid());
                    if (isEmpty(MainUtil.getInstance().getString("token"))) {
                        uid = MainUtil.getInstance().getString("token_no");
                    } else {
                        uid = MainUtil.getInstance().getString("token");
                    }
                } catch (NullPointerException | JsonSyntaxException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is ignored. LogonActivity attaches data only on its no-password success.
        if (data == null) {
            return;
        }
        // On request code 1, uid is re-read from "token" after a login.
        if (requestCode == 1) {
            LogUtil.e("111");
            uid = MainUtil.getInstance().getString("token");
        }
    }

    @Override
    protected void setData() {

    }

    private void loadAd() {
    }
}

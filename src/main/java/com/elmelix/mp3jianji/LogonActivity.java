/*
 * Signs a user in either with a phone number and password or, when the password field is empty,
 * through a password-free request that sends the phone number hashed twice together with a stored
 * device id. The agreement toggle gates the submit button and check(), and check() then picks one
 * of the two request paths. Each path posts asynchronously through the user request service; when
 * the reply has status 0, it stores the returned uid under "token", which the home and profile
 * screens read, and closes this screen. The register screen is opened for a result, and a
 * successful registration closes this screen as well.
 */
package com.elmelix.mp3jianji;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.mp3jianji.databinding.LogonActivityBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.GsonUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MD5Util;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.MobileInfoUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录
 */
public class LogonActivity extends BaseActivity{

    /**
     * Inflated in getLayoutRes; every listener below reads its views through it, so it has to be
     * set before initHeaderView or onViewClicked runs.
     */
    LogonActivityBinding binding;

    /**
     * Agreement state, flipped by ivAgree. It starts false, so check() refuses to log in until the
     * user has tapped the toggle an odd number of times.
     */
    private boolean isAgree = false;
    /**
     * Request code matched in onActivityResult to recognise the return from RegisterActivity.
     */
    private static  int REGISTER_CODE = 1;

    @Override
    protected View getLayoutRes() {
        binding = LogonActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        binding.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LogonActivity.this,RegisterActivity.class);
                // Opened for a result so that onActivityResult can close this screen when
                // registration comes back with RESULT_OK.
                startActivityForResult(intent, REGISTER_CODE);
            }
        });
        binding.ivReturn.setOnClickListener(view -> finish());
        binding.tvFix.setOnClickListener(view -> check());
        binding.ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inverts the flag, and the branch below restyles both views to match.
                // For example, two taps bring it back to false with the plain background and an
                // unclickable button.
                isAgree = !isAgree;
                if (isAgree) {
                    binding.ivAgree.setImageResource(R.mipmap.ic_register_selector);
                    binding.tvFix.setBackgroundResource(R.mipmap.ic_register_bj2);
                    // Only the clickable state follows the agreement; check() still tests isAgree
                    // itself because the enabled state is driven separately by the phone field.
                    binding.tvFix.setClickable(true);
                } else {
                    binding.ivAgree.setImageResource(R.mipmap.ic_register_ty);
                    binding.tvFix.setBackgroundResource(R.mipmap.ic_register_bj);
                    binding.tvFix.setClickable(false);
                }
            }
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled once the phone text has at least six characters. For
                // example, "12345" leaves it disabled and "123456" enables it.
                if (s.length() >= 6) {
                    binding.tvFix.setEnabled(true);
                } else {
                    binding.tvFix.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    private void check(){
        // Guard placed before any field is read, so no request is sent without agreement.
        if (!isAgree) {
            ToastUtil.showShortToast("您必须同意隐私政策和用户协议才能登录");
            return;
        }
        String number = binding.etPhone.getText().toString();
        String pwd = binding.etNumber.getText().toString();

        // An empty phone number only shows a toast. A non-empty password selects the password
        // login; otherwise the no-password path receives MD5 of MD5 of the number as its password.
        if (isEmpty(number)) {
            ToastUtil.showShortToast("请输入手机号");
        } else if (!isEmpty(pwd)) {
            login(number, pwd);
        } else {
            loginNoPwd(number, MD5Util.encode(MD5Util.encode(number)));

        }
    }


    private void loginNoPwd(String mob,String pwd){
        // The device id is taken from the stored "device_id" value rather than fetched here. When
        // it is empty, a fresh lookup is triggered and the attempt is abandoned, so the user has
        // to tap again.
        String deviceId = MainUtil.getInstance().getString("device_id");
        if (isEmpty(deviceId)) {
            showShortToast("获取设备号失败，请稍候重试");
            MobileInfoUtil.getDeviceId();
            return;
        }
        String pkg = PackageUtil.getPackageName(this);
        Call<ResponseBody> responseBodyCall = RetrofitUtil.getUserRequest().registerNoPwd("nologin", pkg, mob, pwd, deviceId);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body, for example on an error response, throws NullPointerException;
                    // this is caught below and reported as data_fail.
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity loginEntity = GsonUtil.getInstance().fromJson(result, type);
                    // Status 0 means success. The uid is saved under "token", which other screens
                    // take as the logged-in id in preference to "token_no".
                    if (loginEntity.getStatus() == 0) {
                        MainUtil.getInstance().putString("token", loginEntity.getUid());
                        showShortToast("登录成功");
                        Intent intent=new Intent();
                        // An empty Intent is returned with RESULT_OK so that callers which skip
                        // null data (MyActivity) still handle this return.
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        showShortToast(loginEntity.getMsg());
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

    private void login(String number, String pwd){
        String pkg = PackageUtil.getPackageName(this);
        Call<ResponseBody> responseBodyCall = RetrofitUtil.getUserRequest().login("login", pkg, number, pwd);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity loginEntity = GsonUtil.getInstance().fromJson(result, type);
                    if (loginEntity.getStatus() == 0) {
                        MainUtil.getInstance().putString("token", loginEntity.getUid());
                        ToastUtil.showShortToast("登录成功");
                        // Finishes without setResult, so a caller receives RESULT_CANCELED with
                        // null data; callers refresh from "token" in onResume instead.
                        finish();
                    }else {
                        ToastUtil.showShortToast(loginEntity.getMsg());
                    }
                } catch (NullPointerException | JsonSyntaxException | IOException e) {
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
    protected void onViewClicked() {
        // Links to the user agreement and privacy policy screens that the agreement toggle refers
        // to.
        binding.tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LogonActivity.this,UserActivity.class);
                startActivity(intent);
            }
        });
        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(LogonActivity.this,PrivateActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from the register screen leave this screen open.
        if (resultCode!=RESULT_OK){
            return;
        }
        // A successful registration closes the login screen too, returning to whatever opened it.
        if (requestCode==REGISTER_CODE){
            finish();
        }

    }
}

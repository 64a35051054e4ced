/*
 * Lets the user register or sign in with a user name and an optional password, using the hooks
 * that BaseActivity provides. The header hooks toggle the password row and keep the submit button
 * tvFix enabled only while the name field has at least six characters. The consent icon flips
 * isAgree and the submit button's look and clickability. Submitting runs check(), which routes to
 * loginNoPwd or register. Each of those sends the package name and the stored "device_id" through
 * RetrofitUtil's user request. On status 0 it saves the returned uid as "token" and finishes with
 * RESULT_OK.
 */
package com.elmelix.mp3jianji;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.mp3jianji.databinding.RegisterActivityBinding;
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

public class RegisterActivity extends BaseActivity {


    /**
     * Assigned in getLayoutRes; every other hook reads views through it, so they depend on that
     * method having run first.
     */
    RegisterActivityBinding binding;

    /**
     * Consent flag, starting false each time the screen opens; only the ivAgree click flips it,
     * and check() refuses to submit while it is false.
     */
    private boolean isAgree = false;

    @Override
    protected View getLayoutRes() {
        binding = RegisterActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // Submit starts unclickable; clickability is later driven only by the consent toggle,
        // while enabled state is driven by the name length.
        binding.tvFix.setClickable(false);
        // tvCancel and tvCancel2 swap each other in: this one shows the password row and hides
        // itself, the other reverses it.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llPassword.setVisibility(View.VISIBLE);
                binding.tvCancel2.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.GONE);
            }
        });
        binding.tvCancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the row leaves etNumber's text in place, so a password typed earlier
                // still sends check() down the register path.
                binding.llPassword.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.tvCancel2.setVisibility(View.GONE);
            }
        });
        binding.tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentLogon = new Intent(RegisterActivity.this, LogonActivity.class);
                startActivity(intentLogon);
            }
        });
        binding.ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Requested ahead of submit; both request methods read "device_id" from MainUtil and call
        // this again when it is missing.
        MobileInfoUtil.getDeviceId();

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Threshold on the name length, e.g. "12345" keeps submit disabled and "123456"
                // enables it.
                if(s.length()>=6){
                    binding.tvFix.setEnabled(true);
                }else{
                    binding.tvFix.setEnabled(false);
                }
            }
        });
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        // Icon, background and clickability change together on each tap, so the button's look
        // always matches isAgree.
        binding.ivAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAgree = !isAgree;
                if (isAgree) {
                    binding.ivAgree.setImageResource(R.mipmap.ic_register_selector);
                    binding.tvFix.setBackgroundResource(R.mipmap.ic_register_bj2);
                    binding.tvFix.setClickable(true);
                } else {
                    binding.ivAgree.setImageResource(R.mipmap.ic_register_ty);
                    binding.tvFix.setBackgroundResource(R.mipmap.ic_register_bj);
                    binding.tvFix.setClickable(false);
                }
            }
        });
        binding.tvFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
        // Logs the package name, which is the same value both requests send as the app identifier.
        LogUtil.e(PackageUtil.getPackageName(RegisterActivity.this));
    }

    /**
     * Checks run in order: consent, then a non-empty name; the password field then chooses between
     * password-less login and registration.
     */
    private void check() {
        if (!isAgree) {
            ToastUtil.showShortToast("您必须同意隐私政策和用户协议才能登录");
            return;
        }
        String name = binding.etPhone.getText().toString();
        String pass = binding.etNumber.getText().toString();
        if (isEmpty(name)) {
            ToastUtil.showShortToast("请输入用户名");
            return;
        }
        if (isEmpty(pass)) {
            // With no password, the value sent is MD5Util.encode applied twice to the name, e.g.
            // "abc" becomes encode(encode("abc")), so the same name always produces the same
            // value.
            loginNoPwd(name, MD5Util.encode(MD5Util.encode(name)));

        } else {
            register(name, pass);
        }
    }

    @Override
    protected void onViewClicked() {
        // Links from the consent text open the user agreement and privacy screens without leaving
        // this one.
        binding.tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentUser = new Intent(RegisterActivity.this, UserActivity.class);
                startActivity(intentUser);
            }
        });
        binding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentPrivacy = new Intent(RegisterActivity.this, PrivateActivity.class);
                startActivity(intentPrivacy);
            }
        });
    }

    /**
     * Registers or logs in with the derived password; the result arrives asynchronously through
     * the enqueued callback.
     */
    private void loginNoPwd(String username, String password) {
        // With no stored device id, shows a retry hint, asks for the id again and stops; the user
        // must tap submit again.
        if (isEmpty(MainUtil.getInstance().getString("device_id"))) {
            showShortToast("获取设备号失败，请稍候重试");
            MobileInfoUtil.getDeviceId();
            return;
        }
        // Sends the action "nologin", package name, name, derived password and device id.
        RetrofitUtil.getUserRequest().registerNoPwd("nologin", PackageUtil.getPackageName(RegisterActivity.this), username, password, MainUtil.getInstance().getString("device_id")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for non-success HTTP codes, so that case ends in
                    // the NullPointerException branch below.
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity entity = GsonUtil.getInstance().fromJson(result, type);
                    // Status 0 means success: the uid becomes the stored "token" and RESULT_OK
                    // goes back to the caller; any other status shows the server's msg.
                    if (entity.getStatus() == 0) {
                        MainUtil.getInstance().putString("token", entity.getUid());
                        showShortToast("注册登录成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, with no server reply at all, get a separate load_result_fail
                // toast.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Same flow as loginNoPwd, but sends "regist" and the password as typed; the device check here
     * only rejects null, so an empty stored id still proceeds.
     */
    private void register(String username, String password) {
        if (MainUtil.getInstance().getString("device_id") == null) {
            ToastUtil.showShortToast("获取设备号失败，请稍候重试");
            MobileInfoUtil.getDeviceId();
            return;
        }
        RetrofitUtil.getUserRequest().register("regist", PackageUtil.getPackageName(RegisterActivity.this), username, password, MainUtil.getInstance().getString("device_id")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    Type type = new TypeToken<LoginEntity>() {
                    }.getType();
                    LoginEntity entity = GsonUtil.getInstance().fromJson(result, type);
                    if (entity.getStatus() == 0) {
                        MainUtil.getInstance().putString("token", entity.getUid());
                        ToastUtil.showShortToast("注册登录成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(entity.getMsg());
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

}

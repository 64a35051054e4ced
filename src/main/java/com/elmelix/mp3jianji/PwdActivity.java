/*
 * Changes the user's password. The confirm button requires both new-password fields to be filled
 * in and to match exactly; the old-password field is not checked. resetPwd then sends the
 * "updatepass" request with the package name, the stored "token", the new password and the old
 * one. The button is disabled while the request runs and re-enabled when it either responds or
 * fails.
 */
package com.elmelix.mp3jianji;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonSyntaxException;
import com.elmelix.mp3jianji.databinding.PwdActivityBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MD5Util;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PwdActivity extends BaseActivity {
    PwdActivityBinding binding;
    /**
     * The binding assigned here is the one every other method reads.
     */
    @Override
    protected View getLayoutRes() {
        binding = PwdActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar,0,0,0,0);
        binding.includeToolbar.titleBar.setTitleText("修改密码");
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_pwd_back);
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v->{
            finish();
        });
        showInput(binding.etOldPwd);
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void onViewClicked() {
        // An empty old password passes this check, and resetPwd handles that case. New values such
        // as "abc" and "abd" fail the match and show the mismatch toast.
        binding.tvSure.setOnClickListener(v->{
            String oldPwd = binding.etOldPwd.getText().toString();
            String newPwd = binding.etPwd.getText().toString();
            String newPwd2 = binding.etPwd2.getText().toString();
            if(isEmpty(newPwd)){
                showShortToast("请填写新密码~");
                return;
            }
            if(isEmpty(newPwd2)){
                showShortToast("请填写新密码~");
                return;
            }
            if(!newPwd.equals(newPwd2)){
                showShortToast("密码输入不一致，请重新输入~");
                return;
            }
            resetPwd(oldPwd,newPwd);
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }

    /**
     * This toggles whether the text is shown in the clear, then moves the cursor to the end, so
     * six characters put it at position 6.
     */
    private void setUI(CheckBox checkBox, EditText editText){
        checkBox.setOnCheckedChangeListener((buttonView, isSee) -> {
            if(isSee) editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            else editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(editText.getText().toString().length());
        });
    }

    /**
     * The button is disabled to stop repeat submissions, and both callbacks turn it back on.
     */
    private void resetPwd(String oldPwd, String newPwd){
        binding.tvSure.setEnabled(false);
        // Without an entered old password, fall back to the double-MD5 of the one passed in the intent
        if(isEmpty(oldPwd)){
            String pwd = getIntent().getStringExtra("data");
            pwd = MD5Util.encode(MD5Util.encode(pwd));
            oldPwd = pwd;
        }
        // The argument order is action, package name, stored token, new password, then old
        // password.
        RetrofitUtil.getUserRequest()
            .resetPwd("updatepass",PackageUtil.getPackageName(this), MainUtil.getInstance().getString("token"),newPwd,oldPwd)
            .enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The button is re-enabled before parsing, so the early return and the catch
                    // path both leave it usable.
                    binding.tvSure.setEnabled(true);
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        ResultEntity resultEntity = parseResult(result);
                        if(resultEntity==null) return;
                        if(resultEntity.isSuccess()){
                            showShortToast("修改成功~");
                        }else{
                            resultEntity.getError();
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.data_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    binding.tvSure.setEnabled(true);
                    showShortToast(R.string.load_result_fail);
                }
            });
    }

}

/*
 * Collects a feedback message and an optional contact number, then submits them with the package
 * name, version name and channel. The send button is enabled only while the message is longer than
 * five characters, and a progress dialog covers the request. On success the message is cleared,
 * the user is thanked and the current date is stored under last_show_ad_time. A failed call or an
 * unreadable reply shows a toast.
 */
package com.elmelix.mp3jianji;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.elmelix.mp3jianji.databinding.FeedbackActivityBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    FeedbackActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Unlike the comment upload screen, the title bar gets no status bar offset here.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 0, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("意见反馈");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // Stays off until the watcher below sees enough text.
        binding.tvFeedback.setEnabled(false);
        binding.etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Five characters keep the button disabled and six enable it. Clearing the box
                // after a send disables it again through this same check.
                if (s.length() > 5) binding.tvFeedback.setEnabled(true);
                else binding.tvFeedback.setEnabled(false);
            }
        });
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
        binding.tvFeedback.setOnClickListener(v -> {
            String msg = binding.etMsg.getText().toString();
            if (isEmpty(msg)) {
                showShortToast("请输入反馈意见");
                return;
            }
            // The number is sent as typed and may be empty.
            String tel = binding.etTel.getText().toString();
            MyProgressDialog dialog = new MyProgressDialog(FeedbackActivity.this, getResources()
                    .getString(R.string.hold_on));
            dialog.show();
            RetrofitUtil.getUserRequest()
                    .feedback("", tel, msg, PackageUtil.getPackageName(this), PackageUtil.getVersionName(this), PackageUtil.getChannel(this))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Dismissed before parsing so the dialog closes whatever the reply
                            // holds.
                            dialog.dismiss();
                            try {
                                String jsonStr = response.body().string();
                                LogUtil.e(jsonStr);
                                ResultEntity entity = parseResult(jsonStr);
                                // An unreadable result ends here silently, with no toast.
                                if (entity == null) return;
                                if (entity.isSuccess()) {
                                    // Emptying the field fires afterTextChanged, which disables
                                    // send until a new message is typed.
                                    binding.etMsg.setText("");
                                    showShortToast("提交成功，感谢您的宝贵意见！");
                                    MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
                                } else {
                                    entity.getError();
                                }
                            } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                // A non-2xx reply has a null body, so it also lands here and shows
                                // the data-fail toast.
                                e.printStackTrace();
                                showShortToast(R.string.data_fail);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            dialog.dismiss();
                            showShortToast(R.string.load_result_fail);
                        }
                    });
        });
    }
}

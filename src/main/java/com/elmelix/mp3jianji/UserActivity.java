/*
 * Shows the user agreement: the bundled asset "user_content.txt" is displayed first as HTML.
 * loadData then fetches the agreement settings for this package. When the reply succeeds and its
 * user field is "1", the text is replaced with the server's HTML. Otherwise the WebView is shown
 * and loads the server's link instead. In the text and the link, every "xxxx" is replaced with the
 * app name.
 */
package com.elmelix.mp3jianji;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.mp3jianji.databinding.UserActivityBinding;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivity extends BaseActivity {


    UserActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = UserActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Clears the title bar's margins on all four sides.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 0, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("用户协议");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        // Local text shown immediately, so the screen has content even if the request fails.
        String assets = StringUtil.initAssets(this, "user_content.txt");
        binding.tvContent.setText(Html.fromHtml(assets.replace("xxxx", getResources().getString(R.string.app_name))));
    }


    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(UserActivity.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    // parseResult already toasts on a parse failure, so returning quietly is
                    // enough.
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity == null) {
                        return;
                    }
                    if (resultEntity.isSuccess()) {

                        Type type = new TypeToken<XieyiEntity>() {
                        }.getType();
                        // Reads the "results" field of the same reply and decodes it with Gson.
                        XieyiEntity xieyiEntity = (XieyiEntity) parseData(result, type);
                        if (xieyiEntity == null) {
                            return;
                        }
                        // A null user field throws a NullPointerException, caught below, which
                        // leaves the asset text in place.
                        if (xieyiEntity.getUser().equals("1")) {
                            binding.tvContent.setText(Html.fromHtml(xieyiEntity.getUsercontext().replace("xxxx", getResources().getString(R.string.app_name))));
                        } else {
                            binding.webView.setVisibility(View.VISIBLE);
                            // The app name goes through StringUtil.encode before being put into
                            // the link.
                            binding.webView.loadUrl(xieyiEntity.getUserlink().replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));

                        }

                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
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
    protected void onViewClicked() {

    }


}

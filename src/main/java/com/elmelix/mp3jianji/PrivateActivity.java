/*
 * Privacy policy screen. It shows a title bar with a back button, then fills a TextView from a
 * bundled asset and may replace that text with content fetched from the server. The server reply
 * picks one of two displays: when its yinsi field equals "1", its text is rendered as HTML in the
 * same TextView; otherwise the WebView is made visible and loads the returned link. Both the asset
 * path and the server path replace every "xxxx" with the app name, and the name is URL-encoded
 * when it goes into the link. All later steps use the view binding created in getLayoutRes.
 */
package com.elmelix.mp3jianji;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elmelix.mp3jianji.databinding.PrivateActivityBinding;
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

/**
 * 隐私政策页面
 */
public class PrivateActivity extends BaseActivity {

    PrivateActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        // The binding is assigned here, and initHeaderView and the network callback both use it,
        // so this must run before them.
        binding = PrivateActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 0, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("隐私政策");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        // String.replace swaps every occurrence, so "Welcome to xxxx" with app name "Foo" becomes
        // "Welcome to Foo". This text stays on screen if the request below fails or returns no
        // usable data.
        String content = StringUtil.initAssets(this, "private_content.txt").replace("xxxx", getResources().getString(R.string.app_name));
        binding.tvContent.setText(Html.fromHtml(content));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void loadData() {

        RetrofitUtil.getUserRequest()
                .getXieyi(PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit's body() is null for unsuccessful responses, and the
                            // NullPointerException that follows is caught below, so the asset text
                            // remains.
                            String resultStr = response.body().string();
                            LogUtil.e(resultStr);

                            // A null from parseResult or parseData ends the callback without
                            // changing what is displayed.
                            ResultEntity result = parseResult(resultStr);
                            if (result == null) {
                                return;
                            }
                            if (result.isSuccess()) {
                                Type type = new TypeToken<XieyiEntity>() {
                                }.getType();
                                XieyiEntity data = (XieyiEntity) parseData(resultStr, type);
                                if (data == null) {
                                    return;
                                }
                                // "1" 显示文本内容，否则用网页加载链接
                                if (data.getYinsi().equals("1")) {
                                    // A null yinsi throws in the equals check just above, and a
                                    // null yinsicontext or yinsilink throws here; the catch below
                                    // swallows both.
                                    String content = data.getYinsicontext().replace("xxxx", getResources().getString(R.string.app_name));
                                    binding.tvContent.setText(Html.fromHtml(content));
                                } else {
                                    // The WebView becomes visible only in this branch, and the app
                                    // name goes through StringUtil.encode before it is put into
                                    // the URL.
                                    binding.webView.setVisibility(View.VISIBLE);
                                    binding.webView.loadUrl(data.getYinsilink().replace("xxxx",
                                            StringUtil.encode(getResources().getString(R.string.app_name))));
                                }

                            } else {
                                result.getError();
                            }

                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            // Read errors, missing fields and malformed JSON all end here; the
                            // current content stays and only the stack trace is printed.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network-level failures show a toast, and the asset text loaded in
                        // initHeaderView stays visible.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void setData() {

    }
}

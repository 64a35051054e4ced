/*
 * Builds the ad-removal page. The toolbar and the free row are wired up locally. loadData asks the
 * server for this package's VIP plans, sending the stored token. On a success status, the reply is
 * parsed into VipGroupEntity, and setVipList turns its plan list into rows inside llVip. A failure
 * status shows the server's message, and a transport failure shows a load-failed toast. Each row
 * carries its own plan on to PayModeActivity.
 */
package com.elmelix.mp3jianji;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.elmelix.mp3jianji.databinding.AdcloseModeActivityBinding;
import com.elmelix.mp3jianji.pay.PayModeActivity;
import com.elmelix.mp3jianji.request.RetrofitUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.MainUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 去广告: ads go away for free after a store review (CommentUploadActivity), or by buying one of
 * the VIP plans from getVipInfo (PayModeActivity, with the plan as "data").
 */
public class ADCloseModeActivity extends BaseActivity {

    /**
     * Set in getLayoutRes, and every other method reaches its views through it, so inflation has
     * to come first.
     */
    AdcloseModeActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AdcloseModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Zero margins on all four sides keep the title bar flush with the layout edges.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 0, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("去广告");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        // The back arrow simply closes this page.
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {
        // No "data" extra, so CommentUploadActivity fetches its own description.
        binding.llFree.setOnClickListener(view -> startActivity(CommentUploadActivity.class));
    }

    @Override
    protected void loadData() {
        // The token read from MainUtil's "token" key and the package name decide which plans the
        // server returns.
        RetrofitUtil.getUserRequest()
                .getVipInfo(MainUtil.getInstance().getString("token"), PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // body() is null on an unsuccessful HTTP reply; the
                            // NullPointerException that follows lands in the catch below and is
                            // only printed.
                            String jsonStr = response.body().string();
                            LogUtil.e(jsonStr);
                            ResultEntity entity = parseResult(jsonStr);
                            // A reply that parseResult cannot read ends the callback silently,
                            // with no toast.
                            if (entity == null) return;
                            if (entity.isSuccess()) {
                                VipGroupEntity data = (VipGroupEntity) parseData(jsonStr, VipGroupEntity.class);
                                if (data == null) return;
                                setVipList(data.getVip());
                            } else {
                                // getError shows the server's msg as a short toast; the returned
                                // string is not used here.
                                entity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Only a transport failure reaches this point; any rows already shown stay
                        // in place.
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void setData() {

    }

    /**
     * One row per plan: its name and price. A tap opens PayModeActivity with that plan.
     */
    private void setVipList(List<VipGroupEntity.VipBean> data) {
        // Prints up to two decimals with no trailing zeros, e.g. 19.9 prints as 19.9 and 30.0
        // prints as 30.
        DecimalFormat df = new DecimalFormat("0.##");
        // Pixels per dp, used below to size rows and padding in dp.
        float density = getResources().getDisplayMetrics().density;
        // Cleared first so a repeated load replaces the rows instead of appending duplicates.
        binding.llVip.removeAllViews();
        for (VipGroupEntity.VipBean bean : data) {
            TextView textView = new TextView(this);
            // Each row is 52dp high, e.g. 104 px at density 2.0.
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (52 * density)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            textView.setTextSize(15);
            textView.setTextColor(0xFF333333);
            // The row reads as the name, four spaces, the yuan sign and the price, e.g. a plan at
            // 30.0 ends in "¥30".
            textView.setText(bean.getName() + "    \u00A5" + df.format(bean.getJiage()));
            // The arrow drawable sits on the right-hand side only.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_right, 0);
            // The lambda captures this iteration's bean, so each row sends its own plan.
            textView.setOnClickListener(view -> {
                Intent intent = new Intent(this, PayModeActivity.class);
                intent.putExtra("data", bean);
                startActivity(intent);
            });
            binding.llVip.addView(textView);
        }
    }
}

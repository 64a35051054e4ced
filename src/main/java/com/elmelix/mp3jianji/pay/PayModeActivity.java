/*
 * Shows the price of a VIP item and lets the user pick one of two payment methods before opening
 * PayActivity. The item arrives as the serializable "data" extra and is passed on unchanged under
 * the same key. payType holds the choice as 0 or 1 and is sent as the "type" extra, which
 * PayActivity maps to its alipay or weixin URL. Tapping a method row moves the ic_right mark to
 * that row.
 */
package com.elmelix.mp3jianji.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.VipGroupEntity;
import com.elmelix.mp3jianji.databinding.PayModeActivityBinding;
import com.elmelix.mp3jianji.util.LoginUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

import java.text.DecimalFormat;

public class PayModeActivity extends BaseActivity {

    PayModeActivityBinding binding;
    private VipGroupEntity.VipBean mData;

    /**
     * Starts at 0, so buying without tapping either row takes the alipay path.
     */
    private int payType = 0;

    @Override
    protected View getLayoutRes() {
        binding = PayModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 0, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("支付订单");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        // The pattern drops trailing zeros and keeps at most two decimals: 30.0 shows as "¥30" and
        // 19.5 as "¥19.5".
        DecimalFormat df = new DecimalFormat("0.##");
        mData = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        // Without the extra the price text keeps its layout value, and a later buy passes null on,
        // which makes PayActivity load nothing.
        if (mData != null) {
            binding.tvPrice.setText("\u00A5" + df.format(mData.getJiage()));
        }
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
    public void onViewClicked() {
        // Each tap only changes payType and the row drawables; no request is made until the buy
        // button.
        binding.tvAli.setOnClickListener(v -> {
            payType = 0;
            // The right-hand drawable slot carries the selection mark; setting the other row's
            // right slot to 0 clears it, so only one row is marked at a time.
            binding.tvAli.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alipay, 0, R.mipmap.ic_right, 0);
            binding.tvWx.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_wxpay, 0, 0, 0);
        });
        binding.tvWx.setOnClickListener(v -> {
            payType = 1;
            binding.tvAli.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_alipay, 0, 0, 0);
            binding.tvWx.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_wxpay, 0, R.mipmap.ic_right, 0);
        });
        binding.tvBuy.setOnClickListener(v -> {
            // Nothing is started when LoginUtil.isLogin returns false.
            if (LoginUtil.isLogin(this)) {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("type", payType);
                intent.putExtra("data", mData);
                startActivity(intent);
            }
        });
    }
}

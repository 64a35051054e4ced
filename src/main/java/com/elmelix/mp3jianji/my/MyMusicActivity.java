/*
 * Hub screen for saved audio: it inflates its view from MymusicActivityBinding, styles the title
 * bar, creates a banner ad in flBannerInfo, and wires five rows that each open one list screen
 * (crop, extract, format, merge, record) with a bare intent. Every other hook reads the binding
 * field, so each one depends on getLayoutRes having set it first. initView and setData are empty,
 * so this screen holds no list data of its own.
 */
package com.elmelix.mp3jianji.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.BannerInfoAD;
import com.elmelix.mp3jianji.databinding.MymusicActivityBinding;
import com.elmelix.mp3jianji.util.ScreenUtil;

/**
 * 我的音频: one entry per operation (crop, extract, convert, merge, record), each opening its
 * list with no extras.
 */
public class MyMusicActivity extends BaseActivity {
    MymusicActivityBinding binding;
    private BannerInfoAD bannerInfoAD;

    @Override
    protected View getLayoutRes() {
        // The inflated binding is kept in a field because the header, ad and click hooks all reach
        // their views through it.
        binding = MymusicActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 19, 0, 0);
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setTitleText("我的音频");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        //广告
        bannerInfoAD = new BannerInfoAD(MyMusicActivity.this, "50991", binding.flBannerInfo);
    }

    @Override
    protected void onViewClicked() {
        // Back finishes this screen and returns to whatever started it, unlike the crop list,
        // whose back button starts MainActivity.
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> {
            finish();
        });
        // Each row starts its list activity with no extras, so that list has no new file to record
        // on entry and only shows what the database already holds; this hub stays on the back
        // stack.
        binding.llMusicCrop.setOnClickListener(v -> {
            Intent intent = new Intent(MyMusicActivity.this, MyMusicCropActivity.class);
            startActivity(intent);
        });
        binding.llMusicDraw.setOnClickListener(v -> {
            Intent intent = new Intent(MyMusicActivity.this, MyMusicDrawActivity.class);
            startActivity(intent);
        });
        binding.llFormat.setOnClickListener(v -> {
            Intent intent = new Intent(MyMusicActivity.this, MyMusicFormatActivity.class);
            startActivity(intent);
        });
        binding.llMerge.setOnClickListener(v -> {
            Intent intent = new Intent(MyMusicActivity.this, MyMusicMergeActivity.class);
            startActivity(intent);
        });
        binding.llLy.setOnClickListener(v -> {
            Intent intent = new Intent(MyMusicActivity.this, MyMusicLyActivity.class);
            startActivity(intent);
        });
    }
}

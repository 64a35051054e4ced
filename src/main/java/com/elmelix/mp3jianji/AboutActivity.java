/*
 * Shows the About page. It has a toolbar with a back arrow, the app name and version name read
 * from the package, and two rows that open UserActivity and PrivateActivity. Nothing is fetched
 * from the network, and initView, loadData and setData are empty.
 */
package com.elmelix.mp3jianji;

import android.os.Bundle;
import android.view.View;

import com.elmelix.mp3jianji.databinding.AboutActivityBinding;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

/**
 * 关于我们: app name and version, with links to the user agreement and privacy policy.
 */
public class AboutActivity extends BaseActivity {

    AboutActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Zero margins keep the title bar flush with the layout edges.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 0, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("关于我们");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.tvName.setText(PackageUtil.getAppName(this));
        // Shows the package's versionName after the label, e.g. 1.2.0 displays as 版本号：1.2.0.
        binding.tvVersion.setText("版本号：" + PackageUtil.getVersionName(this));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onViewClicked() {
        binding.llUser.setOnClickListener(view -> startActivity(UserActivity.class));
        binding.llPrivate.setOnClickListener(view -> startActivity(PrivateActivity.class));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {

    }
}

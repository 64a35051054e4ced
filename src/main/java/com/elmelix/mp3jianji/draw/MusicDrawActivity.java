/*
 * Shows the device's videos in a list so that one can be picked for audio extraction. The list is
 * filled from LocVideoUtils.getVideos at start-up, on pull-to-refresh and after the storage
 * permission is granted. Each time, every path is sent to the media scanner, and setData rebuilds
 * mData and a fresh adapter chain over the new list. The rows come from VideoListAdapter, which
 * runs the extraction, and onStop asks the latest such adapter to close its progress dialog.
 */
package com.elmelix.mp3jianji.draw;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.InfoListAD;
import com.elmelix.mp3jianji.ad.ListAdapter;
import com.elmelix.mp3jianji.databinding.MusicdrawActivityBinding;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.widget.dialog.DetailsDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicDrawActivity extends BaseActivity {

    private InfoListAD infoListAD;

    /**
     * Replaced, not filled, by each getVideos call, so it is the very list LocVideoUtils.list
     * holds until the next load.
     */
    private List<VideoEntity> videoEntities = new ArrayList<>();

        /**
         * Cleared and refilled from videoEntities on each setData, so the same list object stays
         * shared with ListAdapter and InfoListAD.
         */
        private List<Object> mData = new ArrayList<>();//用于展示信息数据列表
        MusicdrawActivityBinding binding;
    @Override
    protected View getLayoutRes() {

        // binding is created here and read by the other hooks, so this must run before they touch
        // it.
        binding = MusicdrawActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar,0,19,0,0);
        binding.includeToolbar.titleBar.setTitleText("选择视频");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // This first load runs before permission is asked, so it shows whatever the query can
        // already read. The grant callback in initPermissions may load again and replace it.
        videoEntities = LocVideoUtils.getVideos(this);
        for (int i = 0; i < videoEntities.size(); i++) {
            notifyLocalMedia(videoEntities.get(i).getPath());
        }
        LogUtil.e(videoEntities.toString());
        initView();
        initPermissions();
    }

    @Override
    protected void initView() {

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        setData();
    }

    /**
     * Only the adapter from the latest setData is kept, and it is the one onStop tells to close
     * its dialog.
     */
    private VideoListAdapter videoListAdapter;
    @Override
    protected void setData() {
        mData.clear();
        mData.addAll(videoEntities);
        videoListAdapter = new VideoListAdapter(this);
        ListAdapter mMultipleListAdapter = new ListAdapter(mData, videoListAdapter);
        binding.recyclerView.setAdapter(mMultipleListAdapter);
        // InfoListAD receives the current row count and the same mData list the adapter shows.
        infoListAD = new InfoListAD(MusicDrawActivity.this, "AD_PLACEMENT_ID", mData.size(), mData, binding.recyclerView);
    }
    /**
     * 生成从文件中提取音频的命令
     *
     * @param path 源文件路径
     * @param name 输出文件名，保存在 Music/song 下
     */
    public static String[] getMusicGs(String path, String name) {
        // Builds ffmpeg arguments that keep only the audio streams (-map a) at the best
        // variable-bit-rate quality (-q:a 0), written under Music/song. The output format follows
        // the extension in name.
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(path);
        cmdList.append("-q:a");
        cmdList.append("0");
        cmdList.append("-map");
        cmdList.append("a");
        cmdList.append(Environment.getExternalStorageDirectory() + "/Music/song/" + name);
        return cmdList.build();
    }
    @Override
    protected void onViewClicked() {
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed before the reload starts. This path keeps .awb
                // entries, which the permission callback drops.
                refreshLayout.finishRefresh();
                videoEntities = LocVideoUtils.getVideos(MusicDrawActivity.this);
                for (int i = 0; i < videoEntities.size(); i++) {
                    notifyLocalMedia(videoEntities.get(i).getPath());
                }
                setData();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a progress dialog a row click may have left open, including the one still showing
        // after a successful extraction opens the next screen.
        videoListAdapter.stop();
    }

    private void scanMediaFile(File audioFile) {
        MediaScannerConnection.scanFile(this, new String[]{audioFile.getAbsolutePath()}, null, null);
    }


    private void initPermissions() {

        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // Without every requested permission a details dialog is shown, and the
                        // list is left as it was.
                        if (!allGranted) {
                            DetailsDialog.showDetailsDialog(MusicDrawActivity.this);
                            return;
                        }
                        videoEntities = LocVideoUtils.getVideos(MusicDrawActivity.this);
                        for (int i = 0; i < videoEntities.size(); i++) {
                            notifyLocalMedia(videoEntities.get(i).getPath());
                            // The text after the last dot is taken as the extension, so clip.awb
                            // gives awb. A name with no dot yields the whole name.
                            String type = videoEntities.get(i).getName().substring(videoEntities.get(i).getName().lastIndexOf(".") + 1);
                            if (type.equals("awb")) {
                                // After index i is removed, the next entry shifts into i, so i is
                                // stepped back to check that entry too. The scan broadcast for the
                                // removed entry has already been sent.
                                videoEntities.remove(i);
                                i--;
                            }
                        }
                        setData();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                    }
                });
    }

    /**
     * 通知系统扫描文件
     *
     * @param vadioPath 文件路径
     */
    private void notifyLocalMedia(String vadioPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(vadioPath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }
}

/*
 * Records microphone audio to MP3 files while showing elapsed time and a live waveform, then
 * registers each finished file with the media library and a local database. initHeaderView sets up
 * the toolbar, configures the shared RecordManager (MP3, 16 kHz, 8-bit PCM, a fixed folder under
 * external storage), prepares the chronometer and requests storage and microphone permission. The
 * start/stop button flips lz and the pause button flips zt, and each drives the recorder and the
 * chronometer together. When a recording's result file arrives, RefreshFile inserts a MediaStore
 * row for it, and ljmp3 then finds that row and stores its details through DBManager.
 */
package com.elmelix.mp3jianji.ly;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Chronometer;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.DBManager;
import com.elmelix.mp3jianji.MyApp;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.Text;
import com.elmelix.mp3jianji.ad.BannerInfoAD;
import com.elmelix.mp3jianji.databinding.SoundrecordingActivityBinding;
import com.elmelix.mp3jianji.my.MyMusicLyActivity;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.widget.AudioView;
import com.elmelix.mp3jianji.widget.dialog.DetailsDialog;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class SoundRecordingActivity extends BaseActivity {

    SoundrecordingActivityBinding binding;
    /**
     * True while a recording is paused; the pause button flips it, and stopping a recording clears
     * it.
     */
    private boolean zt = false;
    /**
     * True while a recording is running, paused or not; the start/stop button flips it and
     * onDestroy reads it.
     */
    private boolean lz = false;
    private String recordDir;

    /**
     * Duration in milliseconds from the last successful prepare in RefreshFile; it starts at 0 and
     * keeps its earlier value if prepare throws.
     */
    private int length;
    /**
     * Player used only to read a recording's duration; RefreshFile and onStop each release it and
     * put a new one in its place.
     */
    private MediaPlayer mediaPlayer;
    private long ztTime;//暂停时刻


    /**
     * Tag written into every database record ljmp3 stores.
     */
    private String caozuo = "录音";
    private DBManager dbManager; // 引用DBManager


    @Override
    protected View getLayoutRes() {
        binding = SoundrecordingActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    /**
     * One shared recorder instance; initHeaderView changes its config in place before any
     * recording can start.
     */
    private RecordManager recordManager = RecordManager.getInstance();
    private BannerInfoAD bannerInfoAD;


    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        setBackgroundStatusBar();

        dbManager = DBManager.getInstance(SoundRecordingActivity.this);


        //设置边距
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 19, 0, 0);
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setTitleText("录音");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        //显示返回按钮
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> {
            finish();
        });

        // Init runs before the format and config calls below. Each changeRecordConfig reads the
        // current config, changes one value and passes it back, so the sample rate and the
        // encoding changes add up.
        recordManager.init(MyApp.getInstances(),false);
        //设置MP3格式
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);

        recordManager.changeRecordConfig(recordManager.getRecordConfig().setSampleRate(16000));
        recordManager.changeRecordConfig(recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));
        //设置录音保存路径
        recordDir = String.format(Locale.getDefault(),
                "%s/Record/com.zlw.main/", Environment.getExternalStorageDirectory().getAbsolutePath());
        // Recordings are written into Record/com.zlw.main/ under the external storage root.
        recordManager.changeRecordDir(recordDir);


        //计时
        binding.ct.setText("00:00:00");//初始化Chronometer
        binding. ct.setOnChronometerTickListener(
                new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer ct2) {
                        long time = SystemClock.elapsedRealtime() - ct2.getBase();//从基准点到现在的时间，包括睡眠时间
                        // Example: time 3,725,000 ms gives h 1, remainder 125,000, mm 2, remainder
                        // 5,000 and ss 5, shown as 01:02:05; an hour count above 99 prints with
                        // three digits.
                        int h = (int) (time / 3600000);//计算小时
                        long m = time - h * 3600000;
                        int mm = (int) m / 60000;//计算分钟
                        long s = m - mm * 60000;
                        int ss = (int) s / 1000;//计算秒
                        String timeformat = (h < 10 ? "0" + h : h) + ":"
                                + (mm < 10 ? "0" + mm : mm) + ":"
                                + (ss < 10 ? "0" + ss : ss);
                        ct2.setText(timeformat);//重新设置文本框内容
                    }
                }
        );

        // The chronometer is not started here; the start button sets its base again before
        // starting it.
        binding.ct.setBase(SystemClock.elapsedRealtime());//设置初始时间

        // The permission request runs last, after the recorder and chronometer are set up.
        initPermissions();


    }

    /**
     * Creates the banner ad inside flBannerInfo with the given slot string; the object is only
     * kept in the field.
     */
    @Override
    protected void loadData() {
        //广告
        bannerInfoAD = new BannerInfoAD(SoundRecordingActivity.this, "50991", binding.flBannerInfo);

    }

    @Override
    protected void onViewClicked() {
        binding.ivKsly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lz is flipped before the test, so the branch taken matches the new state: true
                // starts a recording, false stops it.
                lz = !lz;
                if (lz) {
                    recordManager.start();
                    // The text and base are reset before start, so each recording counts from
                    // 00:00:00 no matter how long the previous one ran.
                    binding.ct.setText("00:00:00");//初始化Chronometer
                    binding. ct.setBase(SystemClock.elapsedRealtime());//设置初始时间
                    binding. ct.start();//开始记时
                    // Each FFT frame from the recorder redraws audioView, and the style is applied
                    // again on every frame.
                    recordManager.setRecordFftDataListener(new RecordFftDataListener() {
                        @Override
                        public void onFftData(byte[] data) {
                            binding. audioView.setWaveData(data);
                            binding.audioView.setStyle(AudioView.ShowStyle.STYLE_HOLLOW_LUMP, AudioView.ShowStyle.STYLE_HOLLOW_LUMP);
                        }
                    });
                    // State changes are ignored; recorder errors are only logged.
                    recordManager.setRecordStateListener(new RecordStateListener() {
                        @Override
                        public void onStateChange(RecordHelper.RecordState state) {

                        }

                        @Override
                        public void onError(String error) {
                            LogUtil.e(error);

                        }
                    });
                    // The start button shows the recording icon until the next tap stops the
                    // recording.
                    binding. ivKsly.setImageResource(R.mipmap.ic_ly_lyzt);
                } else {
                    recordManager.stop();
                    // A stop while paused ends the pause too, so the next recording starts unpaused.
                    zt = false;
                    binding.ivZt.setImageResource(R.mipmap.ic_ly_zt);
                    showShortToast("录音完成，到我的音频里查看");
                    binding. ct.stop();//停止记时
                    // A new result listener is set on each stop. When the file arrives, the
                    // MediaStore row has to be inserted before ljmp3 searches for it; otherwise
                    // the search finds no matching path and nothing reaches the database.
                    recordManager.setRecordResultListener(new RecordResultListener() {
                        @Override
                        public void onResult(File result) {
                            String path = String.valueOf(result);
//                            插入媒体库
                            RefreshFile(path);
                            LogUtil.e(result+path);
//                            查找媒体库并写入数据库
                            ljmp3(path);

                        }
                    });
                    binding. ivKsly.setImageResource(R.mipmap.ic_ly_ksly);
                }

            }
        });
        binding. ivZt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zt is true while paused. Stopping the chronometer freezes the shown text; on
                // resume the base moves on by the paused span, so the time goes on from there.
                zt = !zt;
                if (zt) {
                    recordManager.pause();
                    binding. ct.stop();//停止记时
                    ztTime = SystemClock.elapsedRealtime();
                    binding. ivZt.setImageResource(R.mipmap.ic_ly_bf);
                } else {
                    recordManager.resume();
                    // Example: a base of 1,000 ms, paused at 5,000 and resumed at 8,000, gives a
                    // base of 4,000, so the 3,000 ms pause is left out of the shown time.
                    binding.ct.setBase(binding.ct.getBase() + SystemClock.elapsedRealtime() - ztTime);
                    binding. ct.start();//开始记时
                    binding.ivZt.setImageResource(R.mipmap.ic_ly_zt);
                }

            }
        });
        // Opens MyMusicLyActivity on top of this screen without finishing it.
        binding.ivWd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SoundRecordingActivity.this, MyMusicLyActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Walks every external MediaStore audio row looking for one whose DATA path equals ly exactly.
     * On the first match it copies the name, path, modification time, duration and size into a
     * Text tagged with caozuo, inserts it through DBManager and stops. With no match, nothing is
     * written.
     */
    private void ljmp3(String ly) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);


        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                if (path.equals(ly)) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String path1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    long dateadd = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                    int length = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    Long zise = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    // DATE_MODIFIED is in seconds, so it is scaled to milliseconds before being
                    // stored as a string.
                    long dateMillis = dateadd * 1000;
                    LogUtil.e(name + path1 + LocMusicUtils.formatDate(String.valueOf(dateMillis)) + length + zise);
                    Text text = new Text();
                    text.setName(name);
                    text.setDate(String.valueOf(dateMillis));
                    text.setPath(path);
                    text.setDuration(length);
                    text.setSize(zise);
                    text.setCaozuo(caozuo);
                    dbManager.insertText(text); // 插入记录
                    LogUtil.e(text.toString());
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

    }

    /**
     * Reads the file's duration with MediaPlayer, then inserts an external MediaStore audio row
     * holding the add time in seconds, the path, that duration and the file size, so ljmp3 can
     * later find the row by path.
     */
    private void RefreshFile(String path) {
        // prepare() is synchronous, so the duration can be read right after it returns. The
        // previous recording's player (or the one onStop made) is released first.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        try {
            //设置文件路径
            mediaPlayer.setDataSource(path);
            //准备。
            mediaPlayer.prepare();

            //同步准备完成后直接读取时长
            length = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ContentValues contentValues = new ContentValues();

        //音频添加的时间
        contentValues.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        //文件路径
        contentValues.put(MediaStore.Audio.Media.DATA, path);
        //音频长度
        contentValues.put(MediaStore.Audio.Media.DURATION, length);
        //音频大小
        contentValues.put(MediaStore.Audio.Media.SIZE, getAutoFileOrFilesSize(path));
        getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);

        LogUtil.e("1");
    }

    /**
     * 通过文件路径获取文件大小，目录返回0
     */
    public static Long getAutoFileOrFilesSize(String filePath) {
        // Any exception from getFileSize is caught and logged, so the caller still gets a value: 0
        // for a directory or on failure.
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (!file.isDirectory()) {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("获取文件大小,获取失败!");
        }
        return blockSize;
    }

    /**
     * 获取指定文件大小，文件不存在时创建空文件并返回0
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            // The size is taken from available() on a newly opened stream, which is closed
            // straight after.
            size = fis.available();
            fis.close();
        } else {
            file.createNewFile();
            LogUtil.e("获取文件大小,文件不存在!");
        }
        return size;
    }

    /**
     * 转换文件大小,指定转换的类型
     */
    private static String FormetFileSize(long fileSize) {
        // Picks the largest unit the value reaches and formats it with two decimals: 1536 gives
        // 1.50KB, 512 gives 512.00B, and 0 returns 0B early.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        if (fileSize == 0) {
            return wrongSize;
        }
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }


    /**
     * 权限
     */
    private void initPermissions() {
        // Asks for storage management and microphone access together. A partial grant shows
        // DetailsDialog, and a denial does nothing.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {


                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            DetailsDialog.showDetailsDialog(SoundRecordingActivity.this);
                            return;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The old player is reset and released, then replaced with a new one, so the field never
        // points at a released player.
        if (mediaPlayer != null) {
            //重置
            mediaPlayer.reset();
            //释放
            mediaPlayer.release();
            //重新创建
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving while recording ends and saves the recording as the stop button does.
        if (lz) binding.ivKsly.performClick();
        // The recording is stopped before the base class teardown runs.
        super.onDestroy();
    }
}

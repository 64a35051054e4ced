/*
 * Previews a cut audio file given by path, lets the user rename it, pick MP3 or MP4 as the output
 * format, and export it. One MediaPlayer field drives playback through a three-value state in
 * currState, while a Timer moves the SeekBar and elapsed label and a rotation animator spins an
 * image alongside. Export runs on worker threads: for MP4 it writes a bundled image to a JPEG,
 * builds an FFmpeg command that loops that image over the audio into a video under DCIM/Camera,
 * and has the media scanner index the result before MyMusicCropActivity is opened with it. onStop
 * releases the player and swaps in a fresh one, which onRestart prepares again from path.
 */
package com.elmelix.mp3jianji.keep;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.databinding.MusiccropKeepActivityBinding;
import com.elmelix.mp3jianji.format.FormatPop;
import com.elmelix.mp3jianji.my.MyMusicCropActivity;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.widget.dialog.MyProgressDialog;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

//裁剪保存
public class MusicCropKeepActivity extends BaseActivity {
    /**
     * Last text typed in the rename popup's field, replaced on every change; null until the user
     * types something.
     */
    private String newFileName;
    private String name;
    /**
     * Absolute path of the audio being edited, first taken from the "keepPath" extra and replaced
     * by chageFileName after a rename, so later deletes, replays and exports use the new name.
     */
    private String path;
    private ObjectAnimator mAnimator;
    private boolean isPopupShown = false;
    /**
     * Created up front so every click handler can call isPlaying; onStop releases it and assigns a
     * new instance instead of null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private Timer timer;
    private boolean isSeekBarChanging;//互斥变量，防止定时器与SeekBar拖动时进度冲突
    private int currentPosition;//当前音乐播放的进度
    /**
     * The three states are plain instance ints compared with ==; currState goes from IDLE to START
     * on the first tap, between START and PAUSE on later taps, and back to IDLE when a track
     * completes or the screen restarts.
     */
    private int IDLE = 0;//闲置
    private int PAUSE = 1;//暂停
    private MyProgressDialog myProgressDialog;
    private int START = 2;//开始

    private int currState = IDLE;//默认是0 空闲的

    MusiccropKeepActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        // The binding field is assigned only here, so any code that reads views through binding
        // depends on this having run first.
        binding = MusiccropKeepActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initHeaderView(Bundle bundle) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 19, 0, 0);
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_crop_keep_wc);//设置右侧ImageView
        binding.includeToolbar.titleBar.isShowRightImageView(true);//是否显示右侧ImageView
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        Intent intent = getIntent();
        path = intent.getStringExtra("keepPath");
        name = intent.getStringExtra("name");
        // getAudioFileVoiceTime returns milliseconds as a long, cast here for formatTime; it gives
        // 0 when path is null, empty or cannot be prepared.
        int times = (int) getAudioFileVoiceTime(path);//先算出文件的总时长
        binding.tvPlayend.setText(LocMusicUtils.formatTime(times));
        binding.tvName.setText(name);

        // Preparing sets the SeekBar maximum to the duration in milliseconds, so every progress
        // value on this bar is a position in milliseconds.
        initMediaPlayer(path);//准备播放歌曲
        initAnimator();
        // Positions in milliseconds are formatted as a time of day, so for example 75000 ms is
        // shown as "01:15".
        SimpleDateFormat ms = new SimpleDateFormat("mm:ss");
        binding.ivPlay.setOnClickListener(v -> {//判断点击第几下播放
            // Only the IDLE branch builds a Timer and a completion listener; pausing and resuming
            // reuse the Timer created here.
            if (currState == IDLE) {//空闲状态
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_zt);
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    mAnimator.start();
                    currentPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.seekTo(currentPosition);//精准定位
                    // Ticks every 50 ms from the start until the track ends or the screen stops.
                    // Each tick is skipped while the thumb is being dragged, so the timer does not
                    // pull the thumb back under the finger.
                    timer = new Timer();
                    // First run has no delay and later runs follow every 50 ms, so a 3-second
                    // track gets about 60 updates.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            if (isSeekBarChanging) {//拖动时不更新，避免与SeekBar拖动冲突
                                return;
                            }
                            // The bar is set from the Timer thread, while the text label is posted
                            // to the main thread through runOnUiThread.
                            binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());//实时显示当前播放的进度
                            runOnUiThread(updateUI);
                        }

                        //在主线程更新已播放时间
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                binding.tvPlaystart.setText(ms.format(mediaPlayer.getCurrentPosition()));
                            }
                        };

                    }, 0, 50);
                    //设置当音乐播放完成的时候 把所有状态恢复为重新开始的样子
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Resetting the bar to 0 and then seeking the player to the bar's
                            // progress puts playback back at the start, so the next tap plays from
                            // the beginning.
                            binding.seekBar.setProgress(0);
                            mediaPlayer.seekTo(binding.seekBar.getProgress());
                            binding.tvPlaystart.setText("00:00");
                            binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                            mAnimator.pause();
                            // A cancelled Timer cannot be scheduled again, which is why the next
                            // IDLE tap creates a new one.
                            timer.cancel();
                            currState = IDLE;//恢复之前状态
                        }
                    });
                }

                // Set even when the player was already playing and the block above was skipped.
                currState = START;//改变当前状态
            } else if (currState == START) {
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                // The icon changes on every tap in START, but the state moves to PAUSE only when
                // the player is really playing.
                if (mediaPlayer.isPlaying()) {//如果点击第二下就暂停
                    mediaPlayer.pause();
                    mAnimator.pause();//播放音乐暂停
                    currState = PAUSE;
                }

            } else if (currState == PAUSE) {
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_zt);
                // The Timer from the IDLE tap is still scheduled here because pausing does not
                // cancel it, so resuming only restarts the player and animator.
                if (!mediaPlayer.isPlaying()) {//点击第三下就是继续播放
                    mediaPlayer.start();
                    mAnimator.start();//播放音乐
                    currState = START;
                    // Same reset as the IDLE branch; setOnCompletionListener replaces the earlier
                    // listener rather than adding a second one.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            binding.seekBar.setProgress(0);
                            mediaPlayer.seekTo(binding.seekBar.getProgress());
                            binding.tvPlaystart.setText("00:00");
                            binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                            mAnimator.pause();
                            timer.cancel();
                            currState = IDLE;//停止之前状态
                        }
                    });
                }

            }
        });

        // The file is deleted and finish is requested first; the pause below still runs within
        // this click because finish only asks for the screen to close.
        binding.ivDelete.setOnClickListener(v -> {
            File file = new File(path);
            file.delete();
            finish();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimator.pause();//停止时暂停
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                currState = PAUSE;//设置当前状态是暂停
            }
        });

        // The back arrow does the same as the delete button, so leaving by it removes the cut
        // file.
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> {
            File file = new File(path);
            file.delete();
            finish();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimator.pause();//停止时暂停
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                currState = PAUSE;//设置当前状态是暂停
            }
        });
        // A single popup is built for the screen; each tap on ivXg attaches its handlers again,
        // and setOnClickListener keeps only the newest click handler.
        FormatPop formatPop = new FormatPop(this);
        binding.ivXg.setOnClickListener(view -> {
            formatPop.showPopupWindow();
            showInput(formatPop.binding.etGm);
            formatPop.binding.ivReturn.setOnClickListener(view1 -> formatPop.dismiss());
            formatPop.binding.etGm.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The raw text is kept as typed, with no trimming, so spaces become part of
                    // the file name.
                    newFileName = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            formatPop.binding.ivBc.setOnClickListener(view12 -> {
                if (!isEmpty(newFileName)) {
                    // The typed name gets ".mp3" appended before the label and the file are
                    // renamed. For example, "demo" becomes "demo.mp3". An empty or unset name only
                    // shows a toast, and so does the name of a file already in the folder, which
                    // the rename would replace.
                    String newName = newFileName + ".mp3";
                    // The parent folder is everything up to and including the last '/'; for
                    // "/sdcard/Music/a.mp3" and the name "demo" the check looks at
                    // "/sdcard/Music/demo.mp3".
                    if (new File(path.substring(0, path.lastIndexOf("/") + 1) + newName).exists()) {
                        showShortToast("文件名已存在");
                        return;
                    }
                    binding.tvName.setText(newName);
                    // The file is renamed to the label text just set, and chageFileName also moves
                    // path to the new name.
                    chageFileName(path, String.valueOf(binding.tvName.getText()));
                    formatPop.dismiss();
                } else {
                    showShortToast("请输入名称");
                }
            });
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimator.pause();//停止时暂停
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                currState = PAUSE;//设置当前状态是暂停
            }
        });

        // Created and dismissed at once so it starts hidden; export clicks show it, and the worker
        // threads, onPause and onStop hide it.
        myProgressDialog = new MyProgressDialog(this, "请稍等…");
        myProgressDialog.dismiss();
        // The right toolbar icon and tvIn both start TwoThead; the dialog is shown before the
        // thread starts, and TwoThead leaves hiding it to onPause once the next screen opens.
        binding.includeToolbar.titleBar.setOnRightClickListener(view -> {//右侧点击
            myProgressDialog.show();
            new TwoThead().start();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimator.pause();//停止时暂停
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                currState = PAUSE;//设置当前状态是暂停
            }
        });
        binding.tvIn.setOnClickListener(view -> {//导入点击
            myProgressDialog.show();
            new TwoThead().start();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimator.pause();//停止时暂停
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                currState = PAUSE;//设置当前状态是暂停
            }
        });
        // FirstThead builds an MP4 only when the format label is not "MP3".
        binding.ivFx.setOnClickListener(view -> {//生成MP4文件
            myProgressDialog.show();
            new FirstThead().start();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimator.pause();//停止时暂停
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                currState = PAUSE;//设置当前状态是暂停
            }
        });
    }

    /**
     * Converts the current audio into an MP4 under DCIM/Camera when MP4 is the chosen format, then
     * hides the progress dialog on the main thread.
     */
    class FirstThead extends Thread {//非MP3格式时合成MP4
        @SuppressLint("ResourceType")
        @Override
        public void run() {
            super.run();
            if (binding.tvScreen.getText().toString().equals("MP3")) {
                String newPath0 = Environment.getExternalStorageDirectory() + "/Music/song/" + name;

            } else {
                String tu = "111";//图片的文件名
                // Keeps the label up to and including its last dot and appends "mp4": "demo.mp3"
                // becomes "demo.mp4"; a label with no dot gives index -1 + 1 = 0, so the whole
                // name becomes just "mp4".
                String newName = binding.tvName.getText().toString().substring(0, binding.tvName.getText().toString().lastIndexOf(".") + 1) + "mp4";

                LogUtil.e(newName);
                String newPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + newName;
                File mp4File = new File(newPath);
                // An MP4 that already exists is not encoded again; the dialog is hidden and the
                // thread ends.
                if (mp4File.exists()) {
                    runOnUiThread(() -> myProgressDialog.dismiss());
                    return;
                } else {
                    // Integer division drops the fraction, so a 65400 ms track gives "65" and the
                    // video is cut to 65 seconds.
                    String time = String.valueOf(mediaPlayer.getDuration() / 1000);
                    Bitmap tt = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bj);//获取图片mipmap下的
                    // The bundled ic_bj image is written as Pictures/111.jpg, replacing any
                    // earlier copy, and its absolute path becomes the video's picture input.
                    String bp = saveImageToGallery(tt, tu);
                    String[] command = getMusicGs(path, bp, time, newName);//输出新的地址
                    // RefreshFile is called on this worker thread right after runCommand returns,
                    // with no progress callback passed.
                    RxFFmpegInvoke.getInstance().runCommand(command, null);
                    RefreshFile(mp4File);
                }
            }
            runOnUiThread(() -> myProgressDialog.dismiss());
        }
    }

    /**
     * Handles both import and save: for an MP4 label it makes sure the video exists under
     * DCIM/Camera, otherwise it passes the audio path on, and either way it ends by opening
     * MyMusicCropActivity with "cropPath".
     */
    class TwoThead extends Thread {//导入和保存功能实现
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            super.run();
            // The suffix is the text after the last dot of the label, so "demo.mp4" gives "mp4".
            String suffix = binding.tvName.getText().toString().substring((binding.tvName.getText().toString().lastIndexOf(".")) + 1, binding.tvName.getText().length());
            if (suffix.equals("mp4")) {
                // FFmpeg writes straight into DCIM/Camera, so the folder is created before any
                // encoding.
                createCameraFolder();//创造文件夹
                String newName = binding.tvName.getText().toString().substring(0, binding.tvName.getText().toString().lastIndexOf(".") + 1) + suffix;//文件名
                String newPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + newName;
                File mp4File = new File(newPath);
                // An existing video is opened at once; otherwise it is encoded first and
                // RefreshFile2 opens it after the scan finishes.
                if (mp4File.exists()) {//判断当前的文件下没有就生成
                    Intent intent = new Intent(MusicCropKeepActivity.this, MyMusicCropActivity.class);
                    intent.putExtra("cropPath", newPath);
                    startActivity(intent);
                } else {
                    String tu = "111";//图片的文件名
                    String time = String.valueOf(mediaPlayer.getDuration() / 1000);
                    Bitmap tt = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_bj);//获取图片mipmap下的
                    String bp = saveImageToGallery(tt, tu);
                    String[] command = getMusicGs(path, bp, time, newName);
                    RxFFmpegInvoke.getInstance().runCommand(command, null);
                    RefreshFile2(mp4File, newPath);
                }
            } else {
                String newName = binding.tvName.getText().toString().substring(0, binding.tvName.getText().toString().lastIndexOf(".") + 1) + suffix;
                // No file is copied or converted here: the path passed on joins the folder of path
                // with the label, which after a rename is path itself.
                String newPath = path.substring(0, path.lastIndexOf("/") + 1) + newName;
                LogUtil.e(newPath);
                Intent intent = new Intent(MusicCropKeepActivity.this, MyMusicCropActivity.class);
                intent.putExtra("cropPath", newPath);
                startActivity(intent);
            }
        }
    }

    //mp3合成MP4
    public static String[] getMusicGs(String musicPath, String picturePath, String time, String name) {
        // Builds FFmpeg arguments that read the picture at 24 fps as a looping image2 input, add
        // the audio as the second input, scale to 1920x1080 in yuvj420p, stop after time seconds
        // and encode video with libx264.
        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.append("-r");
        commandList.append("24");
        commandList.append("-f");
        commandList.append("image2");
        commandList.append("-loop");
        commandList.append("1");
        commandList.append("-i");
        commandList.append(picturePath);
        commandList.append("-i");
        commandList.append(musicPath);
        commandList.append("-s");
        commandList.append("1920x1080");
        commandList.append("-pix_fmt");
        commandList.append("yuvj420p");
        commandList.append("-t");
        commandList.append(time);
        commandList.append("-vcodec");
        commandList.append("libx264");
        // The output path is built here from the same storage root and "/DCIM/Camera/" folder that
        // callers use for their existence checks, so both point at the same file.
        commandList.append(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + name);
        return commandList.build();
    }

    private void edit(String fileName) {//输入编辑名称
        binding.etName.setText(fileName.substring(0, fileName.length() - 4));
        binding.etName.setVisibility(View.VISIBLE);
        binding.tvName.setVisibility(View.GONE);
        showInput(binding.etName);
        binding.etName.setSelection(binding.etName.getText().toString().length());

    }

    //文件名重命名
    private void chageFileName(String oldPath, String name) {
        // The new file stays in the old file's folder, and path is switched to the new name before
        // the media scanner is asked to index it.
        File mFile1 = new File(oldPath);// 要重命名的文件
        String head = oldPath.substring(0, oldPath.lastIndexOf("/") + 1);
        head = head + name;
        File mFile2 = new File(head);// 重命名后的文件
        mFile1.renameTo(mFile2);
        path = head;
        scanMediaFile(mFile2);
    }

    /**
     * 更新媒体库
     */
    private void scanMediaFile(File file) {
        // No MIME types and no callback are given, so the scan runs without notifying this screen.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }

    //绑定mediaplayer
    private void initMediaPlayer(String path) {
        // setDataSource needs a player in its idle state, which the field gives both at creation
        // and after onStop swaps in a new one.
        try {
            mediaPlayer.setDataSource(path);
            // Registered before prepare so the SeekBar maximum is set for this prepare; an
            // IOException is only printed and leaves the player unprepared.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    binding.seekBar.setMax(mediaPlayer.getDuration());
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initAnimator() {//圆形图片动画
        // One full turn every 3000 ms, repeated without end at constant speed, which is 120
        // degrees per second.
        mAnimator = ObjectAnimator.ofFloat(binding.ivPlayYf, "rotation", 0.0f, 360.0f);
        mAnimator.setDuration(3000);//设置动画时间
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);//动画无限旋转
        mAnimator.setRepeatMode(ValueAnimator.RESTART);//动画旋转方式为重新播放
        mAnimator.setInterpolator(new LinearInterpolator());//匀速旋转
    }

    @Override
    protected void loadData() {
        // While the thumb is held, isSeekBarChanging stops the Timer from moving it; on release
        // the player jumps to the chosen position.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = false;
                // Progress is already in milliseconds because the bar's maximum is the track
                // duration, so it passes straight to seekTo.
                mediaPlayer.seekTo(seekBar.getProgress());//把当前拖动的进度赋值给播放进度
            }
        });
    }

    // 获取本地声音文件时长( 毫秒值)
    public long getAudioFileVoiceTime(String path) {
        // A separate temporary player is used only to read the duration, so the screen's own
        // player is left untouched.
        if (path == null || path.isEmpty())
            return 0;

        MediaPlayer player = new MediaPlayer();
        long voiceTime = 0;
        try {
            player.setDataSource(path);
            player.prepare();
            voiceTime = player.getDuration();
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
        }


        // The temporary player is stopped, reset and released before returning, also after a
        // failed prepare.
        player.stop();
        player.reset();
        player.release();

        return voiceTime;
    }

    /**
     * Writes the bitmap as a JPEG into a Pictures folder at the storage root and returns its
     * absolute path, or null when an IOException is thrown.
     */
    public static String saveImageToGallery(Bitmap bmp, String name) {
        // 首先保存图片
        String path = null;
        File appDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        LogUtil.e(appDir.toString());
        if (!appDir.exists()) {
            // mkdir creates only this one folder, under the storage root.
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, keeping the still image as sharp as
            // possible in the video.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            path = file.getAbsolutePath();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * Asks the media scanner to index the new video; the callback only logs the scanned path.
     */
    private void RefreshFile(File file) {
        try {
            //扫描文件，更新媒体库
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
                LogUtil.e(path);
            });
        } catch (Exception e) {
        }
    }


    /**
     * MyMusicCropActivity is opened only from the scan callback, so it starts after the media
     * store has indexed the new video.
     */
    private void RefreshFile2(File file, String newPath) {
        try {
            //扫描文件，更新媒体库后跳转
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, (path, uri) -> {
                LogUtil.e(path);
                Intent intent = new Intent(MusicCropKeepActivity.this, MyMusicCropActivity.class);
                intent.putExtra("cropPath", newPath);
                startActivity(intent);
            });
        } catch (Exception e) {
        }
    }

    private void notifyLocalMedia(String path) {
        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        media.setData(contentUri);
        sendBroadcast(media);
    }

    /**
     * 下拉筛选框事件
     */
    @Override
    protected void onViewClicked() {
        // One format popup is kept for the screen, and isPopupShown toggles between showing and
        // dismissing it on each tap of tvScreen.
        MusicCropKeepPop musicCropKeepPop = new MusicCropKeepPop(this);
        binding.tvScreen.setOnClickListener(v -> {
            isPopupShown = !isPopupShown;
            if (isPopupShown)
                musicCropKeepPop.showPopupWindow(binding.tvScreen);
            else
                musicCropKeepPop.dismiss();
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimator.pause();//停止时暂停
                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                currState = PAUSE;//设置当前状态是暂停
            }
        });
        //根据用户点击的菜单切换格式并更新文件名后缀
        musicCropKeepPop.binding.tvMp3.setOnClickListener((v -> {
            binding.tvScreen.setText(musicCropKeepPop.binding.tvMp3.getText());
            // Only the label's extension changes, for example "demo.mp4" to "demo.mp3"; the file
            // on disk keeps its name, and the export threads read the label to choose the output.
            String newName = binding.tvName.getText().toString().substring(0, binding.tvName.getText().toString().lastIndexOf(".") + 1) + "mp3";
            binding.tvName.setText(newName);
            musicCropKeepPop.dismiss();
            isPopupShown = false;
        }));
        musicCropKeepPop.binding.tvMp4.setOnClickListener(v -> {
            binding.tvScreen.setText(musicCropKeepPop.binding.tvMp4.getText());
            // Same as the MP3 choice but appends "mp4", which makes TwoThead take its video
            // branch.
            String newName = binding.tvName.getText().toString().substring(0, binding.tvName.getText().toString().lastIndexOf(".") + 1) + "mp4";
            binding.tvName.setText(newName);
            musicCropKeepPop.dismiss();
            isPopupShown = false;
        });
    }

    /**
     * 停止时释放播放器
     */
    @Override
    protected void onStop() {
        super.onStop();
        myProgressDialog.dismiss();
        // Cancelling here stops the Timer thread from reading the player after it is released
        // below.
        if (timer != null) timer.cancel();//停止进度定时器，播放时重建
        if (mediaPlayer != null) {
            mediaPlayer.reset();//重置
            mediaPlayer.release();//release释放资源
            // The new player is unprepared until onRestart calls initMediaPlayer with the current
            // path.
            mediaPlayer = new MediaPlayer();
        }
    }

    /** Coming back: onStop left a new player, so prepare it on the cut and show play as idle. */
    @Override
    protected void onRestart() {
        super.onRestart();
        initMediaPlayer(path);
        currState = IDLE;
        binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog left open by TwoThead once another screen comes to the front.
        myProgressDialog.dismiss();
    }

    /**
     * Makes the DCIM/Camera folder with any missing parents and logs whether that worked; nothing
     * happens when it already exists.
     */
    private void createCameraFolder() {
        String cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/DCIM/Camera/";
        File cameraDir = new File(cameraPath);
        if (!cameraDir.exists()) {
            boolean mkdirs = cameraDir.mkdirs(); // 创建文件夹
            if (!mkdirs) {
                LogUtil.e("文件夹创建失败");
            } else {
                LogUtil.e("文件夹创建成功");
            }
        }
    }

}

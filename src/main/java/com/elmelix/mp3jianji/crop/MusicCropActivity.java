/*
 * Lets the user cut a segment out of an audio file given in the intent (path, name, duration in
 * milliseconds, cover image path tp), add an optional fade-in and fade-out, and pass the result to
 * MusicCropKeepActivity. Two players run side by side. mediaPlayer plays the whole track from the
 * play button, and mediaPlayer2 auditions only the span between the crop thumbs. Each player has
 * its own IDLE/PAUSE/START state and a 50 ms Timer that copies its position onto a seek bar. Every
 * range or fade edit stops the audition and pauses playback. The toolbar's right icon starts
 * FirstThead, which crops and fades with ffmpeg into Music/song and then opens the result screen.
 */
package com.elmelix.mp3jianji.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.InsertAD2;
import com.elmelix.mp3jianji.databinding.MusiccropActivityBinding;
import com.elmelix.mp3jianji.keep.MusicCropKeepActivity;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.util.StringUtil;
import com.elmelix.mp3jianji.util.ToastUtil;
import com.elmelix.mp3jianji.widget.dialog.MyProgressDialog;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频裁剪
 */
public class MusicCropActivity extends BaseActivity {

    /**
     * View binding inflated in getLayoutRes; every other method reaches the views through it, so
     * it must exist before they run.
     */
    MusiccropActivityBinding binding;
    /**
     * Built at the end of initHeaderView and shown by the toolbar's right icon. It is dismissed on
     * an empty selection, on an ffmpeg error, or in onStop.
     */
    private MyProgressDialog myProgressDialog;
    /**
     * Source audio path from the intent's "path" extra; it feeds both players and is the ffmpeg
     * input.
     */
    private String path;
    /**
     * Full-track player. initMediaPlayer prepares it, onStop swaps it for a fresh unprepared
     * instance, and onRestart prepares that instance again.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Audition player. audition() releases and rebuilds it each time, so this first instance is
     * replaced at the first audition.
     */
    private MediaPlayer mediaPlayer2 = new MediaPlayer();
    /**
     * Plain int states shared by currState and currState2: IDLE means the next tap sets up
     * playback, START means playing, and PAUSE means resumable.
     */
    private int IDLE = 0;
    private int PAUSE = 1;
    private int START = 2;
    /**
     * currState drives the play button and mediaPlayer; currState2 drives the audition button and
     * mediaPlayer2.
     */
    private int currState = IDLE;
    private int currState2 = IDLE;
    /**
     * Read right after start and used only for the seek that follows.
     */
    private int currentPosition;
    /**
     * Crop thumb values in ms, recorded when an audition starts from IDLE; a resume from PAUSE
     * compares them with the thumbs to detect a changed range.
     */
    private float auditionStart;
    private float auditionEnd;
    /**
     * timer polls mediaPlayer2 and playTimer polls mediaPlayer; each fresh start schedules a new
     * Timer.
     */
    private Timer timer;
    private Timer playTimer;
    /**
     * True while the user drags seekBar; both polling tasks skip their updates then, so the bar
     * follows the finger instead of the player.
     */
    private boolean isSeekBarChanging;
    /**
     * Written by FirstThead: first the cut file's length in ms, then the fade-out start point
     * passed to getMusicAfade2.
     */
    private long mediaPlayerDuration;
    private InsertAD2 insertAD2;

    @Override
    protected View getLayoutRes() {
        binding = MusiccropActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 19, 0, 0);
        binding.includeToolbar.titleBar.setTitleText("音频裁剪");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_crop_bc);
        binding.includeToolbar.titleBar.isShowRightImageView(true);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        Intent intent = getIntent();
        // Shows the name without its last four characters, so "song.mp3" shows as "song"; the
        // intent must carry a "name" of at least four characters or substring throws.
        binding.tvName.setText(intent.getStringExtra("name").substring(0,intent.getStringExtra("name").length()-4));
        // A missing "duration" extra reads as 0. Every time label on this screen uses
        // formatTime2's text without its last two characters.
        binding.tvStart.setText("已选:" + LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).substring(0, LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).length() - 2));
        binding.tvPlayend.setText(LocMusicUtils.formatTime(intent.getIntExtra("duration", 0)));//音频总时长
        binding.tvRangeStart.setText("00:00");
        binding.tvRangeEnd.setText(LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).substring(0, LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).length() - 2));
        binding.tvEnd2.setText(LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).substring(0, LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).length() - 2));
        binding.tvDc.setText(LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).substring(0, LocMusicUtils.formatTime2(intent.getIntExtra("duration", 0)).length() - 2));
        // The int duration in ms becomes a float range bound, e.g. 245000 becomes 245000.0. All
        // three bars share milliseconds with MediaPlayer positions and seekTo.
        float duration = Float.parseFloat(String.valueOf(intent.getIntExtra("duration", 0)));//音频总时长
        binding.seekBarRange.invalidate();
        binding.seekBarRange2.invalidate();
        binding.seekBarRange.setRange(0, duration);//设置裁剪滑块范围
        // Both crop thumbs start at the ends, so the whole track is selected until the user moves
        // them.
        binding.seekBarRange.setProgress(0, duration);
        binding.seekBarRange2.setRange(0, duration);//设置淡入淡出滑块范围
        binding.seekBarRange.setProgressDrawableId(R.mipmap.ic_crop_bj);
        binding.seekBarRange.setProgressDefaultColor(getResources().getColor(R.color.tm));
        binding.seekBarRange.getLeftSeekBar().setThumbDrawableId(R.mipmap.ic_crop_left);//设置拖动滑块的样式
        binding.seekBarRange.getRightSeekBar().setThumbDrawableId(R.mipmap.ic_crop_right);
        binding.seekBarSingle.getLeftSeekBar().setThumbDrawableId(R.drawable.seekbar_thumb2);
        binding.seekBarSingle.setProgressColor(getResources().getColor(R.color.tm));
        binding.seekBarSingle.setProgressDefaultColor(getResources().getColor(R.color.tm));
        binding.seekBarSingle.setRange(0, duration);
        // seekBarSingle tracks the audition position and stays hidden until an audition starts.
        binding.seekBarSingle.setVisibility(View.GONE);
        path = intent.getStringExtra("path");
        //初始化（播放）
        initMediaPlayer(path);
        // Formats a millisecond position as minutes and seconds, e.g. 83000 becomes "01:23".
        SimpleDateFormat ms = new SimpleDateFormat("mm:ss");//格式化时间
        binding.ivPlay.setOnClickListener(new View.OnClickListener() {//设置播放按钮的点击事件
            @Override
            public void onClick(View v) {
                // Any running audition stops first, so only one player sounds at a time.
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                // From IDLE, playback starts at the player's current position, the icon switches
                // to pause, and a new playTimer polls every 50 ms.
                if (currState == IDLE) {//播放器为空闲状态
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_zt);
                    if (!mediaPlayer.isPlaying()) {//当前播放器不播放
                        mediaPlayer.start();//开始播放
                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.seekTo(currentPosition);
                        //播放的时间同步seekbar
                        playTimer = new Timer();
                        // The task runs on the Timer's own thread. The label text is set through
                        // runOnUiThread, while the seek bar progress is set directly from that
                        // thread.
                        playTimer.schedule(new TimerTask() {//定时器同步播放器的播放进度到seekbar
                            Runnable updateUI = new Runnable() {
                                @Override
                                public void run() {
                                    binding.tvPlaystart.setText(ms.format(mediaPlayer.getCurrentPosition()));//开始时间设置为当前播放时间
                                }
                            };

                            @Override
                            public void run() {
                                // While the user drags the bar, neither the bar nor the label is
                                // touched.
                                if (!isSeekBarChanging) {
                                    binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    runOnUiThread(updateUI);//在UI线程中更新时间
                                }
                            }

                        }, 0, 50);
                        // At track end the bar and label go back to zero, the timer stops and the
                        // state returns to IDLE, so the next tap starts again from the beginning.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放结束监听
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                binding.seekBar.setProgress(0);//重置
                                mediaPlayer.seekTo(binding.seekBar.getProgress());
                                binding.tvPlaystart.setText("00:00");
                                binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                                playTimer.cancel();
                                currState = IDLE;
                            }
                        });
                    }
                    // Set to START even when the player was already playing and nothing was
                    // started.
                    currState = START;
                } else if (currState == START) {//播放状态改变
                    if (mediaPlayer.isPlaying()) {//当前播放器正在播放
                        mediaPlayer.pause();//暂停播放
                        currState = PAUSE;
                        binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    }
                } else if (currState == PAUSE) {
                    mediaPlayer.start();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_zt);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放结束监听
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            binding.seekBar.setProgress(0);//重置seekbar
                            mediaPlayer.seekTo(binding.seekBar.getProgress());
                            binding.tvPlaystart.setText("00:00");
                            binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                            playTimer.cancel();
                            currState = IDLE;
                        }
                    });
                    currState = START;
                }
            }
        });
        // Cover image path from the "tp" extra; new File throws NullPointerException if the extra
        // is absent. The image is shown only if the file exists.
        String tp = intent.getStringExtra("tp");
        File file = new File(tp);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(tp);
            binding.ivYbt.setImageBitmap(bitmap);
            // The image's maximum width is capped at the default display's width in pixels.
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            binding.ivYbt.setMaxWidth(screenWidth);
        }
        LogUtil.e(tp);
        //截取过程
        myProgressDialog = new MyProgressDialog(this, "正在裁剪音频,请稍等…");
    }

    //裁剪音频的命令
    public static String[] getMusicCrop(String path, String start, String duration, String name) {
        // Builds the argument list "-i path -ss start -t duration -vn out", with start and
        // duration in seconds as text, e.g. "12.5" and "30.0". -vn leaves any video stream out of
        // the output. The output is Music/song/name under external storage, the folder
        // createSongDir prepares.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();//-ss 00:00:00 –t 00:04:08 -vn  是表示截取0-248秒的音频
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-ss");
        cmdlist.append(start);//开始时间
        cmdlist.append("-t");
        cmdlist.append(duration);//截取时长
        cmdlist.append("-vn");
        cmdlist.append(Environment.getExternalStorageDirectory() + "/Music/song/" + name);
        return cmdlist.build();
    }


    //淡入
    public static String[] getMusicAfade(String path, long mediaPlayerDuration, int fadeIn, int fadeOut, String name) {
        // Returns only the argument list; FirstThead runs it synchronously and checks the result.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-af");
        // Fade-in beginning at the first sample and lasting fadeIn seconds; afade reads ss as a
        // start sample and d as seconds. Only path and fadeIn feed this command. The result goes
        // to path + ".fade.mp3", which the caller renames over path.
        cmdlist.append("afade=t=in:ss=" + 0 + ":d=" + fadeIn);
        cmdlist.append(path + ".fade.mp3");
        return cmdlist.build();
    }


    //淡出
    public static String[] getMusicAfade2(String path, long mediaPlayerDuration, int fadeIn, int fadeOut, String name) {
        // Example: mediaPlayerDuration 122000 gives "st=122.0", with the fade lasting fadeOut
        // whole seconds.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-af");
        // Fade-out beginning at mediaPlayerDuration milliseconds and lasting fadeOut seconds. Only
        // path, mediaPlayerDuration and fadeOut feed this command. The result goes to
        // path + ".fade.mp3", which the caller renames over path.
        cmdlist.append("afade=t=out:st=" + mediaPlayerDuration / 1000.0 + ":d=" + fadeOut);
        cmdlist.append(path + ".fade.mp3");
        return cmdlist.build();
    }


    //创建播放器的实例化
    private void initMediaPlayer(String path) {
        // prepare() is synchronous and blocks until the file is ready. An IOException is only
        // logged and leaves the player unprepared.
        try {
            mediaPlayer.setDataSource(path);//设置路径
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Sets the bar's maximum to the track length in ms, the same unit as
                    // getCurrentPosition and seekTo.
                    binding.seekBar.setMax(mediaPlayer.getDuration());//设置seekbar的总进度（最大值）
                }
            });
            mediaPlayer.prepare();//准备播放
            mediaPlayer.setLooping(false);//不设置播放器循环播放功能
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of two placement ids according to the channel PackageUtil reports for this build.
     */
    private void initAd() {
        String id = "50993";
        if (PackageUtil.getChannel(this).equals("huawei")) {
            id = "50994";
        }
        insertAD2 = new InsertAD2(this,id);
    }

    @Override
    protected void loadData() {
        // The ad helper is created before the listeners are wired.
        initAd();

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {//开始拖动seekbar

                // Pauses the polling task's updates to seekBar while the finger moves it.
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//拖动停止时把播放时间设置为当前seekbar的进度
                // On release the flag clears first, then playback jumps to the chosen millisecond;
                // the next poll picks up the new position.
                isSeekBarChanging = false;
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });

        binding.includeToolbar.titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown on the UI thread before the worker starts; FirstThead reads
                // the seek bar values itself.
                myProgressDialog.show();
                new FirstThead().start();
            }
        });


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        // Runs whenever the crop thumbs move and refreshes every range label from the new values.
        binding.seekBarRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {//滑动进度
                // Thumb values are cut to whole milliseconds for the labels, e.g. 12345.6 becomes
                // 12345.
                int ls = (int) leftValue;//左seekBarprogress
                int rs = (int) rightValue;//右seekbarprogress
                // The fade thumbs are put back on the crop edges, so both fade lengths fall to
                // zero until they are stepped again.
                binding.seekBarRange2.setProgress(leftValue, rightValue);//设置淡入seekbar的进度为左seekBar进度，右seekBar进度
                binding.tvStart.setText("已选:" + LocMusicUtils.formatTime2(rs - ls).substring(0, LocMusicUtils.formatTime2(rs - ls).length() - 2));//更新已选时间
                binding.tvEnd.setText(LocMusicUtils.formatTime2(rs).substring(0, LocMusicUtils.formatTime2(rs).length() - 2));//更新右SeekBar结束时间
                binding.tvStart2.setText(LocMusicUtils.formatTime2(ls).substring(0, LocMusicUtils.formatTime2(ls).length() - 2));//开始
                binding.tvEnd2.setText(LocMusicUtils.formatTime2(rs).substring(0, LocMusicUtils.formatTime2(rs).length() - 2));//结束
                binding.tvDr.setText(LocMusicUtils.formatTime2(ls).substring(0, LocMusicUtils.formatTime2(ls).length() - 2));//淡入
                binding.tvDc.setText(LocMusicUtils.formatTime2(rs).substring(0, LocMusicUtils.formatTime2(rs).length() - 2));//淡出
                // A changed range stops the audition and pauses full playback, so neither keeps
                // playing against stale bounds.
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        //开始裁剪-

        binding.ivStartReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each +/- button moves a thumb by 100 ms. The value is first rounded to one
                // decimal with Locale.ROOT, which gives a '.' decimal point that Float.valueOf can
                // parse.
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange.getLeftSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 - 100;
                // Example: left thumb at 60 gives -40, which is rejected with a toast and leaves
                // the thumb in place.
                if (v2 < 0) {
                    ToastUtil.showShortToast("时间不能小于0");
                } else {
                    binding.seekBarRange.setProgress(v2,binding.seekBarRange.getRightSeekBar().getProgress());
                    binding.tvStart2.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                    // Logs the sum of both crop thumb values.
                    LogUtil.e("" + (binding.seekBarRange.getLeftSeekBar().getProgress() + binding.seekBarRange.getRightSeekBar().getProgress()));
                }
                // Like every step button, it then stops the audition and pauses playback whether
                // or not the step was accepted.
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });
        //开始裁剪+
        binding.ivStartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange.getLeftSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 + 100;
                // The start must stay strictly before the end: with left 9950 and right 10000,
                // 10050 is rejected.
                if (v2 >= binding.seekBarRange.getRightSeekBar().getProgress()) {
                    ToastUtil.showShortToast("不能大于等于结束时间");
                } else {
                    binding.seekBarRange.setProgress(v2,binding.seekBarRange.getRightSeekBar().getProgress());
                    binding.tvStart2.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });
        //结束裁剪
        binding.ivEndReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange.getRightSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 - 100;
                // Here the end may land exactly on the start; only a value below the start is
                // refused.
                if (v2 < binding.seekBarRange.getLeftSeekBar().getProgress()) {
                    ToastUtil.showShortToast("不能小于等于开始时间");
                } else {
                    binding.seekBarRange.setProgress(binding.seekBarRange.getLeftSeekBar().getProgress(),v2);
                    binding.tvEnd2.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });
        binding.ivEndAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange.getRightSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 + 100;
                // getMaxProgress is the track duration set in initHeaderView, so an end exactly at
                // the track's end is allowed.
                if (v2 > binding.seekBarRange.getMaxProgress()) {
                    ToastUtil.showShortToast("不能大于歌曲总长");
                } else {
                    binding.seekBarRange.setProgress(binding.seekBarRange.getLeftSeekBar().getProgress(),v2);
                    binding.tvEnd2.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });

        //淡入淡出
        //淡入-
        binding.ivDrReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fade-in steps move seekBarRange2's left thumb. The lower bound is the crop
                // start, and the upper bound in the + handler is the crop end.
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange2.getLeftSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 - 100;
                if (v2 < binding.seekBarRange.getLeftSeekBar().getProgress()) {
                    ToastUtil.showShortToast("淡入时间不能小于开始时间");
                } else {
                    binding.seekBarRange2.setProgress(v2,binding.seekBarRange2.getRightSeekBar().getProgress());
                    binding.tvDr.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                    LogUtil.e("" + (binding.seekBarRange.getLeftSeekBar().getProgress() + binding.seekBarRange.getRightSeekBar().getProgress()));
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });
        //淡入+
        binding.ivDrAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange2.getLeftSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 + 100;
                // The fade-in point must stay strictly before the crop end.
                if (v2 >= binding.seekBarRange.getRightSeekBar().getProgress()) {
                    ToastUtil.showShortToast("不能大于等于结束时间");
                } else {
                    binding.seekBarRange2.setProgress(v2,binding.seekBarRange2.getRightSeekBar().getProgress());
                    binding.tvDr.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });
        //淡出-
        binding.ivDcReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fade-out steps move seekBarRange2's right thumb within the crop range.
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange2.getRightSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 - 100;
                // The new fade-out point must stay strictly after the crop start.
                if (v2 <= binding.seekBarRange.getLeftSeekBar().getProgress()) {
                    ToastUtil.showShortToast("不能小于等于淡入时间");
                } else {
                    binding.seekBarRange2.setProgress(binding.seekBarRange2.getLeftSeekBar().getProgress(),v2);
                    binding.tvDc.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });
        //淡出+
        binding.ivDcAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = String.format(Locale.ROOT, "%.1f", binding.seekBarRange2.getRightSeekBar().getProgress());
                float v1 = Float.valueOf(format);
                float v2 = v1 + 100;
                // The fade-out point may reach the crop end but not pass it.
                if (v2 > binding.seekBarRange.getRightSeekBar().getProgress()) {
                    ToastUtil.showShortToast("淡出时间不能大于结束时间");
                } else {
                    binding.seekBarRange2.setProgress(binding.seekBarRange2.getLeftSeekBar().getProgress(),v2);
                    binding.tvDc.setText(LocMusicUtils.formatTime2((int)v2).substring(0,LocMusicUtils.formatTime2((int)v2).length()-2));
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    binding.seekBarSingle.setVisibility(View.GONE);
                    currState2 = IDLE;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
            }
        });


        //audition
        binding.ivAudition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auditioning first pauses full playback, so the two players never overlap.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);//按钮更换图片
                    currState = PAUSE;
                }
                // From IDLE, the code records the range, shows the audition bar at the left thumb,
                // rebuilds mediaPlayer2 at the crop start, starts it and polls it every 50 ms.
                if (currState2 == IDLE) {
                    binding.seekBarSingle.setVisibility(View.VISIBLE);
                    auditionStart = binding.seekBarRange.getLeftSeekBar().getProgress();
                    auditionEnd = binding.seekBarRange.getRightSeekBar().getProgress();
                    binding.seekBarSingle.setProgress(binding.seekBarRange.getLeftSeekBar().getProgress());
                    audition();
                    // audition() leaves a freshly prepared player that is not playing, so this
                    // branch starts it and attaches a new timer.
                    if (!mediaPlayer2.isPlaying()) {//当前播放器不播放
                        mediaPlayer2.start();//开始播放
                        //播放的时间同步seekbar
                        timer = new Timer();
                        timer.schedule(new TimerTask() {//定时器同步播放器的播放进度到seekbar
                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    // The audition bar takes the player position in ms, the same
                                    // unit as the crop thumbs.
                                    binding.seekBarSingle.setProgress(mediaPlayer2.getCurrentPosition());
                                    // Once playback reaches the right thumb, e.g. a position of
                                    // 20000 or more for a range of 10000 to 20000, the player is
                                    // reset and rebuilt at the left thumb without starting. The
                                    // audition therefore stops, and the next tap starts over.
                                    // audition() also cancels this timer.
                                    if (binding.seekBarSingle.getLeftSeekBar().getProgress()>=binding.seekBarRange.getRightSeekBar().getProgress()) {
                                        if(mediaPlayer2.isPlaying()) {
                                            mediaPlayer2.reset();
                                            audition();
                                            currState2 = IDLE;
                                        }
                                    }
                                }
                            }

                        }, 0, 50);
                    }
                    currState2 = START;
                } else if (currState2 == START) {//播放状态改变
                    if (mediaPlayer2.isPlaying()) {//当前播放器正在播放
                        mediaPlayer2.pause();//暂停播放
                        currState2 = PAUSE;
                    }
                } else if (currState2 == PAUSE) {
                    mediaPlayer2.start();
                    binding.seekBarSingle.setVisibility(View.VISIBLE);
                    currState2 = START;
                    // An exact float comparison: any difference from the recorded thumb values
                    // triggers the rebuild.
                    if (auditionEnd != binding.seekBarRange.getRightSeekBar().getProgress()
                            || auditionStart != binding.seekBarRange.getLeftSeekBar().getProgress()) {
                        audition();
                        // The rebuilt player is prepared but not playing, so it starts here, and a
                        // new timer replaces the one destroyMediaPlay2 cancelled.
                        if (!mediaPlayer2.isPlaying()) {//当前播放器不播放
                            mediaPlayer2.start();//开始播放
                            //播放的时间同步seekbar
                            timer = new Timer();
                            timer.schedule(new TimerTask() {//定时器同步播放器的播放进度到seekbar
                                @Override
                                public void run() {
                                    if (!isSeekBarChanging) {
                                        binding.seekBarSingle.setProgress(mediaPlayer2.getCurrentPosition());
                                        if (binding.seekBarSingle.getLeftSeekBar().getProgress()>=binding.seekBarRange.getRightSeekBar().getProgress()) {
                                            if(mediaPlayer2.isPlaying()) {
                                                mediaPlayer2.reset();
                                                currState2 = IDLE;
                                                audition();
                                            }
                                        }
                                    }
                                }
                            }, 0, 50);
                        }
                    }
                }
            }
        });
    }

    //试听
    private void audition() {
        //创建_试听播放器
        destroyMediaPlay2();
        // destroyMediaPlay2 nulls the field after releasing the player, so a new player is
        // normally built here.
        if (mediaPlayer2 == null) {
            mediaPlayer2 = new MediaPlayer();
        }
        try {
            mediaPlayer2.setDataSource(path);
            mediaPlayer2.setLooping(false);
            mediaPlayer2.prepare();
            // The player seeks to the left crop thumb in whole milliseconds; any exception in this
            // setup is only logged.
            mediaPlayer2.seekTo((int) binding.seekBarRange.getLeftSeekBar().getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyMediaPlay2() {
        // Listeners are cleared before reset and release, and the field is nulled. The timer is
        // cancelled in its own try block, so a failure while releasing the player does not skip
        // it.
        try {
            if (mediaPlayer2 != null) {
                mediaPlayer2.setOnCompletionListener(null);
                mediaPlayer2.setOnPreparedListener(null);
                mediaPlayer2.reset();
                mediaPlayer2.release();
                mediaPlayer2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
        // Deletes out.png at that fixed location; File.delete returns false without throwing when
        // the file is absent.
        new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/out.png").delete();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // FirstThead's success path never dismisses the dialog, so it closes here once the result
        // screen covers this one.
        myProgressDialog.dismiss();
        // The timers polling the players stop; play and audition start new ones.
        if (playTimer != null) playTimer.cancel();
        if (timer != null) timer.cancel();
        if (mediaPlayer != null) {//销毁播放器
            mediaPlayer.reset();
            mediaPlayer.release();
            // A fresh unprepared instance takes the released player's place, so the field never
            // points at a released object and onRestart can set its data source again.
            mediaPlayer = new MediaPlayer();
        }

        if (mediaPlayer2 != null) {
            mediaPlayer2.reset();
            mediaPlayer2.release();
            mediaPlayer2 = new MediaPlayer();
        } 


    }

    /**
     * Coming back: onStop left new players, so prepare the track's and show play and audition as
     * idle (the next audition builds its own player).
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initMediaPlayer(path);
        currState = IDLE;
        currState2 = IDLE;
        binding.seekBarSingle.setVisibility(View.GONE);
        binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
    }




    /**
     * Worker thread started from the toolbar's right icon. It reads the crop and fade thumbs, cuts
     * the file with ffmpeg, applies the fades and opens the result screen.
     */
    class FirstThead extends Thread {
        @Override
        public void run() {
            // A random five-character name plus ".mp3"; the same name serves as the ffmpeg output
            // and the result extra.
            final String name = StringUtil.getRandomString(5) + ".mp3";
            createSongDir();//新建文件夹，用于存放裁剪后的音频
            // Thumb values in ms; duration is the selected length in ms.
            float s = binding.seekBarRange.getLeftSeekBar().getProgress();
            float e = binding.seekBarRange.getRightSeekBar().getProgress();
            float duration = e - s;
            PackageUtil.getPackageName(MusicCropActivity.this);
            // The range is refused only when both thumbs sit on the same value. The dialog is
            // dismissed through runOnUiThread because this code runs on the worker thread.
            if (duration == 0) {
                showShortToast("最少截取1秒");
                runOnUiThread(() -> myProgressDialog.dismiss());
            } else {
                // Converts ms to seconds for ffmpeg: s = 12500 and e = 42500 give "12.5" and
                // "30.0".
                RxFFmpegInvoke.getInstance().runCommand(getMusicCrop(path, String.valueOf(s / 1000), String.valueOf(duration / 1000), name)
                        , new RxFFmpegInvoke.IFFmpegListener() {

                            @Override
                            public void onFinish() {

                                // The same path getMusicCrop wrote to.
                                String cropPath = Environment.getExternalStorageDirectory() + "/Music/song/" + name;
                                // A local player that shadows the field and is used only to read
                                // the cut file's length. If preparing fails, mediaPlayerDuration
                                // keeps its previous value.
                                MediaPlayer mediaPlayer = new MediaPlayer();
                                try {
                                    mediaPlayer.setDataSource(cropPath);
                                    mediaPlayer.prepare();
                                    mediaPlayerDuration = mediaPlayer.getDuration();
                                } catch (IOException e) {
                                    LogUtil.e(e.getMessage());
                                }
                                int first = 0;
                                int last = 0;

                                // Fade lengths are the gaps between the fade thumbs and the crop
                                // edges, truncated to whole seconds. With crop 10000 to 40000 and
                                // fades at 13500 and 37000, first = 3 and last = 3.
                                first = (int) binding.seekBarRange2.getLeftSeekBar().getProgress() - (int) binding.seekBarRange.getLeftSeekBar().getProgress();
                                last = (int) binding.seekBarRange.getRightSeekBar().getProgress() - (int) binding.seekBarRange2.getRightSeekBar().getProgress();
                                first = first / 1000;//淡入时长
                                last = last / 1000;//淡出时长

                                // The fade-out starts "last" seconds before the end of the cut, in
                                // milliseconds: 125000 ms with a 3 s fade gives 122000. Each fade
                                // writes a temporary file that replaces the cut only on success. A
                                // fade of 0 s is skipped (afade would take d=0 as its 1 s default).
                                mediaPlayerDuration = mediaPlayerDuration - last * 1000L;
                                // The fade-out command reads cropPath after any fade-in rename, so
                                // both fades end up in one file. A result of 0 from runCommand
                                // counts as success.
                                if (first > 0 && RxFFmpegInvoke.getInstance().runCommand(getMusicAfade(cropPath, mediaPlayerDuration, first, last, name)
                                        , null) == 0) new File(cropPath + ".fade.mp3").renameTo(new File(cropPath));
                                if (last > 0 && RxFFmpegInvoke.getInstance().runCommand(getMusicAfade2(cropPath, mediaPlayerDuration, first, last, name)
                                        , null) == 0) new File(cropPath + ".fade.mp3").renameTo(new File(cropPath));
                                // Logs the numeric sum of the three values, since the addition
                                // happens before the string concatenation.
                                LogUtil.e(mediaPlayerDuration + first + last + "");


                                String path = Environment.getExternalStorageDirectory() + "/Music/song/" + name;
                                // The file is handed to scanMediaFile so the media library picks
                                // up the new audio.
                                File file = new File(path);
                                //更新媒体库
                                scanMediaFile(file);

                                // The result screen receives the cut file's path as "keepPath" and
                                // its name as "name"; startActivity is called from the ffmpeg
                                // callback.
                                Intent intent = new Intent(MusicCropActivity.this, MusicCropKeepActivity.class);
                                LogUtil.e(path);
                                intent.putExtra("keepPath", path);
                                intent.putExtra("name", name);
                                startActivity(intent);

                            }


                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError(String message) {
                                // The ffmpeg message is shown as a toast, and the dialog is
                                // dismissed on the UI thread.
                                ToastUtil.showShortToast(message);
                                runOnUiThread(() -> myProgressDialog.dismiss());
                            }

                            @Override
                            public void onProgress(int progress, long progressTime) {
                            }
                        });

            }
        }
    }

    /**
     * 扫描媒体库
     */
    private void scanMediaFile(File file) {
        // With null MIME types the scanner infers the type from the file, and with a null callback
        // nothing reports when the scan ends.
        MediaScannerConnection.scanFile(this,
                new String[]{file.getAbsolutePath()}, null, null);
    }

    //创建文件夹，用于存放裁剪后的音频
    private void createSongDir() {
        // Folder under external storage that holds every cut; mkdirs also creates any missing
        // parent folders.
        String pname = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Music/song";
        File songDir = new File(pname);
        if (!songDir.exists()) {
            // A failure to create the folder is only logged, and the crop goes ahead.
            if (!songDir.mkdirs()) {
                LogUtil.e("文件夹创建失败");
            } else {

                LogUtil.e("文件夹创建成功");
            }
        }
    }



}

/*
 * Builds one merged audio file from several picked tracks, each cut to a range, faded in and out,
 * then joined, and can first play a preview of the same result. Tracks arrive through the
 * launching intent's extras and later through the picker screen's result, and they live in mData,
 * which the list adapter shows and edits. The preview and the merge both run the same pipeline on
 * a worker thread: ffmpeg cuts each track into a temporary file under Music/song, applies fades,
 * and concatenates the parts. The preview thread reports back through a Handler that plays the
 * result on the shared MediaPlayer, while the merge thread ends with a media scan that opens the
 * merged file in another screen.
 */
package com.elmelix.mp3jianji.merge;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.InsertAD2;
import com.elmelix.mp3jianji.databinding.MusicmergeActivityBinding;
import com.elmelix.mp3jianji.my.MyMusicMergeActivity;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;
import com.elmelix.mp3jianji.selmusic.MusicHbEntity;
import com.elmelix.mp3jianji.selmusic.MusicHbTpEntity;
import com.elmelix.mp3jianji.selmusic.SelectMusicHb2Activity;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.util.StringUtil;
import com.elmelix.mp3jianji.widget.dialog.MyProgressDialog;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

public class MusicMergeActivity extends BaseActivity {

    MusicmergeActivityBinding binding;

    private MyProgressDialog myProgressDialog;

    /**
     * Path of the last merged file, set by MergeThread once the concat command has run.
     */
    private String path;

    private MusicMergeAdapter musicMergeAdapter;
    private InsertAD2 insertAD2;

    /**
     * Player for the merged preview; initMediaPlayer releases it and builds a new one for each
     * preview, and destroyMediaPlay sets it to null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Position read right after start in playPreview and sought back to; nothing else reads it.
     */
    private int currentPosition;
    /**
     * Drives the 50 ms seek bar and time label updates while a preview plays; it is cancelled
     * together with the player.
     */
    private Timer timer;
    /**
     * Duration in milliseconds of the cut being faded, then reduced to the fade-out start; shared
     * by the preview and merge loops.
     */
    private long mediaPlayerDuration;

    /**
     * File produced by the last preview; it is deleted in onDestroy.
     */
    private String previewPath;

    /**
     * True while the user drags the seek bar, so the timer does not overwrite the thumb position.
     */
    private boolean isSeekBarChanging;
    /**
     * Set by the comparison in the play button handler when any crop differs from the last
     * preview, and reset once a new preview starts.
     */
    private boolean cropsChanged = false;
    private MyProgressDialog myProgressDialog2;

    /**
     * The tracks shown in the list; each entry holds a source path and a tp path that
     * deleteTempFiles removes.
     */
    private List<MusicMergeEntity> mData = new ArrayList<>();
    /**
     * One entry per cut file from the latest pipeline run, holding its random file name and the
     * values used for fades. buildPreview and MergeThread clear and refill it, and the scan
     * callback deletes the files it names.
     */
    private List<MusicMergeAfadeEntity> afadeEntities = new ArrayList<>();

    /**
     * Snapshot of the crop list the current preview was built from, compared field by field to
     * decide whether to rebuild or just toggle play.
     */
    private List<MusicMergeCropEntity> previewCrops = new ArrayList<>();

    /**
     * Flipped on each preview completion; nothing in this class reads it.
     */
    private boolean completionToggled;
    /**
     * Created in the play button handler and used by PreviewThread to post back to the main
     * thread.
     */
    private Handler handler;

    @Override
    protected View getLayoutRes() {
        // binding is set here, and every other method reaches its views through it.
        binding = MusicmergeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {

        //设置顶部状态栏的颜色
        setBackgroundStatusBar();
        // 调整间距
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0,10,0,0);


        binding.includeToolbar.titleBar.setTitleText("音频合并");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setRightDrawable(R.mipmap.ic_music_hb_tj);
        binding.includeToolbar.titleBar.isShowRightImageView(true);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeAll with the list itself as argument empties mData before the screen
                // closes.
                mData.removeAll(mData);
                finish();
            }
        });

        // The starting extras must carry two serializable lists, hb and tp, indexed alike; both
        // are read without null checks, so the screen expects them to be present.
        Bundle bundle = getIntent().getExtras();
        List<MusicMerge2Entity> musicMerge2Entities = new ArrayList<>();
        List<MusicHbEntity> musicHbEntities = (List<MusicHbEntity>) bundle.getSerializable("hb");
        List<MusicHbTpEntity> musicHbTpEntities = (List<MusicHbTpEntity>) bundle.getSerializable("tp");

        for (MusicHbEntity musicHbEntity : musicHbEntities) {
            musicMerge2Entities.add(new MusicMerge2Entity(musicHbEntity.getName(), musicHbEntity.getDuration(),
                    musicHbEntity.getPath()));
        }

        // Pairs each track with the tp entry at the same index, so tp must be at least as long as
        // hb or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < musicHbEntities.size(); i++) {

            mData.add(new MusicMergeEntity(musicHbEntities.get(i).getName(), musicHbEntities.get(i).getDuration(),
                    musicHbEntities.get(i).getPath(), musicHbTpEntities.get(i).getPath()));
        }
        LogUtil.e(mData.toString());
        // Two dialogs: the first is shown while MergeThread runs, the second while PreviewThread
        // runs.
        myProgressDialog = new MyProgressDialog(this, "正在合并音频,请稍等…");
        myProgressDialog2 = new MyProgressDialog(this, "正在生成预览,请稍等…");

        // initView attaches the list layout and then builds the adapter through setData.
        initView();
    }

    /**
     * Builds ffmpeg arguments that copy the span beginning at start and lasting duration out of
     * path, drop any video stream with -vn, and write to Music/song/bcName on external storage.
     * start and duration are passed as text exactly as given; both callers produce them with
     * LocMusicUtils.formatTime. The Music/song folder must exist, which the button handlers ensure
     * before any worker starts.
     */
    public static String[] getMusicCrop(String path, String start, String duration, String bcName) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        // 剪辑
        cmdList.append("-i");
        cmdList.append(path);
        cmdList.append("-ss");
        cmdList.append(start);
        cmdList.append("-t");
        cmdList.append(duration);
        cmdList.append("-vn");
        cmdList.append(Environment.getExternalStorageDirectory() + "/Music/song/" + bcName);
        return cmdList.build();
    }

    /**
     * Fade-in from time 0 lasting s seconds. For example, s = 3 gives "afade=t=in:ss=0:d=3". The
     * result goes to path + ".fade.mp3", which the caller renames over path.
     */
    public static String[] getMusicAfade(String path, int s) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        // 淡入
        cmdList.append("-i");
        cmdList.append(path);

        cmdList.append("-af");
        String afade;
        // s is an int, so d is always whole seconds and a fade shorter than one second cannot be
        // expressed here.
        afade = "afade=t=" + "in" + ":ss=" + "0" + ":d=" + s;
        cmdList.append(afade);
        cmdList.append(path + ".fade.mp3");
        return cmdList.build();
    }

    /**
     * Fade-out starting at ks milliseconds and lasting s seconds. For example, ks 57000 and s 3
     * give "afade=t=out:st=57.0:d=3". The result goes to path + ".fade.mp3", which the caller
     * renames over path.
     */
    public static String[] getMusicAfade2(String path, long ks, int s) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        // 淡出
        cmdList.append("-i");
        cmdList.append(path);

        cmdList.append("-af");
        String afde2;
        // Dividing by 1000.0 forces floating-point division so the start keeps its fraction; for
        // example, 122500 gives 122.5.
        afde2 = "afade=t=" + "out" + ":st=" + ks / 1000.0 + ":d=" + s;
        cmdList.append(afde2);
        cmdList.append(path + ".fade.mp3");
        return cmdList.build();
    }

    // 拼接功能：ffmpeg -i "concat:a.mp3|b.mp3" -acodec copy output.mp3
    public static String[] getMusicPj(String path, String bcName) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        // path must already be a pipe-joined list of files, which the concat protocol reads back
        // to back; -acodec copy joins them without re-encoding.
        cmdList.append("concat:" + path);
        cmdList.append("-acodec");
        cmdList.append("copy");
        cmdList.append(Environment.getExternalStorageDirectory() + "/Music/song/" + bcName);
        return cmdList.build();
    }


    /**
     * Replaces the player with a fresh one prepared on path. The prepared listener sizes the seek
     * bar to the duration in milliseconds and shows the end time. If setDataSource or prepare
     * throws IOException, the error is printed and the player is left unprepared.
     */
    private void initMediaPlayer(String path) {
        destroyMediaPlay();
        // destroyMediaPlay sets both fields to null, so these checks create a new player and a new
        // timer.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (timer == null) {
            timer = new Timer();
        }

        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    binding.seekBar.setMax(mediaPlayer.getDuration());
                    binding.tvPlayend.setText(LocMusicUtils.formatTime(mediaPlayer.getDuration()));
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放MediaPlayer
     */
    private void destroyMediaPlay() {
        // Listeners are cleared before reset and release so no callback reaches a released player.
        // Each part has its own try, so a failure while releasing the player still lets the timer
        // be cancelled.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (timer != null) {
                // A cancelled Timer cannot schedule again, so the field is nulled for
                // initMediaPlayer to create a new one.
                timer.cancel();
                timer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        setData();

    }

    @Override
    protected void loadData() {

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
                // Seeking happens only on release. Progress values are milliseconds because the
                // max was set from getDuration.
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });

        // 添加按钮事件
        binding.includeToolbar.titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MusicMergeActivity.this, SelectMusicHb2Activity.class);
                // Request code 1 is matched in onActivityResult, which appends the picked tracks.
                startActivityForResult(intent, 1);
            }
        });



    }

    /**
     * Runs the whole cut, fade and concat pipeline on the current crops and leaves the joined
     * file's path in previewPath. It waits for each ffmpeg call's result code, so it is called
     * from PreviewThread rather than the main thread. The cut files are deleted at the end,
     * leaving only the preview file.
     */
    private void buildPreview() {
        List<MusicMergeCropEntity> musicMergeCropEntities = new ArrayList<>();
        afadeEntities.clear();
        List<String> afadePaths = new ArrayList<>();
        // Copies the adapter's crops into new objects, so later edits in the list do not change
        // what this run uses.
        List<MusicMergeCropEntity> entities = musicMergeAdapter.returnList();
        for (MusicMergeCropEntity entity : entities) {
            musicMergeCropEntities.add(new MusicMergeCropEntity(entity.getName(), entity.getPath(),
                    entity.getDuration(), entity.getLeft(), entity.getRight(), entity.getDr(), entity.getDc()));
        }

        LogUtil.e(musicMergeCropEntities.toString());

        for (int i = 0; i < musicMergeCropEntities.size(); i++) {
            // Each cut gets its own random five-character name under Music/song.
            String bcName = StringUtil.getRandomString(5) + ".mp3";

            float ks = musicMergeCropEntities.get(i).getLeft();
            float js = musicMergeCropEntities.get(i).getRight();
            // The crop length is right minus left; for example, left 15000 and right 75000 give s
            // 60000. Both values are truncated to int before formatTime.
            float s = js - ks;

            // The cut's result code is not checked; the fade step below reads the file the cut
            // should have written.
            RxFFmpegInvoke.getInstance().runCommand(getMusicCrop(musicMergeCropEntities.get(i).getPath(),
                    LocMusicUtils.formatTime((int) ks), LocMusicUtils.formatTime((int) s), bcName), null);
            afadeEntities.add(new MusicMergeAfadeEntity(bcName, musicMergeCropEntities.get(i).getDr(),
                    musicMergeCropEntities.get(i).getLeft(), musicMergeCropEntities.get(i).getDc(),
                    musicMergeCropEntities.get(i).getRight()));
        }

        LogUtil.e(afadeEntities.toString());

        for (int i = 0; i < afadeEntities.size(); i++) {
            // Rebuilds the same output path getMusicCrop wrote to, from the stored name.
            String path2 = Environment.getExternalStorageDirectory() + "/Music/song/" + afadeEntities.get(i).getName();

            int dr = (int) afadeEntities.get(i).getDr();
            int ks = (int) afadeEntities.get(i).getKs();

            int js = (int) afadeEntities.get(i).getJs();
            int dc = (int) afadeEntities.get(i).getDc();

            // fadeInMs is dr minus ks and fadeOutMs is js minus dc. Dividing by 1000 truncates to
            // whole seconds: dr 18500 with ks 15000 gives 3500 and s 3, and anything under 1000
            // gives 0, so no fade is applied.
            int fadeInMs = dr - ks;
            int fadeOutMs = js - dc;

            int s = fadeInMs / 1000;
            int s2 = fadeOutMs / 1000;

            // This local player is only used to read the duration of the freshly cut file, and
            // is released once read; it shadows the field.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path2);
                mediaPlayer.prepare();

                mediaPlayerDuration = mediaPlayer.getDuration();
            } catch (IOException e) {
                LogUtil.e(e.getMessage());                //preparing failed
            }
            mediaPlayer.release();
            // The fade-out starts s2 seconds before the end of the cut, in milliseconds. For
            // example, 125000 ms with s2 = 3 gives 122000. mediaPlayerDuration is a field, so if
            // prepare fails, the value left from the previous item is reduced again. Each fade
            // writes a temporary file that replaces the cut only on success. A fade of 0 s is
            // skipped, as afade with d=0 would fade over its default second.
            mediaPlayerDuration = mediaPlayerDuration - s2 * 1000L;

            if (s > 0 && RxFFmpegInvoke.getInstance().runCommand(getMusicAfade(path2, s), null) == 0) new File(path2 + ".fade.mp3").renameTo(new File(path2));
            if (s2 > 0 && RxFFmpegInvoke.getInstance().runCommand(getMusicAfade2(path2, mediaPlayerDuration, s2), null) == 0) new File(path2 + ".fade.mp3").renameTo(new File(path2));
            // The path is added whether or not the fades succeeded, so the concat always includes
            // every cut.
            afadePaths.add(path2);
        }

        String cName = StringUtil.getRandomString(5) + ".mp3";
        String path = Environment.getExternalStorageDirectory() + "/Music/song/" + cName;
        // Stored before concat runs; playPreview reads it after the thread reports done.
        previewPath = path;

        // Joins the cut paths with a pipe for the concat input, for example /x/a.mp3|/x/b.mp3.
        String collect = afadePaths.stream().collect(Collectors.joining("|"));
        LogUtil.e(collect);

        RxFFmpegInvoke.getInstance().runCommand(getMusicPj(collect, cName), null);

        // Deletes the cut files once they are concatenated; the preview file has its own random
        // name and is kept.
        for (int i = 0; i < afadeEntities.size(); i++) {
            String path2 = Environment.getExternalStorageDirectory() + "/Music/song/" + afadeEntities.get(i).getName();

            // 删除临时文件
            File file2 = new File(path2);
            file2.delete();
        }
    }

    @Override
    protected void setData() {

        musicMergeAdapter = new MusicMergeAdapter(R.layout.music_hb_item, mData);
        binding.recyclerView.setAdapter(musicMergeAdapter);
        musicMergeAdapter.addChildClickViewIds(R.id.iv_Audition);
        musicMergeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


    /**
     * Deletes each track's tp file listed in mData. File.delete returns false for a missing file,
     * so repeat calls do nothing further.
     */
    private void deleteTempFiles() {
        for (int i = 0; i < mData.size(); i++) {
            String path = mData.get(i).getTpPath();
            // 删除临时文件
            File file2 = new File(path);
            file2.delete();
        }
    }

    @Override
    protected void onViewClicked() {
        binding.ivHb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ensureSongDir();

                if (mData.size() < 2) {
                    showShortToast("无法合并，至少要两条音乐");
                } else {
                    // The merge runs on a worker thread while the dialog shows. onStop dismisses
                    // the dialog, which happens when the scan callback opens the result screen.
                    new MergeThread().start();
                    myProgressDialog.show();

                    // 删除临时文件
                    deleteTempFiles();

                }
            }
        });

        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ensureSongDir();

                // Snapshot of the current crops, compared against previewCrops to decide whether
                // the last preview still matches.
                List<MusicMergeCropEntity> musicMergeCropEntities = new ArrayList<>();
                List<MusicMergeCropEntity> entities = musicMergeAdapter.returnList();
                for (MusicMergeCropEntity entity : entities) {
                    musicMergeCropEntities.add(new MusicMergeCropEntity(entity.getName(), entity.getPath(),
                            entity.getDuration(), entity.getLeft(), entity.getRight(), entity.getDr(), entity.getDc()));
                }

                if (mData.size() < 2) {
                    showShortToast("无法合并，至少要两条音乐");
                } else {

                    // With no preview yet, one is built.
                    if (previewCrops.size() == 0) {
                        new PreviewThread().start();
                        myProgressDialog2.show();
                    } else {
                        // A different count means the track list changed, so the preview is
                        // rebuilt. previewCrops is cleared so the handler can refill it with the
                        // new snapshot.
                        if (previewCrops.size() != musicMergeCropEntities.size()) {

                            new PreviewThread().start();
                            myProgressDialog2.show();
                            previewCrops.clear();

                        } else {
                            for (int i = 0; i < previewCrops.size(); i++) {
                                // Any difference at the same position in name, path, left, right,
                                // dr or dc marks the crops as changed. Floats are compared with
                                // ==, so only exactly equal values count as unchanged.
                                if (!(previewCrops.get(i).getName().equals(musicMergeCropEntities.get(i).getName()) &&
                                        previewCrops.get(i).getLeft() == musicMergeCropEntities.get(i).getLeft() &&
                                        previewCrops.get(i).getRight() == musicMergeCropEntities.get(i).getRight() &&
                                        previewCrops.get(i).getPath().equals(musicMergeCropEntities.get(i).getPath()) &&
                                        previewCrops.get(i).getDr() == musicMergeCropEntities.get(i).getDr() &&
                                        previewCrops.get(i).getDc() == musicMergeCropEntities.get(i).getDc())) {
                                    cropsChanged = true;
                                }
                            }
                            if (cropsChanged) {
                                new PreviewThread().start();
                                myProgressDialog2.show();
                                previewCrops.clear();
                                cropsChanged = false;
                            } else {
                                // With unchanged crops, the button toggles pause and play on the
                                // existing preview without rebuilding it.
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.pause();
                                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                                } else {
                                    mediaPlayer.start();
                                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_zt);
                                }

                                // When playback ends, this rewinds to 0 and resets the label and
                                // icon so the next press starts from the beginning.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        binding.seekBar.setProgress(0);
                                        mediaPlayer.seekTo(binding.seekBar.getProgress());
                                        binding.tvPlaystart.setText("00:00");
                                        binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                                    }
                                });

                            }
                        }
                    }

                    // The no-argument Handler binds to the main thread's looper here. A message
                    // with what 1 from PreviewThread snapshots the crops the preview was made
                    // from, closes the dialog and starts playback.
                    handler = new Handler() {
                        public void handleMessage(android.os.Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 1) {
                                // The snapshot is taken when the preview finishes, from the
                                // adapter's list at that moment.
                                List<MusicMergeCropEntity> mcEntities = musicMergeAdapter.returnList();

                                for (MusicMergeCropEntity cropEntity : mcEntities) {
                                    previewCrops.add(new MusicMergeCropEntity(cropEntity.getName(), cropEntity.getPath(),
                                            cropEntity.getDuration(), cropEntity.getLeft(), cropEntity.getRight(), cropEntity.getDr(),
                                            cropEntity.getDc()));
                                }
                                myProgressDialog2.dismiss();

                                playPreview();
                            }

                        }
                    };
                }
            }
        });
    }

    /**
     * Loads previewPath into a fresh player and starts it. A timer then runs every 50 ms, moving
     * the seek bar to the playing position and posting an mm:ss update of that position to the UI
     * thread.
     */
    private void playPreview() {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");

        initMediaPlayer(previewPath);
        binding.ivPlay.setImageResource(R.mipmap.ic_crop_zt);

        // A freshly created player is not playing yet, so this start branch is taken.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.seekTo(currentPosition);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {


                    if (!isSeekBarChanging) {
                        // setProgress is called from the timer thread; only the label text is
                        // posted to the UI thread.
                        binding.seekBar.setProgress(mediaPlayer.getCurrentPosition());

                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                binding.tvPlaystart.setText(sdf.format(mediaPlayer.getCurrentPosition()));
                            }
                        };
                        runOnUiThread(updateUI);

                    }
                }
            }, 0, 50);
            // When playback ends, this rewinds to 0 and resets the label and play icon, as the
            // toggle path does.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    binding.seekBar.setProgress(0);
                    mediaPlayer.seekTo(binding.seekBar.getProgress());
                    binding.tvPlaystart.setText("00:00");
                    binding.ivPlay.setImageResource(R.mipmap.ic_crop_bf);
                    completionToggled = !completionToggled;
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // The preview's timer stops now; its player is released after the label updates the
        // timer has already posted.
        if (timer != null) {
            timer.cancel();
        }
        new Handler().post(this::destroyMediaPlay);
        // The adapter keeps two players of its own, and they are stopped here as well.
        MediaPlayer play = musicMergeAdapter.returnPlay();
        MediaPlayer play2 = musicMergeAdapter.returnPlay2();
        if (play.isPlaying()) {
            play.stop();
        }
        if (play2.isPlaying()) {
            play2.stop();
        }

        // Deletes two fixed image files under DCIM/Camera and the last preview file; delete does
        // nothing for files that are absent.
        File file0 = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/output0.png");
        File file1 = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/output1.png");

        // String.valueOf turns a null previewPath into the text null, so File is always given a
        // non-null path.
        String path = String.valueOf(previewPath);
        File file2 = new File(path);

        file0.delete();
        file1.delete();
        file2.delete();
    }

    @Override
    protected void onStop() {
        // Dismisses the merge dialog when the screen leaves view, which happens once the scan
        // callback opens the result screen.
        super.onStop();
        myProgressDialog.dismiss();
    }

    /**
     * 调用媒体库刷新
     *
     * @param f
     */
    private void scanMediaFile(File f) {
        // Asks the media scanner to index the merged file. After scanning, the callback deletes
        // the cut files from the last run and opens MyMusicMergeActivity with the scanned path
        // under hb. Any exception from starting the scan is swallowed.
        try {
            MediaScannerConnection.scanFile(this, new String[]{
                    f.getAbsolutePath()
            }, null, (path, uri) -> {
                LogUtil.e(path);
                LogUtil.e("1");

                for (int i = 0; i < afadeEntities.size(); i++) {
                    String path2 = Environment.getExternalStorageDirectory() + "/Music/song/" + afadeEntities.get(i).getName();

                    // 删除临时文件
                    File file2 = new File(path2);
                    file2.delete();
                }
                Intent intent = new Intent(this, MyMusicMergeActivity.class);
                intent.putExtra("hb", path);
                startActivity(intent);

            });
        } catch (Exception e) {
        }
    }

    /**
     * Creates Music/song on external storage if it is absent, because every ffmpeg output path in
     * this class is inside it. A failed mkdirs is only logged.
     */
    private void ensureSongDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Music/song";
        File file = new File(path);
        if(!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if(!mkdirs) {
                LogUtil.e("文件夹创建失败");
            } else {
                LogUtil.e("文件夹创建成功");
            }
        }
    }


    /**
     * Performs the same cut, fade and concat steps as buildPreview, but keeps the joined file: its
     * path goes into the path field and to the media scan, which opens the result screen. The cut
     * files are removed in the scan callback instead of here.
     */
    class MergeThread extends Thread {
        @Override
        public void run() {
            super.run();

            List<MusicMergeCropEntity> musicMergeCropEntities = new ArrayList<>();
            // afadeEntities is shared with buildPreview and the scan callback, which deletes the
            // files it names.
            afadeEntities.clear();
            List<String> afadePaths = new ArrayList<>();
            List<MusicMergeCropEntity> entities = musicMergeAdapter.returnList();
            for (MusicMergeCropEntity entity : entities) {
                musicMergeCropEntities.add(new MusicMergeCropEntity(entity.getName(), entity.getPath(),
                        entity.getDuration(), entity.getLeft(), entity.getRight(), entity.getDr(), entity.getDc()));
            }

            LogUtil.e(musicMergeCropEntities.toString());

            for (int i = 0; i < musicMergeCropEntities.size(); i++) {
                String bcName = StringUtil.getRandomString(5) + ".mp3";

                float ks = musicMergeCropEntities.get(i).getLeft();
                float js = musicMergeCropEntities.get(i).getRight();
                float s = js - ks;

                RxFFmpegInvoke.getInstance().runCommand(getMusicCrop(musicMergeCropEntities.get(i).getPath(),
                        LocMusicUtils.formatTime((int) ks), LocMusicUtils.formatTime((int) s), bcName), null);
                afadeEntities.add(new MusicMergeAfadeEntity(bcName, musicMergeCropEntities.get(i).getDr(),
                        musicMergeCropEntities.get(i).getLeft(), musicMergeCropEntities.get(i).getDc(),
                        musicMergeCropEntities.get(i).getRight()));
            }

            LogUtil.e(afadeEntities.toString());

            for (int i = 0; i < afadeEntities.size(); i++) {
                String path2 = Environment.getExternalStorageDirectory() + "/Music/song/" + afadeEntities.get(i).getName();

                int dr = (int) afadeEntities.get(i).getDr();
                int ks = (int) afadeEntities.get(i).getKs();

                int js = (int) afadeEntities.get(i).getJs();
                int dc = (int) afadeEntities.get(i).getDc();

                int fadeInMs = dr - ks;
                int fadeOutMs = js - dc;

                int s = fadeInMs / 1000;
                int s2 = fadeOutMs / 1000;

                // This local player is used only to read the cut's duration and is released right
                // after.
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(path2);
                    mediaPlayer.prepare();

                    mediaPlayerDuration = mediaPlayer.getDuration();
                } catch (IOException e) {
                    LogUtil.e(e.getMessage());                //preparing failed
                }
                mediaPlayer.release();
                // Same fade-out start as the preview: 125000 ms with s2 = 3 gives 122000. A failed
                // prepare reuses the previous item's value.
                mediaPlayerDuration = mediaPlayerDuration - s2 * 1000L;

                if (s > 0 && RxFFmpegInvoke.getInstance().runCommand(getMusicAfade(path2, s), null) == 0) new File(path2 + ".fade.mp3").renameTo(new File(path2));
                if (s2 > 0 && RxFFmpegInvoke.getInstance().runCommand(getMusicAfade2(path2, mediaPlayerDuration, s2), null) == 0) new File(path2 + ".fade.mp3").renameTo(new File(path2));
                afadePaths.add(path2);
            }

            String cName = StringUtil.getRandomString(5) + ".mp3";

            String collect = afadePaths.stream().collect(Collectors.joining("|"));
            LogUtil.e(collect);

            // Output goes to Music/song/cName, the same path rebuilt just below.
            RxFFmpegInvoke.getInstance().runCommand(getMusicPj(collect, cName), null);

            String path = Environment.getExternalStorageDirectory() + "/Music/song/" + cName;

            // The outer instance qualifier is needed because the local path shadows the field.
            MusicMergeActivity.this.path = path;

            File file = new File(path);

            scanMediaFile(file);

        }
    }

    /**
     * Builds the preview off the main thread, then sends what 1 to handler so playback starts on
     * the main thread.
     */
    class PreviewThread extends Thread {
        @Override
        public void run() {
            super.run();

            buildPreview();
            android.os.Message msg = new android.os.Message();
            msg.what = 1;
            // handler must already be set by the play button handler when this line runs.
            handler.sendMessage(msg);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getExtras();

            List<MusicHbEntity> musicHbEntities = (List<MusicHbEntity>) bundle.getSerializable("hb2");
            List<MusicHbTpEntity> musicHbTpEntities = (List<MusicHbTpEntity>) bundle.getSerializable("tp2");

            if (musicHbEntities != null) {
                for (int i = 0; i < musicHbEntities.size(); i++) {

                    mData.add(new MusicMergeEntity(musicHbEntities.get(i).getName(), musicHbEntities.get(i).getDuration(),
                            musicHbEntities.get(i).getPath(), musicHbTpEntities.get(i).getPath()));
                }
                LogUtil.e(mData.toString());
                setData();
                initAd();
            }


        }
    }

    /**
     * Chooses the ad id from the app's channel string, one value for a single named channel and
     * another for all the rest, and creates InsertAD2 with it.
     */
    private void initAd() {
        // 请求全屏广告
        String channel = PackageUtil.getChannel(this);
        String insertIdNew;
        if (channel.equals("huawei")) {
            insertIdNew = "HUAWEI_INSERT_AD_ID";
        } else {
            insertIdNew = "INSERT_AD_ID";
        }
        insertAD2 = new InsertAD2(this, insertIdNew);
    }


}

/*
 * Binds each song of the list to a row where the user trims it with a two-thumb crop bar, sets
 * fade-in and fade-out points on a second bar, moves any of those four points in steps of 100,
 * plays the whole track, or auditions only the cropped part. Full playback runs on mediaPlayer and
 * audition on mediaPlayer2. Both share one Timer whose 50 ms tasks move a row's progress bar, and
 * currState, currState2, name and bt decide whether a press loads, resumes or pauses. The step
 * buttons and crop drags pause full playback and stop audition first, while the play button stops
 * audition and the audition button pauses full playback. jzplay and audition replace a player and
 * the timer before loading a file, and returnList reads every row's two bars back into
 * MusicMergeCropEntity objects for the caller.
 */
package com.elmelix.mp3jianji.merge;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.elmelix.mp3jianji.MyApp;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows hold listeners that capture their own views and item, while playback state lives in adapter
 * fields, so every row drives the same two players and the same timer.
 */
public class MusicMergeAdapter extends BaseQuickAdapter<MusicMergeEntity, BaseViewHolder> {
    /**
     * Plays a whole track. name and playPosition record which row it belongs to.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Plays the cropped part for audition. bt and auditionPosition record which row it belongs to.
     */
    private MediaPlayer mediaPlayer2 = new MediaPlayer();
    /**
     * One Timer serves both players: jzplay and audition each cancel it and create a new one, so
     * loading either kind of playback ends whatever progress task was running for the other.
     */
    private Timer timer;
    /**
     * Holds the position read just before a seekTo of that same position; nothing else reads it.
     */
    private int currentPosition;
    /**
     * True while a finger is on a row's full-play SeekBar. Every polling task skips its update
     * then, so the thumb is not pulled back under the drag, and the player seeks once on release.
     */
    private boolean isSeekBarChanging;

    private String name;
    /**
     * Adapter position of the row showing the pause icon, used to give that row its play icon back
     * when another row takes over.
     */
    private int playPosition;
    /**
     * Set on a play press while a track is playing and only logged.
     */
    private int clickedPosition;
    private int auditionPosition;

    /**
     * These four get the latest crop bounds of whichever row changed last (dr and ks the left
     * value, dc and js2 the right) and are only logged.
     */
    private float dr;//淡入时长
    private float ks;//开始时长
    private float dc;//淡出时长
    private float js2;//结束时长

    /**
     * Instance ints used as state values for both state fields; only their being distinct matters.
     */
    private int IDLE = 0, PAUSE = 1, START = 2;
    /**
     * currState steers the play button for mediaPlayer; currState2 below steers the audition
     * button for mediaPlayer2.
     */
    private int currState = IDLE;  //当前播放状态
    private int currState2 = IDLE;  //当前播放状态
    /**
     * One list object reused by every returnList call.
     */
    private List<MusicMergeCropEntity> cropEntities = new ArrayList<>();
    private String bt;

    /**
     * layoutResId is the row layout, and it must contain every view id that convert looks up,
     * since each lookup goes through the holder.
     */
    public MusicMergeAdapter(int layoutResId, List<MusicMergeEntity> data) {
        super(layoutResId, data);

    }

    /**
     * Runs each time a row is bound: resets the row's texts, bars and play icon to the whole song,
     * then attaches new listeners that capture this holder's views and this item. Playback fields
     * are not touched here.
     */
    @Override
    protected void convert(BaseViewHolder holder, MusicMergeEntity item) {
        holder.setText(R.id.tv_name, item.getName());
        // Both end labels start at the song's total length, since the crop starts as the whole
        // song.
        holder.setText(R.id.tv_rangeEnd, LocMusicUtils.formatTime(item.getDuration()));
        holder.setText(R.id.tv_playend, LocMusicUtils.formatTime(item.getDuration()));
        holder.setText(R.id.tv_rangeStart, "00:00");

        // The selected length starts as the whole song and is rewritten from the crop on every
        // range change.
        holder.setText(R.id.tv_xz, "已选:" + LocMusicUtils.formatTime(item.getDuration()));
        holder.setImageResource(R.id.iv_play, R.mipmap.ic_crop_bf);
        ImageView imageView = holder.getView(R.id.iv_ybt);
        // Loads the cover with the application context, so Glide ties the request to the app
        // rather than to a screen's lifecycle.
        Glide.with(MyApp.getContext()).load(item.getTpPath()).into(imageView);
        // Converts the duration to a float through its text, so an int or long duration works
        // alike; 183000 becomes 183000.0 and is the scale of all three bars.
        float end = Float.parseFloat(String.valueOf(item.getDuration()));
        RangeSeekBar seekBar = holder.getView(R.id.seekBar_range);
        RangeSeekBar seekBar2 = holder.getView(R.id.seekBar_range2);
        RangeSeekBar seekBarSingle = holder.getView(R.id.seekBar_single);
        seekBar.invalidate();
        // The crop bar spans the whole song with both thumbs at its ends, so a rebound row never
        // keeps the crop of the song that was there before.
        seekBar.setRange(0, end);
        seekBar.setProgress(0, end);
        seekBar2.invalidate();
        seekBar2.setRange(0, end);
        // A row bound again (after a removal) starts without fades on its new song's scale.
        seekBar2.setProgress(0, end);
        // Only styling follows: crop bar background, transparent base color and left and right
        // thumb images.
        seekBar.setProgressDrawableId(R.mipmap.ic_crop_bj);
        seekBar.setProgressDefaultColor(getContext().getColor(R.color.tm));
        seekBar.getLeftSeekBar().setThumbDrawableId(R.mipmap.ic_crop_left);
        seekBar.getRightSeekBar().setThumbDrawableId(R.mipmap.ic_crop_right);
        // seekBarSingle is a one-thumb bar used as the audition playhead. Its range is the whole
        // song and it stays hidden until this row's audition button is pressed.
        seekBarSingle.getLeftSeekBar().setThumbDrawableId(R.drawable.seekbar_thumb2);
        seekBarSingle.setProgressColor(getContext().getColor(R.color.tm));
        seekBarSingle.setProgressDefaultColor(getContext().getColor(R.color.tm));
        seekBarSingle.setRange(0, end);
        seekBarSingle.setVisibility(View.GONE);

        // Removes this row's item. The position is read at click time from the holder, so it is
        // still right after earlier removals have shifted the rows.
        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicMergeAdapter.this.removeAt(holder.getBindingAdapterPosition());
                // A full refresh binds every visible row again, so each of them gets its crop and
                // fades reset to its whole song.
                MusicMergeAdapter.this.notifyDataSetChanged();
            }
        });

        // Label views captured once per bind and written by the range listener and the step
        // buttons.
        TextView tv_xz = holder.getView(R.id.tv_xz);
        TextView tv_start2 = holder.getView(R.id.tv_start2);
        TextView tv_end = holder.getView(R.id.tv_end);
        TextView tv_end2 = holder.getView(R.id.tv_end2);
        TextView tv_dr = holder.getView(R.id.tv_dr);
        TextView tv_dc = holder.getView(R.id.tv_dc);
        // Any change of the crop bar, by drag or by code, copies the crop into the fade bar and
        // rewrites all labels, so moving the crop always resets both fade points to the crop ends.
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Casting truncates to whole units: min 1500.7 gives startMs 1500.
                int startMs = (int) min;
                int endMs = (int) max;
                seekBar2.setProgress(min, max);
                // Shows the selected length, end minus start, with the last two characters of
                // formatTime2's text cut off; min 1500 and max 4200 give the text for 2700.
                tv_xz.setText("已选:" +
                        LocMusicUtils.formatTime2(endMs - startMs).substring(0, LocMusicUtils.formatTime2(endMs - startMs).length() - 2));
                // Every label uses the same formatTime2 text with its last two characters dropped,
                // and both fade labels restart at the crop ends.
                tv_end.setText(LocMusicUtils.formatTime2(endMs).substring(0, LocMusicUtils.formatTime2(endMs).length() - 2));
                tv_start2.setText(LocMusicUtils.formatTime2(startMs).substring(0, LocMusicUtils.formatTime2(startMs).length() - 2));
                tv_end2.setText(LocMusicUtils.formatTime2(endMs).substring(0, LocMusicUtils.formatTime2(endMs).length() - 2));
                tv_dr.setText(LocMusicUtils.formatTime2(startMs).substring(0, LocMusicUtils.formatTime2(startMs).length() - 2));
                tv_dc.setText(LocMusicUtils.formatTime2(endMs).substring(0, LocMusicUtils.formatTime2(endMs).length() - 2));

                dr = min;
                dc = max;
                ks = min;
                js2 = max;


                // A drag pauses full playback, restores the play icon on every row and cancels
                // the progress timer. name is set to this row's item, and the play button compares
                // against it to choose between resume and reload. Changes made in code (a row
                // bound again, a step button, which pauses by itself) leave both players alone.
                if (isFromUser && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i2, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                // stop() leaves mediaPlayer2 unable to start again until it is prepared, so IDLE
                // sends the next audition press through audition(), which reloads the file; every
                // row's playhead bar is hidden as well.
                if (isFromUser && mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i2, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                // Logs the sum of the four copied values.
                LogUtil.e("" + (dr + dc + ks + js2));
            }

            // Touch start and end need no work; all updates happen in onRangeChanged.
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });


        // Moves the crop start back by 100. Each of the eight step buttons first pauses full
        // playback and stops audition in the same way as a user drag, then shifts one thumb by 100
        // and applies it only if a bound check passes.
        holder.getView(R.id.iv_startReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i2, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i2, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                // The thumb value is rounded to one decimal through its text; Locale.ROOT keeps
                // the decimal point a dot so Float.valueOf can read it back.
                float progress = seekBar.getLeftSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                // Example: a left thumb at 1234.56 rounds to 1234.6, and the new start is 1134.6.
                float v = format - jian;
                float progress2 = seekBar.getRightSeekBar().getProgress();

                // Only a start below zero is refused; a start of exactly 0 is allowed.
                if (v < 0) {
                    ToastUtil.showShortToast("时间不能小于0");
                } else {
                    // This code change runs onRangeChanged with isFromUser false, which copies the
                    // new crop into seekBar2 and rewrites all labels before tv_start2 is set again
                    // here.
                    seekBar.setProgress(v, progress2);
                    tv_start2.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                    // Logs the sum of the crop start and end after the move.
                    LogUtil.e("" + (seekBar.getLeftSeekBar().getProgress() + seekBar.getRightSeekBar().getProgress()));
                }
            }
        });


//start+
        holder.getView(R.id.iv_startAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i2, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i2, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                float progress = seekBar.getLeftSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                float v = format + jian;
                float progress2 = seekBar.getRightSeekBar().getProgress();

                // Example: with the end at 5000, a start of 4900 would reach 5000 and is refused,
                // while a start of 4850 becomes 4950.
                if (v >= progress2) {
                    ToastUtil.showShortToast("不能大于等于结束时间");
                } else {
                    seekBar.setProgress(v, progress2);
                    tv_start2.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                }
            }
        });


//结束-
        holder.getView(R.id.iv_endReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i2, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i2, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                float progress = seekBar.getRightSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                float v = format - jian;
                // An end equal to the crop start is still accepted; only an end below the start is
                // refused.
                if (v < seekBar.getLeftSeekBar().getProgress()) {
                    ToastUtil.showShortToast("不能小于等于开始时间");
                } else {
                    // The start thumb is passed back unchanged, so only the right thumb moves, and
                    // onRangeChanged then resets the fades to the new crop.
                    seekBar.setProgress(seekBar.getLeftSeekBar().getProgress(), v);
                    tv_end2.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                }
            }
        });

        //结束+
        holder.getView(R.id.iv_endAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i2, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i2, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                float progress = seekBar.getRightSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                float v = format + jian;
                // getMaxProgress is the song length set as the range in convert, so the end may
                // reach the song end exactly but not pass it.
                if (v > seekBar.getMaxProgress()) {
                    ToastUtil.showShortToast("不能大于歌曲总长");
                } else {
                    seekBar.setProgress(seekBar.getLeftSeekBar().getProgress(), v);
                    tv_end2.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                }
            }
        });


//渐入--
        holder.getView(R.id.iv_drReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i3, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i3, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                // Reads the fade-in value from seekBar2's left thumb, but checks it against the
                // crop start on the other bar.
                float progress = seekBar2.getLeftSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                float v = format - jian;
                // Example: with the crop start at 2000, a fade-in of 2100 may go to 2000 and no
                // lower.
                if (v < seekBar.getLeftSeekBar().getProgress()) {
                    ToastUtil.showShortToast("淡入时间不能小于开始时间");
                } else {
                    // The fade-out thumb is passed back unchanged, so only the fade-in moves.
                    seekBar2.setProgress(v, seekBar2.getRightSeekBar().getProgress());
                    tv_dr.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                    LogUtil.e("" + (seekBar.getLeftSeekBar().getProgress() + seekBar.getRightSeekBar().getProgress()));
                }
            }
        });


        //渐入++
        holder.getView(R.id.iv_drAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i3, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i3, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                float progress = seekBar2.getLeftSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                float v = format + jian;
                // The limit is the crop end, not the fade-out point, and a fade-in equal to the
                // crop end is refused.
                if (v >= seekBar.getRightSeekBar().getProgress()) {
                    ToastUtil.showShortToast("不能大于等于结束时间");
                } else {
                    seekBar2.setProgress(v, seekBar2.getRightSeekBar().getProgress());
                    tv_dr.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                }
            }
        });


        //淡出-
        holder.getView(R.id.iv_dcReduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i3, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i3, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                float progress = seekBar2.getRightSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                float v = format - jian;
                // The fade-out is checked against the crop start on the crop bar and must stay
                // strictly above it.
                if (v <= seekBar.getLeftSeekBar().getProgress()) {
                    ToastUtil.showShortToast("不能小于等于淡入时间");
                } else {
                    seekBar2.setProgress(seekBar2.getLeftSeekBar().getProgress(), v);
                    tv_dc.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                }
            }
        });

        //淡出+
        holder.getView(R.id.iv_dcAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i3, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i3, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }

                float progress = seekBar2.getRightSeekBar().getProgress();
                float format = Float.valueOf(String.format(Locale.ROOT, "%.1f", progress));
                float jian = 100;
                float v = format + jian;
                // A fade-out equal to the crop end is allowed; only a value past it is refused.
                if (v > seekBar.getRightSeekBar().getProgress()) {
                    ToastUtil.showShortToast("淡出时间不能大于结束时间");
                } else {
                    seekBar2.setProgress(seekBar2.getLeftSeekBar().getProgress(), v);
                    tv_dc.setText(LocMusicUtils.formatTime2((int) v).
                            substring(0, LocMusicUtils.formatTime2((int) v).length() - 2));
                }
            }
        });


//试听
        holder.getView(R.id.iv_Audition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full playback is paused first, in the same way as the step buttons, and name is
                // set to this row's item.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    for (int i3 = 0; i3 < getData().size(); i3++) {
                        ImageView iv_play = (ImageView) getViewByPosition(i3, R.id.iv_play);
                        iv_play.setImageResource(R.mipmap.ic_crop_bf);
                    }
                    name = item.getName();
                    currState = PAUSE;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
                //单独播放seekbar从头播放
                seekBarSingle.setVisibility(View.VISIBLE);
                seekBarSingle.setProgress(seekBar.getLeftSeekBar().getProgress());
                LogUtil.e(String.valueOf(seekBarSingle.getLeftSeekBar().getProgress()));
                if (currState2 == IDLE) {
                    // audition() replaces mediaPlayer2 and the shared timer and prepares the file
                    // without starting it, so the timer used below exists.
                    audition(item.getPath());
                    bt = item.getName();
                    auditionPosition = holder.getBindingAdapterPosition();
                    LogUtil.e(bt + auditionPosition);
                    if (!mediaPlayer2.isPlaying()) {
                        // Playback starts and then seeks to the crop start read from the playhead
                        // bar.
                        mediaPlayer2.start();
                        seekBarSingle.setProgress(seekBar.getLeftSeekBar().getProgress());
                        LogUtil.e(String.valueOf(seekBarSingle.getLeftSeekBar().getProgress()));
                        mediaPlayer2.seekTo((int) seekBarSingle.getLeftSeekBar().getProgress());
                        // Every 50 ms the playhead follows mediaPlayer2's position until it
                        // reaches the crop end; the task skips while the full-play bar is being
                        // dragged.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    seekBarSingle.setProgress(mediaPlayer2.getCurrentPosition());
                                    LogUtil.e(String.valueOf(seekBarSingle.getLeftSeekBar().getProgress()));
                                    // When the audition playhead reaches the right crop thumb, the
                                    // player is reset on the UI thread and audition() prepares the
                                    // same file again without starting it, so listening stops at the
                                    // crop end; IDLE makes the next press play the cut again.
                                    // audition() also cancels and replaces the shared timer, which
                                    // ends this task.
                                    if (seekBarSingle.getLeftSeekBar().getProgress() >= seekBar.getRightSeekBar().getProgress()) {
                                        PictureThreadUtils.runOnUiThread(() -> {
                                            if (mediaPlayer2.isPlaying()) {
                                                mediaPlayer2.reset();
                                                audition(item.getPath());
                                                currState2 = IDLE;
                                            }
                                        });
                                    }
                                }
                            }
                        }, 0, 50);
                        currState2 = START;
                    }
                } else if (currState2 == START) {
                    String mz = item.getName();
                    LogUtil.e(mz + MusicMergeAdapter.this.bt);
                    // Another row is auditioning, so this row's file replaces it and playback
                    // starts at this row's crop start.
                    if (!mz.equals(MusicMergeAdapter.this.bt)) {
                        audition(item.getPath());
                        MusicMergeAdapter.this.bt = item.getName();
                        LogUtil.e(MusicMergeAdapter.this.bt);
                        // The row at auditionPosition has its audition bar hidden before it moves
                        // to this row. A row removed since then is gone, and the rows bound again
                        // show no audition bar.
                        RangeSeekBar lastSeekBarSingle = (RangeSeekBar) getViewByPosition(auditionPosition, R.id.seekBar_single);
                        if (lastSeekBarSingle != null) lastSeekBarSingle.setVisibility(View.GONE);
                        auditionPosition = holder.getBindingAdapterPosition();
                        seekBarSingle.setProgress(seekBar.getLeftSeekBar().getProgress());
                        mediaPlayer2.seekTo((int) seekBarSingle.getLeftSeekBar().getProgress());

                        mediaPlayer2.start();
                        // Same polling as in the IDLE branch, now for this row's playhead and crop
                        // end.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    seekBarSingle.setProgress(mediaPlayer2.getCurrentPosition());

                                    if (seekBarSingle.getLeftSeekBar().getProgress() >= seekBar.getRightSeekBar().getProgress()) {
                                        PictureThreadUtils.runOnUiThread(() -> {
                                            if (mediaPlayer2.isPlaying()) {
                                                mediaPlayer2.reset();
                                                audition(item.getPath());
                                                currState2 = IDLE;
                                            }
                                        });

                                    }
                                }
                            }
                        }, 0, 50);
                        currState2 = START;
                    } else {
                        // Same row: audition pauses. The polling task keeps running and keeps
                        // reading the paused position.
                        if (mediaPlayer2.isPlaying()) {
                            mediaPlayer2.pause();
                            currState2 = PAUSE;
                        }
                    }
                } else if (currState2 == PAUSE) {
                    String mz = item.getName();
                    LogUtil.e(mz + MusicMergeAdapter.this.bt);
                    // A different row loads its own file and starts at its crop start, as in the
                    // START branch.
                    if (!mz.equals(MusicMergeAdapter.this.bt)) {
                        audition(item.getPath());
                        MusicMergeAdapter.this.bt = item.getName();
                        auditionPosition = holder.getBindingAdapterPosition();
                        seekBarSingle.setProgress(seekBar.getLeftSeekBar().getProgress());
                        mediaPlayer2.seekTo((int) seekBarSingle.getLeftSeekBar().getProgress());

                        mediaPlayer2.start();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    seekBarSingle.setProgress(mediaPlayer2.getCurrentPosition());
                                    if (seekBarSingle.getLeftSeekBar().getProgress() >= seekBar.getRightSeekBar().getProgress()) {
                                        PictureThreadUtils.runOnUiThread(() -> {
                                            if (mediaPlayer2.isPlaying()) {
                                                mediaPlayer2.reset();
                                                audition(item.getPath());
                                                currState2 = IDLE;
                                            }
                                        });

                                    }
                                }
                            }
                        }, 0, 50);
                        currState2 = START;
                    } else {
                        mediaPlayer2.start();
                        // A cancelled Timer cannot take new tasks, so a new one is created before
                        // scheduling in both cases.
                        if (timer == null) {
                            timer = new Timer();
                        } else {
                            timer.cancel();
                            timer = null;
                            timer = new Timer();
                        }
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    seekBarSingle.setProgress(mediaPlayer2.getCurrentPosition());
                                    if (seekBarSingle.getLeftSeekBar().getProgress() >= seekBar.getRightSeekBar().getProgress()) {
                                        PictureThreadUtils.runOnUiThread(() -> {
                                            if (mediaPlayer2.isPlaying()) {
                                                mediaPlayer2.reset();
                                                audition(item.getPath());
                                                currState2 = IDLE;
                                            }
                                        });
                                    }
                                }
                            }
                        }, 0, 50);
                        currState2 = START;
                    }

                }
            }
        });

//正片播放条---------------------------------
        SeekBar playSeekBar = holder.getView(R.id.seekBar);
        playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // Holding the bar stops audition and hides every playhead, and the flag stops polling
            // tasks from moving the thumb.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekBarChanging = true;
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();
                    currState2 = IDLE;
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i2, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks once, on release, to where the thumb was left.
                isSeekBarChanging = false;
                //滑动停止时调用
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });


        // Elapsed-time label and its format; the player position in milliseconds is formatted as a
        // date, so 75000 shows as 01:15.
        TextView playstart = holder.getView(R.id.tv_playstart);
        ImageView iv_play = holder.getView(R.id.iv_play);
        SimpleDateFormat ms = new SimpleDateFormat("mm:ss");

        // Plays or pauses the whole track of this row. Any audition is stopped first, then
        // currState chooses the path: IDLE loads, PAUSE resumes the same row or loads another,
        // START pauses the same row or switches to another.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.stop();

                    currState2 = IDLE;
                    for (int i2 = 0; i2 < getData().size(); i2++) {
                        RangeSeekBar seekBarSingle = (RangeSeekBar) getViewByPosition(i2, R.id.seekBar_single);
                        seekBarSingle.setVisibility(View.GONE);
                    }
                }
                // IDLE: jzplay loads, prepares and starts this row's file, and this row becomes
                // the one recorded as playing.
                if (currState == IDLE) {
                    String path = item.getPath();
                    jzplay(path, playSeekBar);
                    LogUtil.e(path);
                    playPosition = holder.getBindingAdapterPosition();
                    name = item.getName();
                    LogUtil.e(holder.getBindingAdapterPosition() + "" + holder.getItemId());
                    iv_play.setImageResource(R.mipmap.ic_crop_zt);

                    // Seeks to the position just read, so playback carries on from where it is.
                    currentPosition = mediaPlayer.getCurrentPosition();
                    mediaPlayer.seekTo(currentPosition);
                    // Every 50 ms the bar follows the player; the text label is changed through
                    // the UI thread, since the task runs on the timer's thread.
                    timer.schedule(new TimerTask() {
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                playstart.setText(ms.format(mediaPlayer.getCurrentPosition()));
                            }
                        };

                        @Override
                        public void run() {
                            if (!isSeekBarChanging) {
                                LogUtil.e(mediaPlayer.getCurrentPosition() + "");
                                playSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                                PictureThreadUtils.runOnUiThread(updateUI);
                            }

                        }
                    }, 0, 50);
                    // At the end of the track the bar, label and icon go back to the start and
                    // IDLE makes the next press reload the file.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            playSeekBar.setProgress(0);
                            mediaPlayer.seekTo(playSeekBar.getProgress());
                            playstart.setText("00:00");
                            iv_play.setImageResource(R.mipmap.ic_crop_bf);
                            currState = IDLE;
                        }
                    });
                    currState = START;
                } else if (currState == PAUSE) {
                    // A different name means another track was paused. This row's file is loaded
                    // by jzplay, which releases the paused player, and this row becomes the one
                    // playing.
                    if (!item.getName().equals(name)) {
                        String path = item.getPath();
                        jzplay(path, playSeekBar);
                        LogUtil.e(path);
                        iv_play.setImageResource(R.mipmap.ic_crop_zt);
                        playPosition = holder.getBindingAdapterPosition();
                        name = item.getName();
                        // The timer here is the new one made by jzplay.
                        timer.schedule(new TimerTask() {
                            Runnable updateUI = new Runnable() {
                                @Override
                                public void run() {
                                    playstart.setText(ms.format(mediaPlayer.getCurrentPosition()));
                                }
                            };

                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    playSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    PictureThreadUtils.runOnUiThread(updateUI);
                                }
                            }
                        }, 0, 50);
                        // jzplay has already started the player, so this block is skipped when
                        // loading succeeded.
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            currentPosition = mediaPlayer.getCurrentPosition();
                            mediaPlayer.seekTo(currentPosition);
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer player) {
                                    playSeekBar.setProgress(0);
                                    mediaPlayer.seekTo(playSeekBar.getProgress());
                                    playstart.setText("00:00");
                                    iv_play.setImageResource(R.mipmap.ic_crop_bf);
                                    currState = IDLE;
                                }
                            });
                        }
                        currState = START;
                    } else {
                        mediaPlayer.start();
                        iv_play.setImageResource(R.mipmap.ic_crop_zt);
                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.seekTo(currentPosition);
                        // A cancelled Timer cannot take new tasks, so it is always replaced before
                        // scheduling.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            timer = new Timer();
                        } else {
                            timer = new Timer();
                        }
                        timer.schedule(new TimerTask() {
                            Runnable updateUI = new Runnable() {
                                @Override
                                public void run() {
                                    playstart.setText(ms.format(mediaPlayer.getCurrentPosition()));
                                }
                            };

                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    LogUtil.e(mediaPlayer.getCurrentPosition() + "");
                                    playSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    PictureThreadUtils.runOnUiThread(updateUI);
                                }

                            }
                        }, 0, 50);

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                playSeekBar.setProgress(0);
                                mediaPlayer.seekTo(playSeekBar.getProgress());
                                playstart.setText("00:00");
                                iv_play.setImageResource(R.mipmap.ic_crop_bf);
                                currState = IDLE;
                            }
                        });
                        currState = START;
                    }
                } else if (currState == START) {
                    clickedPosition = holder.getBindingAdapterPosition();
                    String mz = item.getName();
                    LogUtil.e(clickedPosition + "" + playPosition + item.getPath() + name + mz);
                    // Another track is playing. Row playPosition gets its play icon back, and this
                    // row's file replaces that track. A row removed since then is gone, and the
                    // rows bound again already show the play icon.
                    if (!mz.equals(name)) {
                        ImageView imageView = (ImageView) getViewByPosition(playPosition, R.id.iv_play);
                        if (imageView != null) imageView.setImageResource(R.mipmap.ic_crop_bf);
                        iv_play.setImageResource(R.mipmap.ic_crop_zt);
                        name = item.getName();
                        playPosition = holder.getBindingAdapterPosition();
                        // jzplay resets and releases this player as well before making a new one.
                        mediaPlayer.reset();
                        jzplay(item.getPath(), playSeekBar);

                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.seekTo(currentPosition);
                        // jzplay has just made a fresh timer, which is replaced once more before
                        // scheduling.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            timer = new Timer();
                        }
                        timer.schedule(new TimerTask() {
                            Runnable updateUI = new Runnable() {
                                @Override
                                public void run() {
                                    playstart.setText(ms.format(mediaPlayer.getCurrentPosition()));
                                }
                            };

                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    playSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                                    PictureThreadUtils.runOnUiThread(updateUI);
                                }

                            }
                        }, 0, 50);
                        currState = START;
                    } else {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            iv_play.setImageResource(R.mipmap.ic_crop_bf);
                            name = item.getName();
                            currState = PAUSE;
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            LogUtil.e("111111");
                        }
                        // The completion listener is set again for this row, so a track that ends
                        // resets its own row's controls.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                playSeekBar.setProgress(0);
                                mediaPlayer.seekTo(playSeekBar.getProgress());
                                playstart.setText("00:00");
                                iv_play.setImageResource(R.mipmap.ic_crop_bf);
                                currState = IDLE;
                            }
                        });
                    }
                }
                // Audition was stopped at the top of this handler, so this only acts if
                // mediaPlayer2 is playing again by now.
                if (mediaPlayer2.isPlaying()) {
                    mediaPlayer2.pause();
                    currState2 = PAUSE;
                }
            }
        });
    }

    //播放
    private void jzplay(String musicPathString, SeekBar seekBar) {
        destroyMediaPlay();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // destroyMediaPlay has nulled the timer, so a new one is always made here.
        if (timer == null) {
            timer = new Timer();
        }
        try {
            mediaPlayer.setDataSource(musicPathString);
            // The seek bar's max becomes the track length in milliseconds, matching the positions
            // the polling tasks write into it.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    seekBar.setMax(mediaPlayer.getDuration());
                }
            });
            // prepare() blocks until the file is ready, so start() below may follow at once.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches both listeners, then resets and releases the full-play player and nulls the field,
     * so the next caller creates a new one. Each step is in its own try block, so a failure with
     * the player still lets the timer be cancelled.
     */
    private void destroyMediaPlay() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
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

    /**
     * Same teardown for the audition player; it also cancels the shared timer, so any full-play
     * progress task ends too.
     */
    private void destroyMediaPlay2() {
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

    //播放
    private void audition(String musicPathString) {
        destroyMediaPlay2();
        if (mediaPlayer2 == null) {
            mediaPlayer2 = new MediaPlayer();
        }
        if (timer == null) {
            timer = new Timer();
        }
        try {
            mediaPlayer2.setDataSource(musicPathString);
            mediaPlayer2.setLooping(false);
            // Any exception from setDataSource or prepare is printed and swallowed, so the player
            // may be left unprepared.
            mediaPlayer2.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current full-play player. jzplay replaces this object on every load, so a
     * reference kept by a caller goes stale after the next load.
     */
    public MediaPlayer returnPlay() {
        return mediaPlayer;
    }
    /**
     * Returns the current audition player, which audition() replaces on every load.
     */
    public MediaPlayer returnPlay2() {
        return mediaPlayer2;
    }

    /**
     * The first call, while the list is empty, fills it; every later call clears the list and
     * rebuilds it. Both read the crop from the crop bar and the fade values from seekBar2. The same
     * list object is returned each time, so a result a caller keeps changes on the next call.
     */
    public List<MusicMergeCropEntity> returnList() {
        // Values are read from each row's bars through getViewByPosition, so they come from the
        // rows as bound now, in adapter order.
        if (cropEntities.size() == 0) {
            for (int i = 0; i < getData().size(); i++) {
                RangeSeekBar seekBar = (RangeSeekBar) getViewByPosition(i, R.id.seekBar_range);
                RangeSeekBar seekBar2 = (RangeSeekBar) getViewByPosition(i, R.id.seekBar_range2);
                float progress = seekBar.getLeftSeekBar().getProgress();
                float progress2 = seekBar.getRightSeekBar().getProgress();
                LogUtil.e("" + (progress + progress2));

                // Argument order is name, path, duration, crop start, crop end, fade-in, fade-out.
                MusicMergeCropEntity cropEntity = new MusicMergeCropEntity(getData().get(i).getName(), getData().get(i).getPath(),
                        getData().get(i).getDuration(), progress, progress2, seekBar2.getLeftSeekBar().getProgress(), seekBar2.getRightSeekBar().getProgress());
                cropEntities.add(cropEntity);
            }
            LogUtil.e(cropEntities.toString());
        } else {
            // Clearing the same list in place keeps one object for all callers instead of making a
            // new one.
            cropEntities.clear();
            for (int i = 0; i < getData().size(); i++) {
                RangeSeekBar seekBar = (RangeSeekBar) getViewByPosition(i, R.id.seekBar_range);
                RangeSeekBar seekBar2 = (RangeSeekBar) getViewByPosition(i, R.id.seekBar_range2);
                float progress = seekBar.getLeftSeekBar().getProgress();
                float progress2 = seekBar.getRightSeekBar().getProgress();
                float progress3 = seekBar2.getLeftSeekBar().getProgress();
                float progress4 = seekBar2.getRightSeekBar().getProgress();
                LogUtil.e("" + (progress + progress2) + progress3 + progress4);
                // Same argument order as in the first branch, with the fade values read into
                // locals first.
                MusicMergeCropEntity cropEntity = new MusicMergeCropEntity(getData().get(i).getName(), getData().get(i).getPath(),
                        getData().get(i).getDuration(), progress, progress2, progress3, progress4);
                cropEntities.add(cropEntity);
            }
        }
        return cropEntities;
    }
}

/*
 * Lists the device's audio files, lets the user sort or search them, and turns a chosen song into
 * a waveform image before opening the crop screen. The shared songs list is loaded through
 * LocMusicUtils without its .awb entries. The sort popup's six options reorder it in place, and
 * the search box replaces it with a filtered copy. Every change is shown by setData, which builds
 * a new adapter over the list. Tapping an item's use button runs ffmpeg on a background thread to
 * draw the waveform, then starts MusicCropActivity with the song's details and the image path.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.BannerAD;
import com.elmelix.mp3jianji.crop.MusicCropActivity;
import com.elmelix.mp3jianji.databinding.SelectmusicActivityBinding;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.widget.dialog.DetailsDialog;
import com.elmelix.mp3jianji.widget.dialog.MyProgressDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SelectMusicActivity extends BaseActivity {

    /**
     * Filled by getLayoutRes; every other method reaches the views through it.
     */
    SelectmusicActivityBinding binding;
    /**
     * Created in loadData, shown when a song's use button is tapped and dismissed in onStop.
     */
    private MyProgressDialog myProgressDialog;

    /**
     * Reassigned by every reload and by the search, so the anonymous handlers and setData read the
     * field at run time rather than a list captured earlier.
     */
    private List<Song> songs = new ArrayList<>();
    BannerAD ad;

    @Override
    protected View getLayoutRes() {
        binding = SelectmusicActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // One popup is built and its buttons are wired here; each sort option sorts songs,
        // rebuilds the list with setData and then closes the popup.
        SortPop sortPop = new SortPop(SelectMusicActivity.this);
        binding.tvPx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPop.showPopupWindow();
            }
        });
        // The popup's return arrow only closes it and leaves the order unchanged.
        sortPop.binding.ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPop.dismiss();

            }
        });


        // The request answers through a callback that reloads the list itself, while the load just
        // below fills the list in any case.
        initPermissions();

        songs = LocMusicUtils.getmusic(this);
        LogUtil.e(songs.toString());
        // Each path is sent to the media scanner before the extension test, so .awb files are
        // scanned too. After a removal i steps back so the shifted item is checked: for [a.mp3,
        // b.awb, c.awb], removing b at i=1 sets i to 0, and the next pass checks c at index 1.
        for (int i = 0; i < songs.size(); i++) {
            notifyLocalMedia(songs.get(i).getPath());
            // The extension is the text after the last dot; a name with no dot gives lastIndexOf
            // -1, so the whole name is compared.
            if (songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                songs.remove(i);
                i--;
            }
        }
        sortPop.binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverse name order: song2 is compared to song1, so "b.mp3" comes before "a.mp3".
                Collections.sort(songs, new Comparator<Song>() {
                    public int compare(Song song1, Song song2) {
                        return song2.getName().compareTo(song1.getName());
                    }
                });

                setData();
                sortPop.dismiss();
            }
        });

        sortPop.binding.tvName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Natural String order, which is case-sensitive: "Zoo.mp3" sorts before "abc.mp3"
                // because upper-case letters have lower char values.
                Collections.sort(songs, new Comparator<Song>() {
                    public int compare(Song song1, Song song2) {
                        return song1.getName().compareTo(song2.getName());
                    }
                });

                setData();
                sortPop.dismiss();
            }
        });
        sortPop.binding.tvSize.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Smallest file first: sizes 3, 1 and 2 end up as 1, 2, 3.
                        Collections.sort(songs, new Comparator<Song>() {
                            @Override
                            public int compare(Song song1, Song song2) {
                                if (song1.getSize() > song2.getSize()) {
                                    return 1;
                                } else if (song1.getSize() < song2.getSize()) {
                                    return -1;
                                }
                                return 0;
                            }
                        });
                        LogUtil.e(songs.toString());

                        setData();
                        sortPop.dismiss();

                    }
                }
        );
        sortPop.binding.tvSize2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same comparison with the signs swapped, so the largest file comes first.
                        Collections.sort(songs, new Comparator<Song>() {
                            @Override
                            public int compare(Song song1, Song song2) {
                                if (song1.getSize() > song2.getSize()) {
                                    return -1;
                                } else if (song1.getSize() < song2.getSize()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        LogUtil.e(songs.toString());
                        setData();
                        sortPop.dismiss();
                    }
                }
        );
        sortPop.binding.tvDate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Ascending by date. Each comparison parses both millisecond strings
                        // again.
                        Collections.sort(songs, new Comparator<Song>() {
                            @Override
                            public int compare(Song song1, Song song2) {
                                // A date that is not a decimal number makes Long.parseLong throw
                                // NumberFormatException, and the sort stops.
                                Date date1 = new Date(Long.parseLong(song1.getDate()));
                                Date date2 = new Date(Long.parseLong(song2.getDate()));
                                if (date1.getTime() > date2.getTime()) {
                                    return 1;
                                } else if (date1.getTime() < date2.getTime()) {
                                    return -1;
                                }
                                return 0;
                            }
                        });
                        LogUtil.e(songs.toString());
                        setData();
                        sortPop.dismiss();
                    }
                }
        );
        sortPop.binding.tvDate2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Collections.sort(songs, new Comparator<Song>() {
                            @Override
                            public int compare(Song song1, Song song2) {
                                // Larger millisecond value first, so the newest song heads the
                                // list.
                                Date date1 = new Date(Long.parseLong(song1.getDate()));
                                Date date2 = new Date(Long.parseLong(song2.getDate()));
                                if (date1.getTime() > date2.getTime()) {
                                    return -1;
                                } else if (date1.getTime() < date2.getTime()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        LogUtil.e(songs.toString());
                        setData();
                        sortPop.dismiss();
                    }
                }
        );
        // Runs after all popup handlers are set, and attaches the layout manager before setData
        // gives the view an adapter.
        initView();
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        binding.recyclerView.setLayoutManager(layoutManager);

        setData();
    }

    @Override
    protected void loadData() {
        // Shown while the waveform is drawn; its text tells the user the music is being imported.
        myProgressDialog = new MyProgressDialog(this, "正在导入音乐，请稍等…");
        // The banner ad is placed in the flBanner container.
        ad = new BannerAD(this, "YOUR_BANNER_AD_ID", binding.flBanner);

    }

    @Override
    protected void setData() {

        // A new adapter is made on each call over whatever list songs holds at that moment, so
        // sorting, searching and reloading all go through here.
        final MusicAdapter musicAdapter = new MusicAdapter(this, R.layout.music_item, songs);
        binding.recyclerView.setAdapter(musicAdapter);
        // Only the use icon is registered as a clickable child, so the listener below runs only
        // for taps on that icon.
        musicAdapter.addChildClickViewIds(R.id.iv_use);
        musicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_use) {
                    // The position indexes this adapter's data, which is the songs list it was
                    // built with.
                    String name = musicAdapter.getItem(position).getName();
                    int duration = musicAdapter.getItem(position).getDuration();
                    String file = musicAdapter.getItem(position).getPath();

                    // The dialog is shown while the waveform is drawn and the crop screen starts,
                    // and onStop dismisses it when this screen is left.
                    myProgressDialog.show();
                    // This must stay the same file that getWaveform writes as its last argument,
                    // since the crop screen receives it as "tp".
                    String imagePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/out.png";
                    Intent intent = new Intent(SelectMusicActivity.this, MusicCropActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("duration", duration);
                    intent.putExtra("path", file);
                    intent.putExtra("tp", imagePath);
                    // ffmpeg draws the waveform off the UI thread; the crop screen opens on the UI
                    // thread once out.png is written.
                    new Thread(() -> {
                        RxFFmpegInvoke.getInstance().runCommand(getWaveform(file), null);
                        runOnUiThread(() -> startActivity(intent));
                    }).start();
                }
            }
        });

    }

    /**
     * Builds the ffmpeg arguments as an array: input file, a filter graph and the output image, in
     * that order.
     */
    public static String[] getWaveform(String path) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-filter_complex");
        // FFmpeg's showwavespic filter draws the waveform of the whole input as one picture, here
        // 1280 by 720 pixels.
        cmdlist.append("showwavespic=s=1280X720");


        // Fixed output path, so every song's waveform goes to the same file.
        cmdlist.append(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "DCIM/Camera" + "/" + "out.png");
        return cmdlist.build();
    }

    @Override
    protected void onViewClicked() {
        // Pull-to-refresh reloads from storage, rescans each file and drops .awb entries, as the
        // first load does.
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is stopped first; the reload then runs on the UI thread.
                refreshLayout.finishRefresh();
                songs = LocMusicUtils.getmusic(SelectMusicActivity.this);
                for (int i = 0; i < songs.size(); i++) {
                    notifyLocalMedia(songs.get(i).getPath());
                    if (songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                        songs.remove(i);
                        i--;
                    }
                }
                setData();
            }
        });

        // The back arrow closes this screen.
        binding.ivReturn.setOnClickListener(v -> finish());
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            /**
             * 搜索框界面的显示动画
             */
            @Override
            public void onClick(View view) {
                // The flipper slides to the search page from the right.
                binding.viewFlipper.setInAnimation(SelectMusicActivity.this,
                        R.anim.anim_right_in);
                binding.viewFlipper.setOutAnimation(SelectMusicActivity.this,
                        R.anim.anim_left_out);
                binding.viewFlipper.showNext();
                // The box is made focusable before requestFocus so that the focus request can take
                // effect.
                binding.etSearch.setFocusable(true);
                binding.etSearch.setFocusableInTouchMode(true);
                // 获取焦点
                binding.etSearch.requestFocus();
                showInput(binding.etSearch);
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            /**
             * 搜索框界面返回上一页面
             */
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which restores the full list before the
                // flipper slides back.
                binding.etSearch.setText("");
                binding.viewFlipper.setInAnimation(SelectMusicActivity.this,
                        R.anim.anim_left_in);
                binding.viewFlipper.setOutAnimation(SelectMusicActivity.this,
                        R.anim.anim_right_out);
                binding.viewFlipper.showPrevious();
            }
        });

        // One list kept across keystrokes and cleared at the start of each non-empty query.
        final List<SongEntity> songEntities = new ArrayList<>();


        binding.etSearch.addTextChangedListener(new TextWatcher() {
            /**
             * 文本改变前
             */
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            /**
             * 搜索框输入文本
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every query starts from the full list, reloaded from storage without its .awb
                // entries as the screen's own load does.
                List<Song> all = LocMusicUtils.getmusic(SelectMusicActivity.this);
                // Unlike the other loads, this one sends nothing to the media scanner.
                for (int j = 0; j < all.size(); j++) {
                    if (all.get(j).getName().substring(all.get(j).getName().lastIndexOf(".") + 1).equals("awb")) {
                        all.remove(j);
                        j--;
                    }
                }
                // An empty box shows the full list.
                if (isEmpty(binding.etSearch.getText().toString())) {
                    // The emptied list is then replaced by the fresh full list.
                    songs.clear();
                    songs = all;
                    setData();
                } else {
                    songEntities.clear();
                    // The filter runs over the full list, so deleting characters brings back the
                    // songs that match the shorter text. The match is case-sensitive and the query
                    // is trimmed.
                    for (Song song : all) {
                        if (song.getName().contains(binding.etSearch.getText().toString().trim())) {
                            // Each match is copied with its name, date, duration, size and path.
                            SongEntity songEntity = new SongEntity(song.getName(), song.getDate(), song.getDuration(), song.getSize(), song.getPath());
                            songEntities.add(songEntity);
                        }
                    }
                    // A query with no match shows the full list instead of an empty one.
                    if (songEntities.size() == 0) {
                        songs.clear();
                        songs = all;
                        setData();
                    } else {
                        songs.clear();
                        for (SongEntity songEntity : songEntities
                        ) {
                            Song song = new Song();
                            song.setName(songEntity.getName());
                            song.setDate(songEntity.getDate());
                            song.setDuration(songEntity.getDuration());
                            song.setPath(songEntity.getPath());
                            song.setSize(songEntity.getSize());
                            songs.add(song);

                            // Runs once per copied song, so the last run shows the whole filtered
                            // list.
                            setData();
                        }

                    }

                }
            }

            /**
             * 文本改变后
             */
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the progress dialog when the crop screen covers this one or the app leaves the
        // foreground.
        myProgressDialog.dismiss();
    }

    /**
     * 获取权限
     */
    private void initPermissions() {
        // 申请动态权限
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant shows the details dialog and keeps the list as already
                        // loaded.
                        if (!all) {
                            DetailsDialog.showDetailsDialog(SelectMusicActivity.this);
                            return;
                        }
                        // With full access the list is reloaded, scanned and stripped of .awb
                        // entries, then shown.
                        songs = LocMusicUtils.getmusic(SelectMusicActivity.this);
                        for (int i = 0; i < songs.size(); i++) {
                            notifyLocalMedia(songs.get(i).getPath());
                            if (songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                                songs.remove(i);
                                i--;
                            }
                        }
                        setData();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 进行加载文件刷新到相册
     */
    private void notifyLocalMedia(String path) {
        // The scan-file broadcast asks the media scanner to index this file so it shows up in
        // MediaStore queries.
        Intent intentd = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intentd.setData(uri);
        sendBroadcast(intentd);
    }
}

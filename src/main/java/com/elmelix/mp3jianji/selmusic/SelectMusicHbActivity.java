/*
 * Lets the user tick at least two local audio files, draws a waveform image for each with ffmpeg,
 * and opens MusicMergeActivity with both lists. Songs come from LocMusicUtils2 with awb files
 * removed, and each load, refresh, search or cancel replaces the shared songs list and ends in
 * setData. setData turns songs into mData, which feeds a new ListAdapter around a new
 * MusicHbListAdapter and a new InfoListAD. The sort popup reorders songs in place by name, size or
 * date, each in both directions, and then also calls setData. On import, check counts the ticks,
 * hbListAdapter.returnList supplies the chosen songs, and a background thread runs ffmpeg before
 * the merge screen starts.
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

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.BannerInfoAD;
import com.elmelix.mp3jianji.ad.InfoListAD;
import com.elmelix.mp3jianji.ad.ListAdapter;
import com.elmelix.mp3jianji.databinding.SelectmusicHbActivityBinding;
import com.elmelix.mp3jianji.merge.MusicMergeActivity;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.widget.dialog.DetailsDialog;
import com.elmelix.mp3jianji.widget.dialog.MyProgressDialog;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SelectMusicHbActivity extends BaseActivity {

    /**
     * Set in getLayoutRes. Every other method reaches its views through it, so getLayoutRes has to
     * run before them.
     */
    SelectmusicHbActivityBinding binding;
    /**
     * The list on screen, in display order. Reloads and search replace it outright, while sorting
     * reorders it in place. check counts the isCheck flags on these songs.
     */
    private List<Song2> songs = new ArrayList<>();

    private BannerInfoAD bannerInfoAD;

    /**
     * Backing list for ListAdapter, shared with InfoListAD. Besides the songs it can hold
     * NativeExpressADView or TTNativeExpressAd objects, which setData and onDestroy destroy.
     */
    private List<Object> mData = new ArrayList<>();

    private MusicHbListAdapter hbListAdapter;

    /**
     * Recomputed by check just before the import button tests it.
     */
    private int selectedCount;
    private MyProgressDialog myProgressDialog;

    private InfoListAD infoListAD;

    @Override
    protected View getLayoutRes() {
        // Inflated here so that its root can be returned as the content view.
        binding =  SelectmusicHbActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // The popup is local, and the listeners below capture it. The banner ad goes into the
        // popup's flBannerInfo container.
        SortPop sortPop = new SortPop(this);
        bannerInfoAD = new BannerInfoAD(this, "50992", sortPop.binding.flBannerInfo);
        binding.tvPx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPop.showPopupWindow();
            }
        });
        sortPop.binding.ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPop.dismiss();
            }
        });
        // First load. initPermissions loads again once the permission is granted.
        songs = LocMusicUtils2.getmusic(this);
        for (int i = 0; i < songs.size(); i++) {
            notifyLocalMedia(songs.get(i).getPath()); //通知刷新
            // The extension is the text after the last dot, compared case-sensitively, so "x.AWB"
            // stays. A name with no dot gives lastIndexOf -1 and substring(0), so only a name that
            // is exactly "awb" would match. The media-scan broadcast is sent before the test, so
            // it also goes out for removed files.
            if (songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                songs.remove(i);
                // Steps back so the element that shifted into slot i is tested too. For [a.awb,
                // b.awb, c.mp3], i=0 removes a, i returns to 0 and removes b, and then c stays.
                i--;
            }
        }
        LogUtil.e(songs.toString());
        sortPop.binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Descending: o2 is compared with o1. String.compareTo compares UTF-16 units, so
                // all uppercase names sort apart from lowercase ones.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        return o2.getName().compareTo(o1.getName());
                    }
                });
                setData();
                sortPop.dismiss();
            }
        });

        sortPop.binding.tvName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ascending by the same String.compareTo order.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                setData();
                sortPop.dismiss();
            }
        });

        sortPop.binding.tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smallest first. Collections.sort is stable, so files of equal size keep their
                // current relative order.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        if (o1.getSize() > o2.getSize()) {
                            return 1;
                        } else if (o1.getSize() < o2.getSize()) {
                            return -1;
                        }
                        return 0;
                    }
                });
                LogUtil.e(songs.toString());
                setData();
                sortPop.dismiss();
            }
        });

        sortPop.binding.tvSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Largest first. Ties keep their order.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        if (o1.getSize() > o2.getSize()) {
                            return -1;
                        } else if (o1.getSize() < o2.getSize()) {
                            return 1;
                        }
                        return 0;
                    }
                });
                LogUtil.e(songs.toString());
                setData();
                sortPop.dismiss();
            }
        });

        sortPop.binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        // getDate is parsed as a decimal count of milliseconds. A non-numeric date
                        // throws NumberFormatException out of the sort. This comparator puts the
                        // oldest first.
                        Date date1 = new Date(Long.parseLong(o1.getDate()));
                        Date date2 = new Date(Long.parseLong(o2.getDate()));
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
        });

        sortPop.binding.tvDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Newest first, with the same parsing as the ascending date sort.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        Date date1 = new Date(Long.parseLong(o1.getDate()));
                        Date date2 = new Date(Long.parseLong(o2.getDate()));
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
        });
        // initView builds the adapter for the songs from the first load.
        initView();
        initPermissions();
    }


    /**
     * Returns ffmpeg arguments: "-i <path> -filter_complex showwavespic=s=1280X720 <out>", which
     * renders the whole file's waveform as one 1280x720 PNG. The output is output<i>.png under
     * DCIM/Camera on external storage, so i=2 gives .../DCIM/Camera/output2.png. It only builds
     * the command, and the caller runs it.
     */
    public static String[] getWaveform(String path, int i) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-filter_complex");
        cmdlist.append("showwavespic=s=1280X720"); //s修改分辨率
        cmdlist.append(Environment.getExternalStorageDirectory() + "/DCIM/Camera/output" + i + ".png"); //生成图像的位置和命名
        return cmdlist.build();
    }

    @Override
    protected void initView() {
        // A vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    @Override
    protected void loadData() {
        // Created here, shown by the import button and dismissed in onStop.
        myProgressDialog = new MyProgressDialog(this, "正在导入音乐，请稍等…");
    }

    @Override
    protected void setData() {
        // Ad views of the list being replaced are destroyed before they are dropped.
        for (Object ad : mData) {
            if (ad instanceof NativeExpressADView) {
                ((NativeExpressADView) ad).destroy();
            } else if (ad instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) ad).destroy();
            }
        }
        // Only the items are cleared. The same list object is kept, because the new adapter and
        // InfoListAD are given this instance.
        mData.clear();
        // The new adapter starts with nothing ticked, so the songs' ticks go with the old one.
        for (Song2 song : songs) {
            song.setCheck(false);
        }
        mData.addAll(songs);
        // A fresh MusicHbListAdapter on every rebuild, so its returnList reflects only picks made
        // after the latest setData.
        hbListAdapter = new MusicHbListAdapter(this);
        ListAdapter listAdapter = new ListAdapter(mData, hbListAdapter);
        binding.recyclerView.setAdapter(listAdapter);
        // Receives the song count, the live mData list and the RecyclerView. A new instance is
        // made on every rebuild.
        infoListAD = new InfoListAD(this, "50992", mData.size(), mData, binding.recyclerView);
    }

    @Override
    protected void onViewClicked() {
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation at once. The reload below runs synchronously on the
                // UI thread.
                refreshLayout.finishRefresh();
                // Same reload and awb filter as the first load, including the media-scan
                // broadcasts.
                songs = LocMusicUtils2.getmusic(SelectMusicHbActivity.this);
                for (int i = 0; i < songs.size(); i++) {
                    notifyLocalMedia(songs.get(i).getPath()); //通知刷新
                    if (songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                        songs.remove(i);
                        i--;
                    }
                }
                setData();

            }
        });


        // One list captured by the watcher and reused across keystrokes, so it is cleared at the
        // start of each non-empty query.
        List<SongEntity> songEntities = new ArrayList<>();
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every query starts from the full list, reloaded from storage without its awb
                // files as the screen's own load does.
                List<Song2> all = LocMusicUtils2.getmusic(SelectMusicHbActivity.this);
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getName().substring(all.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                        all.remove(i);
                        i--;
                    }
                }
                // An empty box shows the full list.
                if (isEmpty(binding.etSearch.getText().toString())) {
                    songs.clear();
                    songs = all;
                    setData();
                } else {
                    songEntities.clear();
                    // Filters the full list, so a shorter query widens the result again. Matching
                    // is a case-sensitive substring match on the trimmed text.
                    for (Song2 song : all) {
                        if (song.getName().contains(binding.etSearch.getText().toString().trim())) {
                            SongEntity songEntity = new SongEntity(song.getName(), song.getDate(), song.getDuration(), song.getSize(), song.getPath());
                            songEntities.add(songEntity);
                        }
                    }

                    // When nothing matches, the full list comes back instead of an empty one. For
                    // example, a query "zzz" that matches no name shows every song.
                    if (songEntities.size() == 0) {
                        songs.clear();
                        songs = all;
                        setData();
                    } else {
                        // Matches are copied into new Song2 objects with name, date, duration,
                        // path and size, so every copy starts unticked. setData runs after each
                        // added song, and the final pass shows every match.
                        songs.clear();
                        for (SongEntity songEntity : songEntities) {
                            Song2 song = new Song2();
                            song.setName(songEntity.getName());
                            song.setDate(songEntity.getDate());
                            song.setDuration(songEntity.getDuration());
                            song.setPath(songEntity.getPath());
                            song.setSize(songEntity.getSize());

                            songs.add(song);
                            setData();
                        }
                    }
                    //关键词搜索
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Closes the screen.
        binding.ivReturn.setOnClickListener(v -> finish());

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search slides in from the right, and cancel reverses both animations.
                binding.viewFlipper.setInAnimation(SelectMusicHbActivity.this, R.anim.anim_right_in);
                binding.viewFlipper.setOutAnimation(SelectMusicHbActivity.this, R.anim.anim_left_out);
                binding.viewFlipper.showNext();
                // Makes the box focusable and focused before showInput, so the keyboard opens on
                // it.
                binding.etSearch.setFocusable(true);
                binding.etSearch.setFocusableInTouchMode(true);
                binding.etSearch.requestFocus();
                showInput(binding.etSearch);
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged's empty-box branch, which already reloads
                // the full list.
                binding.etSearch.setText("");
                binding.viewFlipper.setInAnimation(SelectMusicHbActivity.this, R.anim.anim_left_in);
                binding.viewFlipper.setOutAnimation(SelectMusicHbActivity.this, R.anim.anim_right_out);
                binding.viewFlipper.showPrevious();
                // Clearing the box already triggers onTextChanged and a reload; this reloads once
                // more after the flipper returns, again without the awb files.
                songs.clear();
                songs = LocMusicUtils2.getmusic(SelectMusicHbActivity.this);
                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                        songs.remove(i);
                        i--;
                    }
                }
                setData();
            }
        });

        binding.ivIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check counts ticks across songs, but the songs passed on below come from
                // hbListAdapter.returnList.
                check();
                List<MusicHbEntity> musicHbEntityList = new ArrayList<>();
                List<MusicHbTpEntity> musicHbTpEntityList = new ArrayList<>();
                // Zero selections and one selection get different toasts. Only two or more
                // proceed.
                if (selectedCount == 0) {
                    showShortToast("未选中音乐，请先选中音乐");
                } else if (selectedCount < 2) {
                    showShortToast("请至少选择2首音乐");
                } else {
                    LogUtil.e(hbListAdapter.returnList().toString());
                    myProgressDialog.show();
                    // Keeps the order of returnList. Index i here becomes the waveform index i
                    // below.
                    for (int i = 0; i < hbListAdapter.returnList().size(); i++) {
                        String name = hbListAdapter.returnList().get(i).getName();
                        String path = hbListAdapter.returnList().get(i).getPath();
                        int time = hbListAdapter.returnList().get(i).getDuration();
                        musicHbEntityList.add(new MusicHbEntity(name, path, time));
                    }

                    LogUtil.e(musicHbEntityList.toString());


                    for (int i = 0; i < musicHbEntityList.size(); i++) {
                        // Paths are rebuilt here rather than returned by getWaveform; both must use
                        // the same pattern.
                        String path = Environment.getExternalStorageDirectory() + "/DCIM/Camera/output" + i + ".png";
                        musicHbTpEntityList.add(new MusicHbTpEntity(path));
                    }

                    // Both lists travel in one Bundle under "hb" and "tp". The casts work because
                    // ArrayList is Serializable.
                    Intent mIntent = new Intent(SelectMusicHbActivity.this, MusicMergeActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("hb", (Serializable) musicHbEntityList);
                    mBundle.putSerializable("tp", (Serializable) musicHbTpEntityList);
                    mIntent.putExtras(mBundle);
                    // ffmpeg draws the waveforms off the UI thread; the merge screen opens on the
                    // UI thread once they are written.
                    new Thread(() -> {
                        for (int i = 0; i < musicHbEntityList.size(); i++) {
                            String path = musicHbEntityList.get(i).getPath();
                            String[] run = SelectMusicHbActivity.getWaveform(path, i);
                            // Index i ties song i to output<i>.png, matching the path built for
                            // musicHbTpEntityList. No callback is passed, so nothing reports
                            // per-file progress.
                            RxFFmpegInvoke.getInstance().runCommand(run, null);
                        }
                        // startActivity runs on the UI thread. The dialog shown earlier stays up
                        // until onStop dismisses it.
                        runOnUiThread(() -> startActivity(mIntent));
                    }).start();

                }
            }
        });
    }

    /**
     * Counts songs whose isCheck is true. setData clears every flag, so only ticks made since the
     * last rebuild count.
     */
    private void check() {
        selectedCount = 0;
        LogUtil.e(songs.toString());
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isCheck()) {
                selectedCount = selectedCount + 1;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the import dialog when the screen leaves view, for example after the merge screen
        // opens.
        myProgressDialog.dismiss();
    }

    /**
     * Asks XXPermissions for MANAGE_EXTERNAL_STORAGE. If the grant is only partial, the details
     * dialog shows and nothing reloads. If it is fully granted, songs reload and the list
     * rebuilds. On denial the first load stays on screen.
     */
    private void initPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            DetailsDialog.showDetailsDialog(SelectMusicHbActivity.this);
                            return;
                        }
                        songs = LocMusicUtils2.getmusic(SelectMusicHbActivity.this);

                        for (int i = 0; i < songs.size(); i++) {
                            notifyLocalMedia(songs.get(i).getPath()); //通知刷新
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
    public void onDestroy() {
        // Runs after super.onDestroy, and the null check guards the loop.
        super.onDestroy();
        // Destroys the ad views still in mData; setData destroys earlier ones before each rebuild.
        if (mData != null) {
            for (Object ad : mData) {
                if (ad instanceof NativeExpressADView) {
                    ((NativeExpressADView) ad).destroy();
                } else if (ad instanceof TTNativeExpressAd) {
                    ((TTNativeExpressAd) ad).destroy();
                }
            }
        }
    }

    private void notifyLocalMedia(String path) {
        // 通知媒体库扫描该文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }

}

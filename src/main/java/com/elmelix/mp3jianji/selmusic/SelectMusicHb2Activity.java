/*
 * Lets the user pick several local audio files from a list. The songs come from LocMusicUtils2,
 * each is announced to the media scanner, and names whose text after the last dot is "awb" are
 * dropped. The working list songs can be re-sorted through SortPop, filtered by the search box or
 * reloaded by pull-to-refresh, and each of these changes ends in setData, which refills the shared
 * mData list and installs a fresh adapter. Confirming takes the chosen songs from the current
 * adapter and renders one waveform picture per song with ffmpeg on a worker thread. It then
 * returns the songs and the picture paths to the caller as the "hb2" and "tp2" extras.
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
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.InfoListAD;
import com.elmelix.mp3jianji.ad.ListAdapter;
import com.elmelix.mp3jianji.databinding.SelectmusicHb2ActivityBinding;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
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

public class SelectMusicHb2Activity extends BaseActivity {
    SelectmusicHb2ActivityBinding binding;
    /**
     * Working list behind the screen. Sort handlers reorder it in place, while refresh and search
     * may swap in another list, so setData has to run after any change for the change to show.
     */
    private List<Song2> songs = new ArrayList<>();
    /**
     * Recreated by each setData. ivIn reads the chosen songs from its returnList, so only the
     * latest adapter counts.
     */
    private MusicHbListAdapter hbListAdapter;
    private MyProgressDialog myProgressDialog;
    /**
     * Number of ticked songs, counted afresh by check just before the confirm button decides
     * whether to go on.
     */
    private int sl;
    /**
     * Rows for ListAdapter: the songs plus any ad objects placed in it. This is why setData and
     * onDestroy scan it for ad views.
     */
    private List<Object> mData = new ArrayList<>();
    private InfoListAD infoListAD;


    @Override
    protected View getLayoutRes() {
        binding = SelectmusicHb2ActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // One popup instance serves all six sort options. Each option sorts songs, rebuilds the
        // list and closes the popup.
        SortPop sortPop = new SortPop(SelectMusicHb2Activity.this);
        binding.tvPx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPop.showPopupWindow();
            }
        });
        sortPop.binding.ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPop.dismiss();
            }
        });
        songs = LocMusicUtils2.getmusic(SelectMusicHb2Activity.this);
        for (int i = 0; i < songs.size(); i++) {
            // Every file, including the awb ones about to be removed, is sent to the media
            // scanner, because the scan comes before the extension check.
            notifyLocalMedia(songs.get(i).getPath());
            // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole
            // name is compared, so a bare "awb" is removed too. "a.b.awb" yields "awb", while the
            // test is case-sensitive, so "x.AWB" stays.
            String subStr = songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1);
            if (subStr.equals("awb")) {
                songs.remove(i);
                // Stepping back keeps the next entry, which slid into slot i, from being skipped.
                i--;
            }
        }
        LogUtil.e(songs.toString());
        sortPop.binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name order descending. String.compareTo compares character codes, so it is
                // case-sensitive; reversed here, "apple" comes before "Zoo".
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
            public void onClick(View view) {
                // Name order ascending by character code, so "Zoo" comes before "apple" because
                // uppercase letters have lower codes.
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
            public void onClick(View view) {
                // Smallest size first. Equal sizes return 0, and Collections.sort is stable, so
                // those songs keep their previous order.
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
            public void onClick(View view) {
                // Largest size first, with ties keeping their previous order as in the ascending
                // case.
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
            public void onClick(View view) {
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        // getDate must hold a number string, because a non-numeric value makes
                        // Long.parseLong throw in the middle of the sort. The earliest time comes
                        // first.
                        Date dateA = new Date(Long.parseLong(o1.getDate()));
                        Date dateB = new Date(Long.parseLong(o2.getDate()));
                        if (dateA.getTime() > dateB.getTime()) {
                            return 1;
                        } else if (dateA.getTime() < dateB.getTime()) {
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
            public void onClick(View view) {
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 o1, Song2 o2) {
                        // Same parsing as the ascending date sort, with the latest time first.
                        Date dateA = new Date(Long.parseLong(o1.getDate()));
                        Date dateB = new Date(Long.parseLong(o2.getDate()));
                        if (dateA.getTime() > dateB.getTime()) {
                            return -1;
                        } else if (dateA.getTime() < dateB.getTime()) {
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
        // initView sets the layout manager and calls setData, so the first list appears only after
        // songs is loaded above.
        initView();
    }

    /**
     * Builds, without running, an ffmpeg argument list that renders the whole audio file at path
     * as one 1280 by 720 waveform picture. The picture is named output plus i, so i = 2 gives
     * output2.png in DCIM/Camera of external storage.
     */
    public static String[] getWaveform(String path, int i) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-filter_complex");
        cmdlist.append("showwavespic=s=1280X720");
        cmdlist.append(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + "output" + i + ".png");
        return cmdlist.build();
    }

    @Override
    protected void initView() {
        // A vertical list. Each setData only swaps the adapter and reuses this layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    @Override
    protected void loadData() {
        // Created here and shown by the confirm button while waveforms are made. onStop dismisses
        // it.
        myProgressDialog = new MyProgressDialog(this, "正在导入音乐，请稍等…");
    }

    @Override
    protected void setData() {
        // The same mData list is cleared and refilled rather than replaced, because both the
        // adapter and InfoListAD are handed this exact list.
        // Ad views of the list being replaced are destroyed before they are dropped.
        for (Object ad : mData) {
            if (ad instanceof NativeExpressADView) {
                ((NativeExpressADView) ad).destroy();
            } else if (ad instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) ad).destroy();
            }
        }
        mData.clear();
        // The new adapter starts with nothing ticked, so the songs' ticks go with the old one.
        for (Song2 song : songs) {
            song.setCheck(false);
        }
        mData.addAll(songs);
        hbListAdapter = new MusicHbListAdapter(SelectMusicHb2Activity.this);
        ListAdapter listAdapter = new ListAdapter(mData, hbListAdapter);
        binding.recyclerView.setAdapter(listAdapter);
        // Built anew on each setData with the current row count, the same mData list and the
        // RecyclerView.
        infoListAD = new InfoListAD(this, "50992", mData.size(), mData, binding.recyclerView);
    }

    @Override
    protected void onViewClicked() {
        // The spinner is closed at once and the reload follows inside this callback. The reload
        // discards any sort or search result and shows songs in the order getmusic returns.
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                songs = LocMusicUtils2.getmusic(SelectMusicHb2Activity.this);
                for (int i = 0; i < songs.size(); i++) {
                    notifyLocalMedia(songs.get(i).getPath());
                    String subStr = songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1);
                    if (subStr.equals("awb")) {
                        songs.remove(i);
                        i--;
                    }
                }
                setData();
            }
        });
        binding.ivReturn.setOnClickListener(view -> {
            finish();
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides to the search view of the flipper and opens the keyboard on the search
                // field. tvCancel plays the mirror animations to go back.
                binding.viewFlipper.setInAnimation(SelectMusicHb2Activity.this, R.anim.anim_right_in);
                binding.viewFlipper.setOutAnimation(SelectMusicHb2Activity.this, R.anim.anim_left_out);
                binding.viewFlipper.showNext();
                binding.etSearch.setFocusable(true);
                binding.etSearch.setFocusableInTouchMode(true);
                //请求获取焦点
                binding.etSearch.requestFocus();
                showInput(binding.etSearch);
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher with an empty query, which restores the full
                // list before the flipper goes back.
                binding.etSearch.setText("");
                binding.viewFlipper.setInAnimation(SelectMusicHb2Activity.this, R.anim.anim_left_in);
                binding.viewFlipper.setOutAnimation(SelectMusicHb2Activity.this, R.anim.anim_right_out);
                binding.viewFlipper.showPrevious();
            }
        });
        // Reused across queries and cleared at the start of each non-empty one.
        List<SongEntity> songEntities = new ArrayList<>();
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every query starts from the full list, reloaded from storage without its .awb
                // entries as the first load does.
                List<Song2> all = LocMusicUtils2.getmusic(SelectMusicHb2Activity.this);
                for (int i = 0; i < all.size(); i++) {
                    String subStr = all.get(i).getName().substring(all.get(i).getName().lastIndexOf(".") + 1);
                    if (subStr.equals("awb")) {
                        all.remove(i);
                        i--;
                    }
                }
                if (isEmpty(binding.etSearch.getText().toString())) {
                    songs.clear();
                    // clear empties the old list object before the reference moves to the freshly
                    // loaded list.
                    songs = all;
                    setData();
                } else {
                    songEntities.clear();
                    for (Song2 song : all) {
                        // The match is case-sensitive and uses the trimmed search text. It filters
                        // the full list, so a shorter query widens the result again.
                        if (song.getName().contains(binding.etSearch.getText().toString().trim())) {
                            songEntities.add(new SongEntity(song.getName(), song.getDate(), song.getDuration(), song.getSize(), song.getPath()));
                        }
                    }
                    // A query with no match shows the full list rather than an empty one.
                    if (songEntities.size() == 0) {
                        songs.clear();
                        songs = all;
                        setData();
                    } else {
                        // Matches are rebuilt as new Song2 objects from the SongEntity copies.
                        // setData runs after each one is added, so the last call shows the whole
                        // match list.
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
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.ivIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticks on songs are counted before anything else. With none, the handler only
                // shows a toast.
                check();
                List<MusicHbEntity> hbEntities = new ArrayList<>();
                List<MusicHbTpEntity> musicHbTpEntities = new ArrayList<>();
                if (sl == 0) {
                    showShortToast("未选中音乐，请先选中音乐");
                } else {
                    // The chosen songs come from the current adapter's returnList, not from songs.
                    // Each becomes a MusicHbEntity with name, path and duration, in that list's
                    // order.
                    LogUtil.e(hbListAdapter.returnList().toString());
                    myProgressDialog.show();
                    for (int i = 0; i < hbListAdapter.returnList().size(); i++) {
                        String name = hbListAdapter.returnList().get(i).getName();
                        String path = hbListAdapter.returnList().get(i).getPath();
                        int duration = hbListAdapter.returnList().get(i).getDuration();
                        hbEntities.add(new MusicHbEntity(name, path, duration));
                    }
                    LogUtil.e(hbEntities.toString());
                    for (int i = 0; i < hbEntities.size(); i++) {
                        // This must build the same name as getWaveform for the same i, so entry i
                        // of "tp2" points at the picture made from entry i of "hb2".
                        String filepath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + "output" + i + ".png";
                        MusicHbTpEntity musicHbTpEntity = new MusicHbTpEntity(filepath);
                        musicHbTpEntities.add(musicHbTpEntity);
                    }
                    // The result intent and its bundle are complete before the worker starts, so
                    // the thread only has to make the pictures and deliver it.
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hb2", (Serializable) hbEntities);
                    bundle.putSerializable("tp2", (Serializable) musicHbTpEntities);
                    resultIntent.putExtras(bundle);
                    // ffmpeg draws the waveforms off the UI thread; the result is handed back on
                    // the UI thread once they are written.
                    new Thread(() -> {
                        // Commands run one after another in the order of hbEntities, with no
                        // listener passed to runCommand.
                        for (int i = 0; i < hbEntities.size(); i++) {
                            String path = hbEntities.get(i).getPath();
                            RxFFmpegInvoke.getInstance().runCommand(getWaveform(path, i), null);
                        }
                        runOnUiThread(() -> {
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        });
                    }).start();
                }
            }
        });
    }

    /**
     * Recounts into sl the songs whose check flag is set. setData clears every flag, so right
     * after any sort, search or refresh the count is zero.
     */
    private void check() {
        sl = 0;
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isCheck()) sl++;

        }
    }

    /**
     * Asks the system media scanner, by broadcast, to scan the single file at path so media
     * listings pick it up.
     */
    private void notifyLocalMedia(String path) {
        Intent notificationIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        notificationIntent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(notificationIntent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the import dialog whenever the screen leaves the foreground, including after
        // finish runs once the waveforms are written.
        myProgressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys any ad views still in the shared list, as setData does before refilling it.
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
}

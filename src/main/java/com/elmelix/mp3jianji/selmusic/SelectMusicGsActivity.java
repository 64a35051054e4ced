/*
 * Lists the device's audio files and converts the checked ones to a chosen format with ffmpeg. The
 * list is loaded through LocMusicUtils2 and has its .awb files removed. A new MusicGsAdapter shows
 * it each time setData runs. Sorting, refresh and search all reorder or replace the shared songs
 * field and then call setData. The format popup sets gs, and its save button starts FirstThead,
 * which runs one ffmpeg command per checked song into <external storage>/Music/song and then opens
 * MusicFormatActivity with the output paths. The songs list and the fields path, zhname and
 * strings are shared between the UI thread and that worker thread.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.BannerAD;
import com.elmelix.mp3jianji.databinding.SelectmusicGsActivityBinding;
import com.elmelix.mp3jianji.format.MusicFormatActivity;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.StringUtil;
import com.elmelix.mp3jianji.util.ToastUtil;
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

public class SelectMusicGsActivity extends BaseActivity {

    SelectmusicGsActivityBinding binding;


    /**
     * Songs currently shown. The sort popup sorts this list in place, while refresh, the
     * permission grant and search replace it; each change is followed by setData so the adapter
     * sees the current list.
     */
    private List<Song2> songs = new ArrayList<>();
    /**
     * Output extension chosen in the format popup, one of mp3, aac, m4a, flac, wma or wav; it
     * becomes the suffix of each output file, and so it selects ffmpeg's output format.
     */
    private String gs = "mp3";
    /**
     * Written only by check(), together with checkedCount: whether any song is checked.
     */
    private boolean isCheck = false;
    private MyProgressDialog myProgressDialog;
    BannerAD ad;
    /**
     * path and zhname hold the source path and output file name of the song FirstThead is
     * converting at the moment.
     */
    private String path;
    private String zhname;
    private int checkedCount;
    /**
     * Full output paths from the latest conversion run, handed to MusicFormatActivity.
     */
    private List<String> strings = new ArrayList<>();

    @Override
    protected View getLayoutRes() {
        binding = SelectmusicGsActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        // One sort popup is built here and its six options are wired below; each option sorts
        // songs in place, rebuilds the adapter and closes the popup.
        SortPop sortPop = new SortPop(this);
        isCheck = false;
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
        // Initial load. notifyLocalMedia runs for every file before the extension test, so .awb
        // files are announced to the scanner too. The extension is the text after the last dot:
        // "rec.awb" gives "awb" and is removed. The i-- keeps the loop from skipping the item that
        // shifts into the removed slot. A name with no dot is compared whole, because lastIndexOf
        // gives -1 and substring(0) returns the full name.
        songs = LocMusicUtils2.getmusic(this);
        for (int i = 0; i < songs.size(); i++) {
            notifyLocalMedia(songs.get(i).getPath());
            if (songs.get(i).getName().substring(songs.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                songs.remove(i);
                i--;
            }
        }
        LogUtil.e(songs.toString());
        sortPop.binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, descending: the comparator swaps its operands, so "b.mp3" sorts before
                // "a.mp3".
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 lhs, Song2 rhs) {
                        return rhs.getName().compareTo(lhs.getName());
                    }
                });
                setData();
                sortPop.dismiss();

            }
        });
        sortPop.binding.tvName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, ascending by String.compareTo, which compares character codes, so
                // uppercase names come before lowercase ones.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 lhs, Song2 rhs) {
                        return lhs.getName().compareTo(rhs.getName());
                    }
                });
                setData();
                sortPop.dismiss();
            }
        });
        sortPop.binding.tvSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Size, smallest first; Collections.sort is stable, so songs of equal size keep
                // their current relative order.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 lhs, Song2 rhs) {
                        if (lhs.getSize() > rhs.getSize()) {
                            return 1;
                        } else if (lhs.getSize() < rhs.getSize()) {
                            return -1;
                        } else {
                            return 0;
                        }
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
                // Size, largest first, by the same comparison with the results reversed.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 lhs, Song2 rhs) {
                        if (lhs.getSize() > rhs.getSize()) {
                            return -1;
                        } else if (lhs.getSize() < rhs.getSize()) {
                            return 1;
                        } else {
                            return 0;
                        }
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
                // Date, oldest first. Each getDate string must hold a decimal long for
                // Long.parseLong, or the sort throws NumberFormatException. The Date wrappers give
                // back the parsed number from getTime, so the raw values are compared.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 lhs, Song2 rhs) {
                        Date lhsdata = new Date(Long.parseLong(lhs.getDate()));
                        Date rhsdata = new Date(Long.parseLong(rhs.getDate()));
                        if (lhsdata.getTime() > rhsdata.getTime()) {
                            return 1;
                        } else if (lhsdata.getTime() < rhsdata.getTime()) {
                            return -1;
                        } else {
                            return 0;
                        }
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
                // Date, newest first, with the same parsing rule as the ascending order.
                Collections.sort(songs, new Comparator<Song2>() {
                    @Override
                    public int compare(Song2 lhs, Song2 rhs) {
                        Date lhsdata = new Date(Long.parseLong(lhs.getDate()));
                        Date rhsdata = new Date(Long.parseLong(rhs.getDate()));
                        if (lhsdata.getTime() > rhsdata.getTime()) {
                            return -1;
                        } else if (lhsdata.getTime() < rhsdata.getTime()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }

                });

                LogUtil.e(songs.toString());
                setData();
                sortPop.dismiss();

            }
        });
        // initView installs the layout manager and first adapter before the permission request; a
        // full grant then reloads the list.
        initView();
        initPermissions();
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();

    }


    @Override
    protected void loadData() {
        // Created here and dismissed in onStop, so onStop relies on this method having run first.
        myProgressDialog = new MyProgressDialog(this, "正在格式转换，请稍等…");
        // Banner ad placed into the flBanner container.
        ad = new BannerAD(this, "50990", binding.flBanner);

    }

    @Override
    protected void setData() {
        // A new adapter is built on each call over the current songs reference, so after songs is
        // reassigned, setData must run for the screen to show the new list.
        MusicGsAdapter adapter = new MusicGsAdapter(SelectMusicGsActivity.this, R.layout.music_gs_item, songs);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    /**
     * Builds "-i <src> <external storage>/Music/song/<fileName>". fileName is the whole
     * output file name, and ffmpeg picks the output format from its extension. For example, src
     * "/x/a.flac" and fileName "aB3xQ.mp3" give ["-i", "/x/a.flac", ".../Music/song/aB3xQ.mp3"].
     */
    public static String[] getFormat(String src, String fileName, String name) {
        RxFFmpegCommandList rxFFmpegCommandList = new RxFFmpegCommandList();
        rxFFmpegCommandList.append("-i");
        rxFFmpegCommandList.append(src);
        //fileName后面携带的后缀名
        rxFFmpegCommandList.append(Environment.getExternalStorageDirectory()+"/Music/song/" + fileName);
        return rxFFmpegCommandList.build();
    }
    @Override
    protected void onViewClicked() {
        // Pull-to-refresh closes the indicator at once, then reloads and filters the list as the
        // initial load does. The list is replaced, so the previous sort order is lost.
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                songs = LocMusicUtils2.getmusic(SelectMusicGsActivity.this);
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

        binding.ivReturn.setOnClickListener(v -> finish());

        // Switches to the search bar and opens the keyboard on the input field.
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewFlipper.setInAnimation(SelectMusicGsActivity.this, R.anim.anim_right_in);
                binding.viewFlipper.setOutAnimation(SelectMusicGsActivity.this, R.anim.anim_left_out);
                binding.viewFlipper.showNext();
                binding.etSearch.setFocusable(true);
                binding.etSearch.setFocusableInTouchMode(true);
                binding.etSearch.requestFocus();
                showInput(binding.etSearch);

            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first fires onTextChanged with an empty query, which restores
                // the full list before the flip back.
                binding.etSearch.setText("");
                binding.viewFlipper.setInAnimation(SelectMusicGsActivity.this, R.anim.anim_left_in);
                binding.viewFlipper.setOutAnimation(SelectMusicGsActivity.this, R.anim.anim_right_out);
                binding.viewFlipper.showPrevious();

            }
        });
        // Scratch list captured by the watcher, reused by every search and cleared at the start of
        // each non-empty query.
        List<SongEntity> songEntities = new ArrayList<>();

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every query starts from the full list, reloaded from storage without its awb
                // files as the screen's own load does.
                List<Song2> all = LocMusicUtils2.getmusic(SelectMusicGsActivity.this);
                for (int i = 0; i < all.size(); i++) {
                    if (all.get(i).getName().substring(all.get(i).getName().lastIndexOf(".") + 1).equals("awb")) {
                        all.remove(i);
                        i--;
                    }
                }
                // An empty query shows the full list.
                if (isEmpty(binding.etSearch.getText().toString())) {
                    songs.clear();
                    songs = all;
                    setData();

                } else {
                    songEntities.clear();
                    // This filters the full list, so shortening the query widens the result again.
                    for (Song2 song : all) {
                        // A match is a case-sensitive substring test on the trimmed query; for
                        // example, " Lo " matches "Love.mp3" but not "love.mp3".
                        if (song.getName().contains(binding.etSearch.getText().toString().trim())) {
                            SongEntity songEntity = new SongEntity(song.getName(), song.getDate(), song.getDuration(), song.getSize(), song.getPath());
                            songEntities.add(songEntity);

                        }
                    }

                    // When nothing matches, the screen falls back to the full list rather than an
                    // empty one.
                    if (songEntities.size() == 0) {
                        songs.clear();
                        songs = all;
                        setData();

                    } else {
                        songs.clear();
                        for (SongEntity songEntity : songEntities) {
                            // Each match is rebuilt as a new Song2 that is given only name, date,
                            // duration, path and size from its entry.
                            Song2 song = new Song2();
                            song.setName(songEntity.getName());
                            song.setDate(songEntity.getDate());
                            song.setDuration(songEntity.getDuration());
                            song.setPath(songEntity.getPath());
                            song.setSize(songEntity.getSize());
                            songs.add(song);
                            // setData runs after each add, so the adapter set last covers the
                            // whole result.
                            setData();

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        GszhPop gszhPop = new GszhPop(SelectMusicGsActivity.this);
        binding.ivGszh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() recounts from the current list, so the popup opens only when at least
                // one song is checked; otherwise a toast is shown.
                check();
                if (isCheck == true) {
                    gszhPop.showPopupWindow();
                } else {
                    showShortToast("未选中音乐，请先选中音乐");

                }
                LogUtil.e(songs.toString());
            }
        });
        gszhPop.binding.ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gszhPop.dismiss();
            }
        });
        gszhPop.binding.tvGs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each format option stores its extension in gs, gives itself the highlight image
                // and resets the other five to the plain background colour.
                gs = "mp3";
                gszhPop.binding.tvGs.setBackgroundResource(R.mipmap.ic_music_gs_bj2);
                gszhPop.binding.tvGs2.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs3.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs4.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs5.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs6.setBackgroundColor(getResources().getColor(R.color.tm));
            }
        });
        gszhPop.binding.tvGs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gs = "aac";
                gszhPop.binding.tvGs2.setBackgroundResource(R.mipmap.ic_music_gs_bj2);
                gszhPop.binding.tvGs.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs3.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs4.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs5.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs6.setBackgroundColor(getResources().getColor(R.color.tm));
            }
        });
        gszhPop.binding.tvGs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gs = "m4a";
                gszhPop.binding.tvGs3.setBackgroundResource(R.mipmap.ic_music_gs_bj2);
                gszhPop.binding.tvGs.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs2.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs4.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs5.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs6.setBackgroundColor(getResources().getColor(R.color.tm));

            }
        });
        gszhPop.binding.tvGs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gs = "flac";
                gszhPop.binding.tvGs4.setBackgroundResource(R.mipmap.ic_music_gs_bj2);
                gszhPop.binding.tvGs2.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs3.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs5.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs6.setBackgroundColor(getResources().getColor(R.color.tm));

            }
        });
        gszhPop.binding.tvGs5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gs = "wma";
                gszhPop.binding.tvGs5.setBackgroundResource(R.mipmap.ic_music_gs_bj2);
                gszhPop.binding.tvGs2.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs3.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs4.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs6.setBackgroundColor(getResources().getColor(R.color.tm));
            }
        });
        gszhPop.binding.tvGs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gs = "wav";
                gszhPop.binding.tvGs6.setBackgroundResource(R.mipmap.ic_music_gs_bj2);
                gszhPop.binding.tvGs2.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs3.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs4.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs5.setBackgroundColor(getResources().getColor(R.color.tm));
                gszhPop.binding.tvGs.setBackgroundColor(getResources().getColor(R.color.tm));
            }
        });
        gszhPop.binding.ivBc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows first. The output folder is made before any ffmpeg command
                // writes into it, and only then does the worker thread start. The popup closes
                // while conversion runs.
                myProgressDialog.show();
                createSongDirectory();
                LogUtil.e(android.os.Process.myPid() + "," + android.os.Process.myTid());
                new FirstThead().start();
                gszhPop.dismiss();


            }
        });
    }

    /**
     * Sets checkedCount to the number of checked songs and isCheck to whether at least one song is
     * checked.
     */
    private void check() {
        // Both values are reset first, so a list with nothing checked ends with false and 0.
        isCheck = false;
        checkedCount = 0;
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isCheck() == true) {
                isCheck = true;
                checkedCount += 1;
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hides the progress dialog once the screen is covered, as happens when FirstThead opens
        // MusicFormatActivity.
        myProgressDialog.dismiss();
    }

    /**
     * Requests a scan of one file in two ways: the scan-file broadcast, and a direct
     * MediaScannerConnection scan with no MIME types and no callback.
     */
    private void scanMediaFile(File audioFile) {
        Uri uri = Uri.fromFile(audioFile);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intent);
        MediaScannerConnection.scanFile(this, new String[]{audioFile.getPath()}, null, null);
    }

    private void initPermissions() {

        // Asks for all-files storage access. A partial grant (all false) shows the details dialog
        // and keeps the current list. A full grant reloads and filters the list as the initial
        // load does. onDenied takes no action.
        XXPermissions.with(this)
                // 申请存储权限
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            DetailsDialog.showDetailsDialog(SelectMusicGsActivity.this);
                            return;
                        }
                        songs = LocMusicUtils2.getmusic(SelectMusicGsActivity.this);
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

    /**
     * Makes <external storage>/Music/song, the folder getFormat writes into; mkdirs also creates
     * Music when it is absent. A failure is only logged, and the conversion still starts
     * afterwards.
     */
    private void createSongDirectory() {
        String musicDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String songDirectoryPath = musicDirectoryPath + "/Music/song";

        File songDirectory = new File(songDirectoryPath);

        if (!songDirectory.exists()) {
            boolean success = songDirectory.mkdirs();

            if (!success) {
                LogUtil.e("文件夹创建失败");
            } else {
                LogUtil.e("文件夹创建成功");
            }
        }
    }
    /**
     * Sends the scan-file broadcast for one path so the media store can index that file.
     */
    private void notifyLocalMedia(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(intent);

    }
    /**
     * Worker that converts every checked song in list order, then opens the result screen with the
     * collected output paths.
     */
    private class FirstThead extends Thread {
        private boolean flag = false;
        @Override
        public void run() {
            super.run();
            // gs is read once, so a format picked while this runs does not change this run's
            // outputs.
            String type = gs;
            // Only this run's outputs go to the next screen.
            strings.clear();
            for (int i = 0; i < songs.size(); i++) {
                if (songs.get(i).isCheck() == true) {
                    //源文件名
                    String name = songs.get(i).getName();
                    path = songs.get(i).getPath();
                    //转换后文件名
                    zhname = StringUtil.getRandomString(5);
                    zhname = zhname + "." + type;
                    //执行转换
                    RxFFmpegInvoke.getInstance().runCommand(getFormat(path, zhname, name), new RxFFmpegInvoke.IFFmpegListener() {
                        @Override
                        public void onFinish() {

                        }


                        @Override
                        public void onProgress(int progress, long progressTime) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String message) {
                            ToastUtil.showShortToast(message);
                        }
                    });


                    // This local path shadows the field and is the full output path recorded for
                    // the result screen. It is added once runCommand returns, whichever callback
                    // fired.
                    String path = Environment.getExternalStorageDirectory()+"/Music/song/" + zhname;
                    strings.add(path);
                    LogUtil.e(DateTimeUtil.getCurrentTime());
                }
            }
            flag = true;
            if (flag == true) {
                LogUtil.e(DateTimeUtil.getCurrentTime());
                // The cast holds because strings is created as an ArrayList; the result screen
                // receives the paths under the key "strings".
                Intent intent = new Intent(SelectMusicGsActivity.this, MusicFormatActivity.class);
                intent.putStringArrayListExtra("strings", (ArrayList<String>) strings);
                LogUtil.e(strings.toString());
                // 启动Activity并传入Intent对象
                startActivity(intent);

            }

        }
    }
}

/*
 * Lists the audio files produced by format conversion and lets the user rename them.
 * initHeaderView takes the output paths from the intent and starts a media scan for each one. Each
 * finished scan reaches ljzmp3, which copies that file's MediaStore row into the database with
 * this screen's operation tag. ljzmp3 then has getData rebuild mDate from the database on the UI
 * thread, and getData calls initView, which calls setData to attach a fresh adapter. Saving in the
 * rename popup renames the file on disk, updates the matching database records, reloads mDate and
 * rebuilds the adapter.
 */
package com.elmelix.mp3jianji.format;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.DBManager;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.Text;
import com.elmelix.mp3jianji.databinding.MymusicFormatActivityBinding;
import com.elmelix.mp3jianji.my.MyMusicCropEntity;
import com.elmelix.mp3jianji.my.MyMusicFormatActivity;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 转换成功Activity
 */
public class MusicFormatActivity extends BaseActivity {
    MymusicFormatActivityBinding binding;
    private DBManager dbManager;//数据库操作类对象
    /**
     * This is the adapter's backing list. getData and the rename handler clear and refill it in
     * place, and a new adapter is then built over it.
     */
    private List<MyMusicCropEntity> mDate = new ArrayList<>();
    private int length;
    /**
     * Holds the name typed in the popup. On save the old extension is appended, so "song" for item
     * "a.mp3" becomes "song.mp3".
     */
    private String pendingName;
    private MediaPlayer mediaPlayer;
    /**
     * Every record inserted here is stamped with this tag. The tag is how this screen picks its
     * own records out of the shared table.
     */
    private String caozuo = "格式转换";


    @Override
    protected View getLayoutRes() {
        binding = MymusicFormatActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 19, 0, 0);
        // ljzmp3, getData and the rename handler all use this manager, so it must be set before
        // any scan completes.
        dbManager = DBManager.getInstance(this);//获得数据库管理对象
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setTitleText("转换成功");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));

        List<String> yuanList = new ArrayList<>();
        // The extra holds the paths of the converted files. If it is absent the result is null and
        // no scan is started.
        yuanList = getIntent().getStringArrayListExtra("strings");
        LogUtil.e(String.valueOf(yuanList));
        if (yuanList != null) {
            for (int i = 0; i < yuanList.size(); i++) {
                String path = yuanList.get(i);
                File file = new File(path);
                // Scans finish asynchronously, one callback per file. The list is therefore
                // rebuilt once for every file that completes.
                scanFile(file);
            }
        }


    }

    /**
     * Returns false both when the file is missing and when the check throws. getData uses it to
     * remove records whose file has gone.
     */
    private boolean fileIsExists(String name) {
        try {
            File f = new File(name);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 列表初始化
     */
    @Override
    protected void initView() {
        //RecyclerView 样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // getData calls this again after every reload, so a new layout manager and adapter replace
        // the old ones each time.
        binding.recyclerView.setLayoutManager(layoutManager);
        setData();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void setData() {
        LogUtil.e(mDate.toString());
        // A new adapter over the shared mDate is created on each call. One popup serves every row
        // of that adapter.
        MusicFormatAdapter formatAdapter = new MusicFormatAdapter(this, R.layout.music_zh_item, mDate);
        binding.recyclerView.setAdapter(formatAdapter);
        // The edit icon must be registered, or the child click listener below never fires for it.
        formatAdapter.addChildClickViewIds(R.id.iv_bj);
        FormatPop formatPop = new FormatPop(this);
        formatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_bj) {
                    formatPop.showPopupWindow();
                    showInput(formatPop.binding.etGm);
                    formatPop.binding.ivReturn.setOnClickListener(view12 -> {
                        formatPop.dismiss();
                    });
                    formatPop.binding.etGm.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Mirrors the box into pendingName as the user types.
                            pendingName = s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    // Setting a listener replaces the one from any earlier click. Save therefore
                    // always acts on the position of the last edit icon tapped.
                    formatPop.binding.ivBc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Read from the box at save time: the field may still hold an earlier rename.
                            pendingName = formatPop.binding.etGm.getText().toString();
                            String name = formatAdapter.getItem(position).getName();
                            int patIndex = formatAdapter.getItem(position).getName().lastIndexOf(".");
                            // The extension is whatever follows the last dot, so "a.b.mp3" gives
                            // "mp3". If the name has no dot, lastIndexOf returns -1 and the whole
                            // name becomes the extension.
                            String extension = name.substring(patIndex + 1);
                            // An empty box skips renaming, but the popup is still dismissed and
                            // the list reloaded.
                            if (pendingName == null || pendingName.equals("")) {
                            } else {
                                pendingName = pendingName + "." + extension;
                                // A failure returns early with a toast, leaving the popup open and
                                // the database untouched.
                                if (!chageFileName(formatAdapter.getItem(position).getPath(), pendingName)) {
                                    showShortToast("重命名失败");
                                    return;
                                }
                                LogUtil.e(formatAdapter.getItem(position).getPath());
                                List<Text> users = dbManager.queryTextList();
                                for (Text us : users) {
                                    // Records are matched on the item's old path, since the entity
                                    // itself is never updated.
                                    if (us.getPath().equals(formatAdapter.getItem(position).getPath())) {
                                        if (!(us.getName().equals(pendingName))) {
                                            us.setName(pendingName);
                                            // The new path is the old directory, up to and
                                            // including the last "/", plus the new name. For
                                            // example, "/x/a.mp3" renamed to "b.mp3" becomes
                                            // "/x/b.mp3".
                                            us.setPath(formatAdapter.getItem(position).getPath().substring(0, formatAdapter.getItem(position).getPath().lastIndexOf("/") + 1) + pendingName);
                                            dbManager.updateText(us);
                                        }
                                    }
                                    LogUtil.e(us.toString());
                                }
                            }
                            formatPop.dismiss();
                            mDate.clear();
                            // This reload keeps every record with this tag, without the existence
                            // check and today-only filter that getData applies.
                            List<Text> list = dbManager.queryTextList();//查询记录集合
                            if (list != null) {//判断查询的集合是否为空
                                for (Text text : list) {
                                    if (text.getCaozuo().equals(caozuo)) {
                                        mDate.add(new MyMusicCropEntity(text.getName(), text.getSize(), text.getDate(), text.getDuration(), text.getPath()));
                                    }
                                }
                            }
                            setData();
                        }
                    });
                }

            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    protected void onViewClicked() {
        binding.includeToolbar.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow opens MyMusicFormatActivity instead of finishing this screen.
                Intent intent = new Intent(MusicFormatActivity.this, MyMusicFormatActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Walks every external audio row and compares its DATA column with the scanned path. A Text
     * record is inserted only for the first match. If nothing matches, or there are no rows,
     * nothing is inserted, but getData still runs.
     */
    private void ljzmp3(String path) {
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String DATA = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                if (DATA.equals(path)) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    // DATE_MODIFIED is in seconds and Date expects milliseconds, so 1,000 seconds
                    // becomes 1,000,000.
                    long longdate = 1000 * date;
                    LogUtil.e(title + data + longdate + duration + size);
                    Text text = new Text();
                    text.setName(title);
                    // Stored as a decimal string, which getData and the comparator parse back with
                    // Long.parseLong.
                    text.setDate(String.valueOf(longdate));
                    text.setPath(data);
                    text.setDuration(duration);
                    text.setSize(size);
                    text.setCaozuo(caozuo);
                    dbManager.insertText(text);
                    // Stops at the first match, so each scan adds at most one record.
                    break;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        LogUtil.e(android.os.Process.myPid() + "," + android.os.Process.myTid());
        // getData ends by replacing the adapter, so it is posted to the UI thread rather than run
        // in the scan callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    /**
     * A directory yields 0, as does any exception, which is logged. A regular file's size comes
     * from getFileSize.
     */
    public static Long getAutoFileOrFilesSize(String filePath) {
        long size = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
            } else {
                size = getFileSize(file);//如果要获取的大小为文件，则使用此方法
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("获取文件大小," + "获取失败!");
        }


        return size;
    }

    private void scanFile(File filepath) {
        LogUtil.e(filepath.getPath());
        LogUtil.e(filepath.getAbsolutePath());
        LogUtil.e(android.os.Process.myPid() + "," + android.os.Process.myTid());
        try {
            // If starting the scan throws, the exception is swallowed and that file never produces
            // a record.
            MediaScannerConnection.scanFile(this,
                    new String[]{filepath.getAbsolutePath()},
                    null,
                    (path, uri) -> {
                        LogUtil.e(android.os.Process.myPid() + "," + android.os.Process.myTid());
                        ljzmp3(path);
                    });
        } catch (Exception e) {

        }
    }

    private void getData() {
        mDate.clear();
        // Cuts timestamps to a day. The comparator below shares it for the same purpose.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        List<Text> list = dbManager.queryTextList();//查询记录集合
        if (list != null) {//判断查询的集合是否为空
            for (Text text : list) {
                // Records whose file no longer exists are deleted whatever their tag, before the
                // tag check.
                if (!fileIsExists(text.getPath())) {
                    dbManager.deleteText(text);
                    continue;
                }
                if (text.getCaozuo().equals(caozuo)) {
                    long lt = Long.parseLong(text.getDate());
                    Date date = new Date(lt);
                    String res = sdf.format(date);
                    // A record is listed only if its yyyy-MM-dd string equals
                    // DateTimeUtil.getCurrentymd(). Records from other days stay in the table but
                    // are not shown.
                    if (res.equals(DateTimeUtil.getCurrentymd())) {
                        mDate.add(new MyMusicCropEntity(text.getName(), text.getSize(), text.getDate(), text.getDuration(), text.getPath()));
                    }
                }
            }
            LogUtil.e(list.toString());
        }
        // A single item needs no sorting. An empty list also sorts harmlessly.
        if (mDate.size() == 1) {
        } else {
            // Sorts ascending by day only. Every kept item shares today's day, so compare returns
            // 0 for all of them, and Collections.sort, being stable, keeps the database order.
            Collections.sort(mDate, new Comparator<MyMusicCropEntity>() {
                @Override
                public int compare(MyMusicCropEntity lastUpdateTime, MyMusicCropEntity lastUpdateTime2) {
                    Date vhDate = DateTimeUtil.get_symd(sdf.format(new Date(Long.parseLong(lastUpdateTime.getDate())))).getTime();
                    Date vhDate2 = DateTimeUtil.get_symd(sdf.format(new Date(Long.parseLong(lastUpdateTime2.getDate())))).getTime();
                    if (vhDate.getTime() > vhDate2.getTime()) {
                        return 1;
                    } else if (vhDate.getTime() < vhDate2.getTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        LogUtil.e(mDate.toString());
        // Reattaches a fresh adapter over the refilled list.
        initView();
    }


    /**
     * 获取指定文件大小
     */
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            // For a regular file, available() on a fresh stream reports the bytes that can be
            // read, which is its length.
            size = fis.available();
        } else {
            // A missing file is created empty and reported as size 0.
            f.createNewFile();
            LogUtil.e("获取文件大小," + "文件不存在!");
        }

        return size;
    }

    private boolean chageFileName(String oldPathName, String newFileName) {
        File f = new File(oldPathName);
        //新文件名
        String newPathName = oldPathName.substring(0, oldPathName.lastIndexOf("/") + 1) + newFileName;
        File newFile = new File(newPathName);
        // An existing target is never overwritten. False is returned in that case, and also when
        // renameTo itself fails.
        if (newFile.exists() || !f.renameTo(newFile)) return false;//同名文件已在则不覆盖
        LogUtil.e(newFile.getPath());
        return true;
    }

    /**
     * 数据加载
     */
    @Override
    protected void loadData() {

    }
}

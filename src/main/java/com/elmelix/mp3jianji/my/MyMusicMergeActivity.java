/*
 * Shows the audio rows tagged "音频合并" and lets the user share or rename each one. On start,
 * initHeaderView takes a file path from the "hb" intent extra, looks it up in the device's
 * MediaStore audio table and, if found, inserts it into the app database with this tag. It then
 * reads every database row, deletes rows whose file is gone, keeps the tagged ones newest first in
 * mDate and calls initView, which binds MyMusicCropAdapter through setData. A rename moves the
 * file, triggers a media scan, updates the database row and reloads mDate. Pull-to-refresh only
 * prunes entries whose file has vanished.
 */
package com.elmelix.mp3jianji.my;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.DBManager;
import com.elmelix.mp3jianji.MainActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.Text;
import com.elmelix.mp3jianji.databinding.MymusicMergeActivityBinding;
import com.elmelix.mp3jianji.format.FormatPop;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.ScreenUtil;
import com.elmelix.mp3jianji.util.ShareUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyMusicMergeActivity extends BaseActivity {
    MymusicMergeActivityBinding binding;
    private DBManager dbManager;
    /**
     * List shared by every adapter setData builds; clearing or pruning it is reflected on the next
     * rebind.
     */
    private List<MyMusicCropEntity> mDate = new ArrayList<>();
    private String inputName;
    /**
     * Tag written onto imported rows and compared when listing, so an import made here appears in
     * this list; the title uses the same text.
     */
    private String caozuo="音频合并";

    @Override
    protected View getLayoutRes() {
        binding = MymusicMergeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 19, 0, 0);
        // Must come before importMp3ByPath and the query below, which both use dbManager; the
        // rename handler reads it later too.
        dbManager = DBManager.getInstance(this);   // 初始化数据库连接信息
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);//是否显示返回键
        binding.includeToolbar.titleBar.setTitleText("音频合并");//设置标题文字
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));//设置标题文字颜色
        String inputPath = getIntent().getStringExtra("hb");
        // Runs before the database read so a newly imported file is already among the rows listed
        // below. A missing extra gives null, which never equals a MediaStore path string, so
        // nothing is inserted.
        importMp3ByPath(inputPath);


        List<Text> users = dbManager.queryTextList();
        //格式化 时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (users != null) {
            for (Text user : users) {
                // Rows whose file is gone are deleted from the database but may still be added to
                // mDate in this pass; the pruning loop after the sort removes them from the list.
                if (!fileIsExists(user.getPath())) {
                    dbManager.deleteText(user);
                }
                if (user.getCaozuo().equals(caozuo)) {
                    mDate.add(new MyMusicCropEntity(user.getName(), user.getSize(), user.getDate(), user.getDuration(), user.getPath()));
                }
            }
            LogUtil.e(users.toString());
        }
        //数据库内数据不唯一
        if (mDate.size() != 1) {
            // Dates are epoch-millisecond strings; each is formatted to seconds and parsed back
            // through DateTimeUtil.get_symdhm, and the later date gets -1 so it sorts first. The
            // sort is skipped only when exactly one entry exists, and a non-numeric date makes
            // Long.parseLong throw.
            Collections.sort(mDate, (b1, b2) -> {
                Date date1 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(b1.getDate())))).getTime();
                Date date2 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(b2.getDate())))).getTime();
                if (date1.getTime() > date2.getTime()) {
                    return -1;
                } else if (date1.getTime() < date2.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        }
        // Stepping i back after a removal tests again the slot the next element shifted into: with
        // [A, B] and A missing, B moves to index 0 and is tested on the following pass.
        for (int i = 0; i < mDate.size(); i++) {
            if (!fileIsExists(mDate.get(i).getPath())) {
                mDate.remove(i);
                i--;
            }
        }

        LogUtil.e(mDate.toString());
        // The list is built and bound here in initHeaderView; loadData in this class has an empty
        // body.
        initView();
    }

    /**
     * Returns true only when the path exists; a null path makes the File constructor throw and the
     * catch returns false.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        setData();
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void setData() {

        // Each call makes a fresh adapter over mDate and a fresh FormatPop, and wires the share
        // and rename buttons anew; the rename path calls it again to show reloaded data.
        MyMusicCropAdapter musicAdapter = new MyMusicCropAdapter(this, R.layout.mymusic_crop_item, mDate);
        binding.recyclerView.setAdapter(musicAdapter);
        musicAdapter.addChildClickViewIds(R.id.right_menu_1);
        musicAdapter.addChildClickViewIds(R.id.right_menu_2);
        FormatPop formatPop = new FormatPop(this);
        musicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Share sends the file at the row's current path; the other button opens the
                // rename popup with the keyboard shown for the name box.
                if (view.getId() == R.id.right_menu_1) {
                    String inputPath = musicAdapter.getItem(position).getPath();
                    ShareUtil.shareMP3(MyMusicMergeActivity.this, inputPath);
                } else if (view.getId() == R.id.right_menu_2) {
                    formatPop.showPopupWindow();
                    showInput(formatPop.binding.etGm);
                    formatPop.binding.ivReturn.setOnClickListener(view1 -> formatPop.dismiss());
                    formatPop.binding.etGm.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Kept in the field; the save button reads the EditText again.
                            inputName = s.toString();
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    // Replacing this listener on every open ties the save button to the row that
                    // was tapped last.
                    formatPop.binding.ivBc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read from the box at save time: the field may still hold an earlier rename.
                            inputName = formatPop.binding.etGm.getText().toString();
                            String currentName = musicAdapter.getItem(position).getName();
                            // The extension is everything after the last dot: "mix.mp3" with "abc"
                            // typed becomes "abc.mp3"; a name with no dot keeps all of it, so
                            // "mix" becomes "abc.mix".
                            String exteName = currentName.substring(currentName.lastIndexOf(".") + 1);
                            // inputName is empty when nothing is typed. When isEmpty rejects
                            // it, only the toast is shown.
                            if (!isEmpty(inputName)) {
                                inputName = inputName + "." + exteName;
                                // A failed rename returns early, leaving the popup open and the
                                // database and list unchanged.
                                if (!chageFileName(musicAdapter.getItem(position).getPath(), inputName)) {
                                    showShortToast("重命名失败");
                                    return;
                                }
                                LogUtil.e(musicAdapter.getItem(position).getPath());
                                List<Text> users = dbManager.queryTextList();
                                for (Text user : users) {
                                    // The adapter item still carries the old path, which
                                    // identifies the row; the stored path becomes the old
                                    // directory plus the new name, the same target chageFileName
                                    // used.
                                    if (user.getPath().equals(musicAdapter.getItem(position).getPath())) {
                                        if (!user.getName().equals(inputName)) {
                                            user.setName(inputName);
                                            user.setPath(musicAdapter.getItem(position).getPath().substring(0, musicAdapter.getItem(position).getPath().lastIndexOf("/") + 1) + inputName);
                                            dbManager.updateText(user);
                                        }
                                    }
                                    LogUtil.e(user.toString());
                                }
                                formatPop.dismiss();
                                // Reloads the tagged rows from the database to show the new name,
                                // then sorts them as on entry.
                                mDate.clear();
                                // Unlike the entry load, this pass does not check whether each
                                // file exists.
                                List<Text> users1 = dbManager.queryTextList();
                                if (users1 != null) {
                                    for (Text user : users1) {
                                        if (user.getCaozuo().equals(caozuo)) {
                                            mDate.add(new MyMusicCropEntity(user.getName(), user.getSize(), user.getDate(), user.getDuration(), user.getPath()));

                                        }
                                    }
                                }
                                // Newest first again, as on entry (to the second).
                                Collections.sort(mDate, (o1, o2) -> Long.compare(Long.parseLong(o2.getDate()) / 1000, Long.parseLong(o1.getDate()) / 1000));
                                setData();
                            } else {
                                showShortToast("请输入名称");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onViewClicked() {
        // The back arrow starts MainActivity with a plain intent rather than finishing this
        // screen.
        binding.includeToolbar.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMusicMergeActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes at once and the pruning then runs inside this callback; the
                // database is not read again, so newly added rows do not appear here.
                refreshLayout.finishRefresh();
                for (int i = 0; i < mDate.size(); i++) {
                    if (!fileIsExists(mDate.get(i).getPath())) {
                        mDate.remove(i);
                        i--;
                    }
                }
                setData();
            }
        });
    }

    /**
     * Queries every external audio entry with no filter or sort and compares each DATA path to
     * inputPath as a string; only the first match is inserted, then the loop breaks. If nothing
     * matches, no row is added.
     */
    private void importMp3ByPath(String inputPath) {

        // 获取ContentResolver
        ContentResolver contentResolver = getContentResolver();

        // 查询URI路径
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        // 查询条件
        String selection = null;

        // 排序条件
        String sortOrder = null;

        // 执行查询
        Cursor cursor = contentResolver.query(uri, null, selection, null, sortOrder);

        // moveToFirst returns false on an empty result, so the do-while body runs only when at
        // least one row exists.
        if (cursor.moveToFirst()) {
            do {
                String paths = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));//文件路径
                if (paths.equals(inputPath)) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));//文件名称
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));//文件路径
                    long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));//修改时间
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));//音频总长度
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));//文件大小（字节）
                    // MediaStore keeps DATE_MODIFIED in seconds; multiplying by 1000 stores
                    // milliseconds, the unit the sorting code parses with new Date(long). For
                    // example, 1500 seconds becomes 1500000.
                    dateModified = dateModified * 1000;
                    LogUtil.e(name + path + dateModified + duration + size);
                    Text user = new Text();
                    user.setName(name);
                    user.setDate(String.valueOf(dateModified));
                    user.setPath(path);
                    user.setDuration(duration);
                    user.setSize(size);
                    // The tag is what makes this row appear in this activity's list.
                    user.setCaozuo(caozuo);
                    dbManager.insertText(user);
                    break;
                }
            } while (cursor.moveToNext());
        }
        // Closed after the loop, whether or not a match was found.
        cursor.close();
    }

    private boolean chageFileName(String oldFile, String newname) {
        File file = new File(oldFile);
        //将要修改的文件名封装到一个file类中
        String newFilename = oldFile.substring(0, oldFile.lastIndexOf("/") + 1) + newname;
        File newFile = new File(newFilename);
        // An existing target short-circuits before renameTo, so no file is overwritten; a false
        // return from renameTo also counts as failure.
        if (newFile.exists() || !file.renameTo(newFile)) return false;//同名文件已在则不覆盖
        //修改文件名 调用的是文件类对象的renameTo方法。
        LogUtil.e(newFile.getPath());
        scanMediaFile(newFile);
        return true;
    }

    /**
     * Passes no MIME type and no callback, so the scan runs without the caller waiting on it.
     */
    private void scanMediaFile(File newFile) {
        // 使用MediaScannerConnection刷新媒体库
        MediaScannerConnection.scanFile(
                this,
                new String[]{newFile.getAbsolutePath()},
                null, // MIME类型，如果已知
                null // 扫描完成后的回调接口，通常为null
        );
    }

}

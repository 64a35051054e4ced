/*
 * Lists the app's saved audio rows tagged "录音" and lets the user share or rename each one.
 * loadData reads every Text row from DBManager and deletes rows whose file is gone. It keeps the
 * tagged rows in mDate, sorts them newest first and calls initView, which calls setData to bind a
 * MyMusicCropAdapter over mDate. A rename moves the file on disk, asks the media scanner to index
 * the new path, updates the matching database row, then rebuilds mDate from the database and
 * rebinds. Pull-to-refresh only drops entries whose file no longer exists and does not query the
 * database again.
 */
package com.elmelix.mp3jianji.my;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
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
import com.elmelix.mp3jianji.databinding.MymusicLyActivityBinding;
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
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyMusicLyActivity extends BaseActivity {
    /**
     * Tag compared with Text.getCaozuo(); only rows carrying exactly this string are listed, and
     * the page title uses the same text.
     */
    private String caozuo = "录音";
    private DBManager dbManager;
    /**
     * Holds the name typed in the rename box; the save handler appends the old extension to it to
     * form the full file name.
     */
    private String inputName;
    /**
     * Backing list given to every adapter built in setData, so clearing or pruning it changes what
     * the next bind shows.
     */
    private List<MyMusicCropEntity> mDate = new ArrayList<>();
    MymusicLyActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = MymusicLyActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, 19, 0, 0);
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);//是否显示返回键
        binding.includeToolbar.titleBar.setTitleText("录音");//设置标题文字
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));//设置标题文字颜色
        binding.includeToolbar.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow opens MainActivity with a plain intent; this activity is not
                // finished here.
                Intent intent = new Intent(MyMusicLyActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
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
        // dbManager is only assigned here, and the rename handler in setData reads it, so this
        // must have run before a save is tapped.
        dbManager = DBManager.getInstance(this);   // 初始化数据库连接信息
        List<Text> users = dbManager.queryTextList();
        //格式化 日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (users != null) {
            for (Text user : users) {
                // A row whose file is gone is deleted from the database, but this same pass may
                // still add it to mDate; the pruning loop after the sort drops it from the list.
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
            // Dates are epoch-millisecond strings; each is formatted to seconds and passed through
            // DateTimeUtil.get_symdhm before comparing. Returning -1 when b1 is later puts later
            // entries first. The sort is skipped only when exactly one entry exists, and a
            // non-numeric date makes Long.parseLong throw.
            Collections.sort(mDate, new Comparator<MyMusicCropEntity>() {
                @Override
                public int compare(MyMusicCropEntity b1, MyMusicCropEntity b2) {
                    Date date1 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(b1.getDate())))).getTime();
                    Date date2 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(b2.getDate())))).getTime();
                    if (date1.getTime() > date2.getTime()) {
                        return -1;
                    } else if (date1.getTime() < date2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        // Removing at i shifts the next element into slot i, so i-- makes the loop test that slot
        // again: for [A, B, C] with A missing, A is removed, B moves to index 0, and the next pass
        // tests B.
        for (int i = 0; i < mDate.size(); i++) {
            if (!fileIsExists(mDate.get(i).getPath())) {
                mDate.remove(i);
                i--;
            }
        }
        // initView sets the layout manager and calls setData, so the list is bound only after
        // mDate is loaded, sorted and pruned.
        initView();
    }

    @Override
    protected void setData() {
        // Each call builds a new adapter and a new FormatPop popup and registers the click
        // handlers again, so calling setData is how the screen rebinds after mDate changes.
        MyMusicCropAdapter musicAdapter = new MyMusicCropAdapter(this, R.layout.mymusic_crop_item, mDate);
        binding.recyclerView.setAdapter(musicAdapter);
        musicAdapter.addChildClickViewIds(R.id.right_menu_1);
        musicAdapter.addChildClickViewIds(R.id.right_menu_2);
        FormatPop formatPop = new FormatPop(this);
        musicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // right_menu_1 shares the file at the row's current path; right_menu_2 opens the
                // rename popup and shows the keyboard for its name box.
                if (view.getId() == R.id.right_menu_1) {

                    String inputPath = musicAdapter.getItem(position).getPath();
                    ShareUtil.shareMP3(MyMusicLyActivity.this, inputPath);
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
                            // Keeps the latest text in the field; the save button reads the box again.
                            inputName = s.toString();
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    // Setting a click listener replaces any earlier one, so the save button acts
                    // on the position of the most recently tapped row.
                    formatPop.binding.ivBc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read from the box at save time: the field may still hold an earlier rename.
                            inputName = formatPop.binding.etGm.getText().toString();
                            String currentName = musicAdapter.getItem(position).getName();
                            // Keeps the text after the last dot: "song.mp3" gives "mp3", so typing
                            // "abc" produces "abc.mp3". With no dot, lastIndexOf returns -1 and
                            // the whole name is kept, so "song" becomes "abc.song".
                            String exteName = currentName.substring(currentName.lastIndexOf(".") + 1);
                            // inputName is empty when nothing is typed. When isEmpty rejects it,
                            // only the toast is shown and nothing is renamed.
                            if (!isEmpty(inputName)) {
                                inputName = inputName + "." + exteName;
                                // On failure the popup stays open and neither the database nor
                                // mDate is touched.
                                if (!chageFileName(musicAdapter.getItem(position).getPath(), inputName)) {
                                    showShortToast("重命名失败");
                                    return;
                                }
                                LogUtil.e(musicAdapter.getItem(position).getPath());
                                List<Text> users = dbManager.queryTextList();
                                for (Text user : users) {
                                    // The adapter item still holds the old path, which is how the
                                    // database row is found; its new path is the old directory
                                    // plus inputName, the same target chageFileName built.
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

                                // Rebuilds mDate from the database so the renamed row shows its
                                // new name and path, then sorts it as on entry.
                                mDate.clear();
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
                                // This reload keeps every tagged row without checking whether each
                                // file exists.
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
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is closed straight away; the pruning below then runs inside
                // this callback.
                refreshLayout.finishRefresh();
                // Uses the same index step-back as loadData; rows added to the database since
                // entry are not picked up.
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
     * Returns true only when the path exists; a null path makes the File constructor throw, which
     * the catch turns into false.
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

    private boolean chageFileName(String oldFile, String newname) {
        File file = new File(oldFile);
        //将要修改的文件名封装到一个file类中
        String newFilename = oldFile.substring(0, oldFile.lastIndexOf("/") + 1) + newname;
        File newFile = new File(newFilename);
        // The exists check comes first, so renameTo is not even tried when the target is present;
        // renameTo itself reports failure by returning false.
        if (newFile.exists() || !file.renameTo(newFile)) return false;//同名文件已在则不覆盖
        //修改文件名 调用的是文件类对象的renameTo方法。
        LogUtil.e(newFile.getPath());
        // Only a successful rename reaches the scan, so the media library learns of the new path.
        scanMediaFile(newFile);
        return true;
    }

    /**
     * Passes no MIME type and no completion callback, so the caller does not wait for the scan.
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

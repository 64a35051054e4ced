/*
 * Shows the greenDAO Text rows tagged with this screen's operation as a list. On creation it first
 * stores a row for the file passed in from the media store. It then deletes rows whose file is
 * gone, collects the tagged rows into mDate, sorts them newest first and binds them through
 * setData. mDate is the one list every step shares: refresh and rename change it in place and then
 * call setData, which builds a new adapter over it. Renaming moves the file within its folder,
 * rewrites the matching rows' name and path, and reloads the list from the table.
 */
package com.elmelix.mp3jianji.my;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.DBManager;
import com.elmelix.mp3jianji.MainActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.Text;
import com.elmelix.mp3jianji.databinding.MymusicCropActivityBinding;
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

/**
 * Lists files tagged "音频裁剪", newest first. On entry it records the file passed in the "cropPath"
 * extra (an .mp3 cut or an .mp4 export), then offers share and rename actions.
 */
public class MyMusicCropActivity extends BaseActivity {

    MymusicCropActivityBinding binding;
    /**
     * Backing list for the adapter; the entry path, refresh and rename all change this same list
     * before calling setData.
     */
    List<MyMusicCropEntity> mDate = new ArrayList<>();
    DBManager dbManager;
    /**
     * Tag compared exactly with Text.caozuo, both when rows are stored here and when they are
     * listed.
     */
    String caozuo = "音频裁剪";
    /**
     * Typed rename text; the save handler rewrites it with the extension appended, so after a save
     * it holds a full file name.
     */
    String newName;
    @Override
    protected View getLayoutRes() {
        // The other methods read binding, so it must be set here before they run.
        binding = MymusicCropActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar,0,19,0,0);
        dbManager = DBManager.getInstance(this);
        binding.includeToolbar.titleBar.setBackDrawable(R.mipmap.ic_selmusic_return);
        binding.includeToolbar.titleBar.setBackgroundColor(getResources().getColor(R.color.tabbj));
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setTitleText("音频裁剪");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));

        Intent cropIntent = getIntent();
        String cropPath = cropIntent.getStringExtra("cropPath");
        // Without a cropPath nothing is inserted, and only the rows already stored are listed.
        if (!isEmpty(cropPath)){
            // An .mp4 export is indexed only as video; everything else is looked up as audio.
            String extension = cropPath.substring(cropPath.lastIndexOf(".") + 1);
            LogUtil.e(cropPath);
            // The comparison is case-sensitive, so "MP4" is looked up as audio. A path with no dot
            // yields the whole path as the extension, which is also looked up as audio.
            if (extension.equals("mp4")){
                insertFromMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cropPath);
            }else {
                insertFromMediaStore(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cropPath);
            }
        }

        // A row whose file is gone is deleted from the table. A tagged one is still added to mDate
        // here and is only dropped by the loop further down.
        List<Text> queryTextList = dbManager.queryTextList();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (queryTextList!=null){
            for (Text t:queryTextList) {
                if (!fileIsExists(t.getPath())){
                    dbManager.deleteText(t);
                }
                if (t.getCaozuo().equals(caozuo)){
                    mDate.add(new MyMusicCropEntity(t.getName(),t.getSize(),t.getDate(),t.getDuration(),t.getPath()));
                }
            }
            LogUtil.e(queryTextList.toString());
        }
        // A single entry needs no sorting, and sorting an empty list does nothing.
        if (mDate.size()!=1){
            Collections.sort(mDate, new Comparator<MyMusicCropEntity>() {
                @Override
                public int compare(MyMusicCropEntity o1, MyMusicCropEntity o2) {
                    // The stored text is epoch milliseconds. It is parsed, formatted as yyyy-MM-dd
                    // HH:mm:ss and passed to DateTimeUtil.get_symdhm, and the time of that result
                    // is what gets compared. A non-numeric date throws here.
                    Date date1 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(o1.getDate())))).getTime();
                    Date date2 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(o2.getDate())))).getTime();
                    // The later time sorts first: with date1 at 5000 ms and date2 at 3000 ms this
                    // returns -1, so o1 goes ahead of o2.
                    if (date1.getTime() > date2.getTime()){
                        return -1;
                    }else if (date1.getTime() < date2.getTime()){
                        return 1;
                    }
                    return 0;
                }
            });
        }
        // Stepping i back after a removal keeps the next entry from being skipped. With [missing,
        // b], removing index 0 moves b to index 0, and i goes to -1 and then back to 0.
        for (int i = 0;i<mDate.size();i++){
            if (!fileIsExists(mDate.get(i).getPath())){
                mDate.remove(i);
                i--;
            }
        }
        LogUtil.e(mDate.toString());
        initView();
    }

    /**
     * A null path makes the File constructor throw, which is caught and reported as false, so only
     * an existing file gives true.
     */
    private boolean fileIsExists(String path){
        try{
            File f=new File(path);
            if(f.exists()){
                return true;
            }
        }catch (Exception e) {
            return false;
        }

        return false;
    }
    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        setData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void setData() {
        // Each call builds a new adapter over the same mDate list and attaches its child-click
        // handlers again.
        MyMusicCropAdapter adapter = new MyMusicCropAdapter(this,R.layout.mymusic_crop_item,mDate);
        binding.recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.right_menu_1);
        adapter.addChildClickViewIds(R.id.right_menu_2);
        FormatPop formatPop = new FormatPop(this);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.right_menu_1){
                // The path is read from the adapter at click time, from the row that was tapped.
                String cropPath = adapter.getItem(position).getPath();
                ShareUtil.shareMP3(this,cropPath);

            }else if (view.getId() == R.id.right_menu_2){
                // Rename opens the pop and brings up the keyboard on its name box.
                formatPop.showPopupWindow();
                showInput(formatPop.binding.etGm);
                // The return icon only closes the pop, and nothing typed is saved.
                formatPop.binding.ivReturn.setOnClickListener(v->{
                    formatPop.dismiss();
                });
                formatPop.binding.etGm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The latest typed text is kept in a field; save reads the box again.
                        newName = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                formatPop.binding.ivBc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read from the box at save time: the field may still hold an earlier rename.
                        newName = formatPop.binding.etGm.getText().toString();
                        // The extension comes from the current name, so it is kept: renaming
                        // "cut.mp3" with "new" gives "new.mp3".
                        String endString = adapter.getItem(position).getName().substring(adapter.getItem(position).getName().lastIndexOf(".") + 1);
                        // An empty name saves nothing and asks for a name, leaving the pop open.
                        if (!isEmpty(newName)){
                            newName = newName+ "." + endString;
                            // A failed rename leaves the table and the list unchanged and keeps
                            // the pop open.
                            if (!chageFileName(adapter.getItem(position).getPath(),newName)){
                                showShortToast("重命名失败");
                                return;
                            }
                            LogUtil.e(adapter.getItem(position).getPath());
                            // Each row with the old path gets the new name and a path in the same
                            // folder. A row already named newName is left as it is.
                            List<Text> texts = dbManager.queryTextList();
                            for (Text t:texts) {
                                if (t.getPath().equals(adapter.getItem(position).getPath())){
                                    if (!t.getName().equals(newName)){
                                        t.setName(newName);
                                        t.setPath(adapter.getItem(position).getPath().substring(0,adapter.getItem(position).getPath().lastIndexOf("/") + 1)+newName);
                                        dbManager.updateText(t);
                                    }
                                }
                                LogUtil.e(t.toString());
                            }
                            formatPop.dismiss();
                            // The list is rebuilt from the table without the existence check done
                            // on entry, then rebound by setData.
                            mDate.clear();
                            List<Text> queryTextList = dbManager.queryTextList();
                            if (queryTextList!=null){
                                for (Text t:queryTextList) {
                                    if (t.getCaozuo().equals(caozuo)){
                                        mDate.add(new MyMusicCropEntity(t.getName(),t.getSize(),t.getDate(),t.getDuration(),t.getPath()));
                                    }
                                }
                            }
                            // Newest first again, as on entry (to the second).
                            Collections.sort(mDate, (o1, o2) -> Long.compare(Long.parseLong(o2.getDate()) / 1000, Long.parseLong(o1.getDate()) / 1000));
                            setData();
                        }else {
                            showShortToast("请输入名称");
                        }
                    }
                });
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onViewClicked() {
        // The back button starts MainActivity with a new intent and does not finish this screen.
        binding.includeToolbar.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(MyMusicCropActivity.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator is stopped at once. The list then drops entries whose file is
                // gone and is rebound.
                refreshLayout.finishRefresh();
                for (int i = 0;i<mDate.size();i++){
                    if (!fileIsExists(mDate.get(i).getPath())){
                        mDate.remove(i);
                        i--;
                    }
                }
                setData();
            }
        });
    }

    /**
     * Scans every row of the given table (audio or video) and compares the DATA column with the path
     * exactly. Only the first match is stored, tagged with this screen's operation, and no match
     * stores nothing. The column names are the same in both tables.
     */
    private void insertFromMediaStore(Uri contentUri, String oldPath) {
        Cursor cursor = getContentResolver().query(
                contentUri,
                null,
                null,
                null,
                null

        );
        // An empty table makes moveToFirst false, so no row is read and nothing is stored.
        if (cursor.moveToFirst()) {
            do {
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (filePath.equals(oldPath)){
                    // 歌名
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    // 文件路径
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    // 修改时间
                    long createDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED));
                    // 时长
                    int durationMs = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION));
                    // 大小
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                    // DATE_MODIFIED is in seconds, but the list parses the stored date as
                    // milliseconds, so 1234 s is stored as the text "1234000".
                    long milliseconds = createDate * 1000;
                    LogUtil.e(title+path+milliseconds+durationMs+size);
                    Text t = new Text();
                    t.setName(title);
                    t.setDate(String.valueOf(milliseconds));
                    t.setPath(path);
                    t.setDuration(durationMs);
                    t.setSize(size);
                    t.setCaozuo(caozuo);
                    dbManager.insertText(t);

                    break;
                }

            } while (cursor.moveToNext());
        }
        // The cursor is closed after the loop, also when a match ends the loop early.
        cursor.close();
    }

    final boolean chageFileName(String oldPath,String newName){
        File from = new File(oldPath);
        // The target stays in the old file's folder: "/a/b/cut.mp3" with "new.mp3" becomes
        // "/a/b/new.mp3".
        String newPathName = oldPath.substring(0,oldPath.lastIndexOf("/") + 1)+newName;
        File to = new File(newPathName);
        if (to.exists() || !from.renameTo(to)) return false;//同名文件已在则不覆盖
        LogUtil.e(to.getPath());
        // Asks the media scanner to index the new path. The scan runs asynchronously and nothing
        // here waits for it.
        scanMediaFile(to);
        return true;
    }
    private void scanMediaFile(File file) {
        // 扫描文件并更新媒体库
        MediaScannerConnection.scanFile(this,
                new String[]{file.getAbsolutePath()},
                null,
                null);
    }
}

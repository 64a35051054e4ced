/*
 * Lists the audio files stored in the database under the "格式转换" operation tag, newest first, with
 * share and rename actions for each row. initHeaderView loads the rows, deletes database entries
 * whose files are gone, sorts and prunes the list, and then initView and setData show it.
 * Separately, loadData sets up the InsertAD2 instance. The list mDate is the state shared by the
 * adapter, the rename dialog and pull-to-refresh, and each path that changes it calls setData to
 * build a fresh adapter. A rename changes the file on disk first, then the database rows that
 * pointed at the old path, then the media store.
 */
package com.elmelix.mp3jianji.my;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.elmelix.mp3jianji.BaseActivity;
import com.elmelix.mp3jianji.DBManager;
import com.elmelix.mp3jianji.MainActivity;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.Text;
import com.elmelix.mp3jianji.ad.InsertAD2;
import com.elmelix.mp3jianji.databinding.MymusicDrawActivityBinding;
import com.elmelix.mp3jianji.format.FormatPop;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.PackageUtil;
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

public class MyMusicFormatActivity extends BaseActivity {

    MymusicDrawActivityBinding binding;
    /**
     * Rows on screen. Every path that edits this list then calls setData, which builds a new
     * adapter from it.
     */
    private List<MyMusicCropEntity> mDate = new ArrayList<>();
    private DBManager dbManager;
    /**
     * Only database rows with this caozuo value are listed, both on entry and after a rename.
     */
    private String caozuo = "格式转换";
    private  InsertAD2 insertAD2;
    private String newName;
    @Override
    protected View getLayoutRes() {
        binding = MymusicDrawActivityBinding.inflate(getLayoutInflater());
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
        binding.includeToolbar.titleBar.setTitleText("格式转换");
        binding.includeToolbar.titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        // A row whose file is missing is deleted from the database, yet in the same pass it is
        // still added to mDate if its tag matches; the pruning loop below drops it from the list.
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
        // Orders newest first. Each stored millisecond value is formatted to "yyyy-MM-dd HH:mm:ss"
        // text and parsed back by DateTimeUtil before comparing. A date that is not a number makes
        // Long.parseLong throw.
        if (mDate.size()!=1){
            Collections.sort(mDate, new Comparator<MyMusicCropEntity>() {
                @Override
                public int compare(MyMusicCropEntity o1, MyMusicCropEntity o2) {
                    Date date1 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(o1.getDate())))).getTime();
                    Date date2 = DateTimeUtil.get_symdhm(sdf.format(new Date(Long.parseLong(o2.getDate())))).getTime();
                    if (date1.getTime() > date2.getTime()){
                        return -1;
                    }else if (date1.getTime() < date2.getTime()){
                        return 1;
                    }
                    return 0;
                }
            });
        }
        // After a removal, i steps back so the element that moved into slot i is checked too. With
        // [A missing, B missing], both are removed, the second also at index 0.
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
     * False covers both a missing file and a path the File constructor rejects, such as null.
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
        initAd();
    }

    private void initAd() {

        // The slot depends on the build's channel name: "huawei" gets one slot id, and every other
        // channel gets the general one.
        String name = PackageUtil.getChannel(MyMusicFormatActivity.this);
        String slot;
        if (name.equals("huawei")) {
            slot = "50998";//华为变现代码
        }else {
            slot = "50995";//通用代码
        }
        insertAD2 = new InsertAD2(MyMusicFormatActivity.this, slot);

    }

    @Override
    protected void setData() {
        MyMusicCropAdapter adapter = new MyMusicCropAdapter(this,R.layout.mymusic_crop_item,mDate);
        binding.recyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.right_menu_1);
        adapter.addChildClickViewIds(R.id.right_menu_2);
        // One popup per adapter, shared by all rows. Each rename tap shows it again and rebinds
        // the save button to that tap's row index i.
        FormatPop formatPop = new FormatPop(this);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.right_menu_1){
                    String cropPath = adapter.getItem(i).getPath();
                    ShareUtil.shareMP3(MyMusicFormatActivity.this,cropPath);

                }else if (view.getId() == R.id.right_menu_2){
                    formatPop.showPopupWindow();
                    showInput(formatPop.binding.etGm);
                    formatPop.binding.ivReturn.setOnClickListener(v->{
                        formatPop.dismiss();
                    });
                    formatPop.binding.etGm.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                            // The extension comes from the displayed name: "song.mp3" with "clip"
                            // typed gives "clip.mp3".
                            String endString = adapter.getItem(i).getName().substring(adapter.getItem(i).getName().lastIndexOf(".") + 1);
                            if (!isEmpty(newName)){
                                newName = newName+ "." + endString;
                                // The disk rename comes first. If it fails, the database and the
                                // list stay as they were and the popup stays open.
                                if (!chageFileName(adapter.getItem(i).getPath(),newName)){
                                    showShortToast("重命名失败");
                                    return;
                                }
                                LogUtil.e(adapter.getItem(i).getPath());
                                // The adapter item still holds the old path here, so rows are
                                // matched on it. A matched row at "/sdcard/a/song.mp3" becomes
                                // "/sdcard/a/clip.mp3" with the name "clip.mp3".
                                List<Text> texts = dbManager.queryTextList();
                                for (Text t:texts) {
                                    if (t.getPath().equals(adapter.getItem(i).getPath())){
                                        if (!t.getName().equals(newName)){
                                            t.setName(newName);
                                            t.setPath(adapter.getItem(i).getPath().substring(0,adapter.getItem(i).getPath().lastIndexOf("/") + 1)+newName);
                                            dbManager.updateText(t);
                                        }
                                    }
                                    LogUtil.e(t.toString());
                                }
                                formatPop.dismiss();
                                // The list is rebuilt from the database instead of being edited in
                                // place, so the renamed entry shows its new name and path.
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
            }
        });
    }

    @Override
    protected void onViewClicked() {
        binding.includeToolbar.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow opens MainActivity rather than finishing this screen.
                Intent mainIntent = new Intent(MyMusicFormatActivity.this, MainActivity.class);
                startActivity(mainIntent);
            }
        });
        binding.sx.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed immediately. The refresh only drops entries whose files
                // vanished and rebuilds the adapter, without reading the database again.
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
     * Renames within the same directory. Without a "/" in the path the target is the bare new
     * name. The media store is then rescanned for the new file. Returns false when the file could
     * not be renamed.
     */
    private boolean chageFileName(String oldPath,String newName){
        File from = new File(oldPath);
        String newPathName = oldPath.substring(0,oldPath.lastIndexOf("/") + 1)+newName;
        File to = new File(newPathName);
        if (to.exists() || !from.renameTo(to)) return false;//同名文件已在则不覆盖
        LogUtil.e(to.getPath());
        scanMediaFile(to);
        return true;
    }
    /**
     * Hands the path to the media scanner without MIME types or a callback, so the scan finishes
     * in the background after this method returns.
     */
    private void scanMediaFile(File file) {
        // 扫描文件并更新媒体库
        MediaScannerConnection.scanFile(this,
                new String[]{file.getAbsolutePath()},
                null,
                null);
    }
}

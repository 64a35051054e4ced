/*
 * Draws the TYPE_DATA rows of ListAdapter from VideoEntity items and turns a tap on a row's use
 * icon into an audio extraction. A tap shows a progress dialog and makes sure Music/song exists.
 * It then runs ffmpeg on a background thread and, back on the main thread, either has the new mp3
 * scanned and opens MyMusicDrawActivity with its path, or closes the dialog with a failure toast.
 * The activity calls stop from onStop to close whatever dialog is left showing.
 */
package com.elmelix.mp3jianji.draw;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elmelix.mp3jianji.R;
import com.elmelix.mp3jianji.ad.ListAdapter;
import com.elmelix.mp3jianji.my.MyMusicDrawActivity;
import com.elmelix.mp3jianji.selmusic.LocMusicUtils;
import com.elmelix.mp3jianji.util.DateTimeUtil;
import com.elmelix.mp3jianji.util.LogUtil;
import com.elmelix.mp3jianji.util.ToastUtil;
import com.elmelix.mp3jianji.widget.dialog.MyProgressDialog;
import com.luck.picture.lib.thread.PictureThreadUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

public class VideoListAdapter extends BaseItemProvider<Object> {

    private Context mContext;
    /**
     * Rebuilt on every convert, so it always holds the dialog made for the most recently bound
     * row, and stop closes only that one.
     */
    private MyProgressDialog myProgressDialog;

    public VideoListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType() {
        return ListAdapter.TYPE_DATA;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_item;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {
        VideoEntity item = (VideoEntity) data;
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_date, LocMusicUtils.formatDate(item.getDate()));
        holder.setText(R.id.tv_duration, LocMusicUtils.formatTime(item.getDuration()));
        holder.setText(R.id.tv_size, Formatter.formatFileSize(mContext, item.getSize()));
        myProgressDialog = new MyProgressDialog(mContext, "正在提取音乐，请稍等…");
        ImageView iv_use = holder.getView(R.id.iv_use);
        iv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time and held in a local, so the callback below
                // dismisses the dialog that was shown even if later binds replace the field.
                MyProgressDialog dialog = myProgressDialog;
                dialog.show();
                addFile();
                String filePath = item.getPath();
                String currentTimestamp = DateTimeUtil.getCurrentTimeTimestamp();
                // The output name is the source name without its extension, an underscore, the
                // timestamp and .mp3, so clip.mp4 becomes clip_ followed by the timestamp and
                // .mp3. A name with no dot makes substring(0, -1) throw.
                String musicName = item.getName().substring(0, item.getName().lastIndexOf(".")) + "_" + currentTimestamp + ".mp3";
                // ffmpeg runs off the main thread; its exit code and the output file decide, back on
                // the main thread, whether the list opens or the dialog closes with a failure toast.
                new Thread(() -> {
                    // The exit code is read only after runCommand returns, and 0 is treated as
                    // success.
                    int code = RxFFmpegInvoke.getInstance().runCommand(VideoListAdapter.getMusicGs2(filePath, musicName), null);
                    String drawPath = Environment.getExternalStorageDirectory() + "/Music/song/" + musicName;
                    File musicFile = new File(drawPath);
                    PictureThreadUtils.runOnUiThread(() -> {
                        if (code == 0 && musicFile.isFile()) {
                            scanAndOpenDraw(musicFile, drawPath);
                        } else {
                            dialog.dismiss();
                            ToastUtil.showShortToast("提取失败");
                        }
                    });
                }).start();
            }
        });

    }

    /**
     * Registers the new file with the media scanner. Only in the scan's completion callback does
     * it open MyMusicDrawActivity with the file path as drawPath, so the next screen starts once
     * the scan is done. The progress dialog is not closed here; it stays until stop() runs.
     * Exceptions thrown while starting the scan are caught and dropped.
     */
    private void scanAndOpenDraw(File musicFile, String drawPath) {
        try {
            MediaScannerConnection.scanFile(mContext, new String[]{musicFile.getAbsolutePath()}, null, (path, uri) -> {
                LogUtil.e(path);
                Intent intent = new Intent(mContext, MyMusicDrawActivity.class);
                intent.putExtra("drawPath", drawPath);
                mContext.startActivity(intent);
            });
        } catch (Exception e) {
        }


    }

    /**
     * 生成从文件中提取音频的命令
     *
     * @param path 源文件路径
     * @param name 输出文件名，保存在 Music/song 下
     */
    public static String[] getMusicGs(String path, String name) {
        // Gives the same argument list as MusicDrawActivity.getMusicGs: audio streams only, best
        // VBR quality, written under Music/song.
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(path);
        cmdList.append("-q:a");
        cmdList.append("0");
        cmdList.append("-map");
        cmdList.append("a");
        cmdList.append(Environment.getExternalStorageDirectory() + "/Music/song/" + name);
        return cmdList.build();
    }

    /**
     * Forces the mp3 muxer with -f mp3 and drops video with -vn, so the output is mp3 whatever the
     * name's extension. This is the builder the click handler uses.
     */
    public static String[] getMusicGs2(String path, String name) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.append("-i");
        cmdList.append(path);
        cmdList.append("-f");
        cmdList.append("mp3");
        cmdList.append("-vn");
        cmdList.append(Environment.getExternalStorageDirectory() + "/Music/song/" + name);
        return cmdList.build();
    }

    /**
     * Does nothing when no row has been bound yet or the latest dialog is already hidden.
     */
    public void stop() {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    /**
     * 确保SD卡目录下的Music/song文件夹存在
     */
    private void addFile() {
        // mkdirs also creates a missing Music folder. A failure is only logged, so ffmpeg still
        // runs, and the exit-code and isFile check afterwards decides the outcome.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Music/song";
        File songDir = new File(dir);
        if (!songDir.exists()) {
            if (songDir.mkdirs()) {
                LogUtil.e("文件夹创建成功");
            } else {
                LogUtil.e("文件夹创建失败");
            }
        }
    }



}

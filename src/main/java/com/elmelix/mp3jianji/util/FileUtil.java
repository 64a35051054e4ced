/*
 * Returns the cache subdirectory "compress", creating it on first use, as an absolute path ending
 * in "/" so a file name can be appended directly.
 */
package com.elmelix.mp3jianji.util;

import android.content.Context;

import java.io.File;

/**
 * 文件目录
 */
public class FileUtil {

    /**
     * 压缩图片的目录（应用缓存下的compress），以"/"结尾
     */
    public static String getCompressPicDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}

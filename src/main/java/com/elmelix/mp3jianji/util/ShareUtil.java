/*
 * Shares an audio file through the system chooser as a content URI.
 */
package com.elmelix.mp3jianji.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 分享
 */
public class ShareUtil {

    private static final String AUTHORITY = "com.elmelix.mp3jianji.fileprovider";

    /**
     * 通过系统选择器分享音频文件
     */
    public static void shareMP3(Activity activity, String path) {
        // AUTHORITY must match the FileProvider declared in the manifest, and the file must lie
        // under its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}

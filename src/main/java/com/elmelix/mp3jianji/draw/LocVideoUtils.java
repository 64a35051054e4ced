/*
 * Reads every row of the shared MediaStore video collection into VideoEntity objects. Also offers
 * small formatters that turn a millisecond count into m:ss or m:ss.mmm text, and a millisecond
 * string into a yyyy-MM-dd date.
 */
package com.elmelix.mp3jianji.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Results live in static fields, so each getVideos call overwrites the shared row fields and
 * replaces list. Callers holding an earlier list keep that old instance.
 */
public class LocVideoUtils {
    public static VideoEntity videoEntity;
    public static List<VideoEntity> list;
    private static long size;
    private static String name;
    private static long time;
    private static String singer;
    private static int duration;
    private static long albumId;
    private static String path;

    /**
     * Queries external video media with no projection, filter or sort, so all columns come back in
     * the provider's order. A null cursor yields an empty list. A missing column makes
     * getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public static List<VideoEntity> getVideos(Context context) {
        list = new ArrayList<>();
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                videoEntity = new VideoEntity();
                name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                time = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                // 秒转毫秒
                time = time * 1000;
                videoEntity.setName(name);
                // The date is stored as millisecond text, the form formatDate later reads back
                // with Long.parseLong.
                videoEntity.setDate(String.valueOf(time));
                videoEntity.setPath(path);
                videoEntity.setDuration(duration);
                videoEntity.setSize(size);
                list.add(videoEntity);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * 格式化时间， ms -> min:sec
     *
     * @param duration 需要格式化的时间
     * @return 格式化好的时间
     */
    public static String formatTime(int duration) {
        // Integer division drops the milliseconds: 65432 ms becomes 65 s, that is 1 minute and 5
        // seconds, padded to 1:05. Minutes are not capped at 59, so 3725000 ms gives 62:05.
        duration = duration / 1000;
        int sec = duration % 60;
        if (sec < 10) {
            return (duration / 60) + ":0" + sec;
        } else {
            return (duration / 60) + ":" + sec;
        }
    }

    public static String formatTime2(int duration) {
        int seconds = duration / 1000;
        int sec = seconds % 60;
        if (sec < 10) {
            // Uses the same minute and second split as formatTime, then appends the leftover
            // milliseconds, so 65432 gives 1:05.432.
            return (seconds / 60) + ":0" + sec + "." + unitFormat2(duration % 1000);
        } else {
            return (seconds / 60) + ":" + sec + "." + unitFormat2(duration % 1000);
        }
    }


    /**
     * 格式化时间
     */
    public static String unitFormat2(int i) {
        String retStr = null;
        // Pads 0 to 99 to three digits, so 7 becomes 007 and 42 becomes 042. Values of 100 and up,
        // and negatives, pass through unpadded.
        if ((i >= 0 && i < 10) || (i >= 10 && i < 100)) {
            retStr = (i < 10 ? "00" : "0") + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 格式化日期
     */
    public static String formatDate(String date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formats in the device's default time zone; a non-numeric string throws
        // NumberFormatException.
        return simpleDateFormat.format(new Date(Long.parseLong(date)));
    }
}

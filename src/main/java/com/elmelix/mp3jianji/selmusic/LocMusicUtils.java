/*
 * Scans external audio through MediaStore into a list of Song objects, and formats durations,
 * millisecond times and dates for display. getmusic keeps only files over 800000 bytes and strips
 * the first '-' segment from display names. Row values pass through static fields, and song and
 * list are static and replaced on each scan. The last row read and the last list built stay
 * readable after the call, and overlapping scans would share them. The format methods depend only
 * on their arguments; the list adapters call formatDate and formatTime from here.
 */
package com.elmelix.mp3jianji.selmusic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocMusicUtils {
    /**
     * 当前歌曲
     */
    public static Song song;
    public static List<Song> list;
    /**
     * 歌曲作者
     */
    private static String singer;
    /**
     * 歌曲名
     */
    private static String name;
    /**
     * 时长
     */
    private static int duration;
    /**
     * 歌曲路径
     */
    private static String path;
    /**
     * 专辑id
     */
    private static long albumId;
    /**
     * 添加时间
     */
    private static long time;
    /**
     * 大小
     */
    private static long size;
    /**
     * Returns a new list on each call. The list is empty if the query gives no cursor or no row
     * passes the size filter; getColumnIndexOrThrow throws if a column is absent.
     */
    public static List<Song> getmusic(Context context) {
        list = new ArrayList<Song>();
        ContentResolver contentResolver = context.getContentResolver();
        //查询所有本地音乐
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                song = new Song();
                //音乐名字
                name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                //添加时间
                time = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATE_MODIFIED));
                //歌手
                //获取歌手
                singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                //路径
                //获取路径
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                //获取长度
                duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                //获取大小
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                //获取专辑id
                albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                // DATE_MODIFIED is in seconds; multiplying by 1000 gives the milliseconds that
                // formatDate hands to Date, e.g. 1600000000 becomes 1600000000000.
                time *= 1000;
                song.setName(name);
                // Stored as a decimal string of that millisecond value, which formatDate parses
                // back with Long.parseLong.
                song.setDate(String.valueOf(time));
                song.setPath(path);
                song.setDuration(duration);
                song.setSize(size);

                //扫面歌曲时,适当过滤 可用文件....
                if (size > 800000) {
                    //歌曲'-'连接歌手名
                    if (name.contains("-")) {
                        // Text before the first '-' goes to singer, which Song never receives. The
                        // rest becomes the name, so "A-B.mp3" shows as "B.mp3" and "A-B-C.mp3" as
                        // "B-C.mp3".
                        String[] parts = name.split("-");
                        singer = parts[0];
                        name = name.substring(name.indexOf("-") + 1);
                        song.setName(name);
                    }
                    // Rows of 800000 bytes or less never reach the list, though song is still
                    // reassigned for them.
                    list.add(song);
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 格式化时间
     *
     * @param time 毫秒值
     * @return 00:00
     */
    public static String formatTime(int time) {
        //将毫秒化为秒
        int sum = time / 1000;
        //秒数
        int s = sum % 60;
        // Minutes are not padded, and seconds get a leading zero below 10: 65000 ms gives "1:05",
        // and 600000 gives "10:00".
        if (s < 10) {
            //'/'整除, '%'取余
            return sum / 60 + ":0" + s;
        } else {
            return sum / 60 + ":" + s;
        }
    }

    /**
     * 格式化时间
     *
     * @param time 毫秒值
     */
    public static String formatTime2(int time) {
        // Minutes are padded to two digits. 65250 ms gives "01:05.250", and 65050 gives
        // "01:05.050".
        int sum = time / 1000;
        // sum / 60 is whole minutes; above 99 minutes unitFormat3 yields more digits, so 6000000
        // ms gives "100:00.000".
        String m = unitFormat3(sum / 60);
        int s = sum % 60;
        if (s < 10) {
            // time % 1000 is the leftover milliseconds, padded to three digits by unitFormat2.
            return m + ":0" + s + "." + unitFormat2(time % 1000);
        } else {
            return m + ":" + s + "." + unitFormat2(time % 1000);
        }
    }

    /**
     * Pads milliseconds to three digits: 5 gives "005", 50 gives "050"; 100 and up are unchanged.
     */
    public static String unitFormat2(int i) {
        String retStr = null;
        // The two ranges together cover 0 to 99; negative values take the else branch and are not
        // padded, so -5 gives "-5".
        if ((i >= 0 && i < 10) || (i >= 10 && i < 100)) {
            retStr = (i < 10 ? "00" : "0") + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Pads to at least two digits: 7 gives "07" and 12 gives "12"; any value below 10 gets a
     * leading "0".
     */
    public static String unitFormat3(int i) {
        String retStr = null;
        if (i >= 10) {
            retStr = "" + i;
        } else {
            retStr = "0" + i;
        }
        return retStr;
    }

    /**
     * Reads date as epoch milliseconds and formats it as year-month-day in the default time zone;
     * a non-numeric string throws NumberFormatException. A new SimpleDateFormat per call means no
     * formatter instance is shared between callers.
     */
    public static String formatDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date(Long.parseLong(date));
        return simpleDateFormat.format(date1);
    }
}

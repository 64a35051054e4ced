/*
 * Makes a scaled, size-limited copy of an image file and returns the copy's path. Only paths
 * ending in one of eight exact extensions are accepted, so a mixed-case ".Jpg" returns "". The
 * copy is named after the current millisecond, keeps the source extension, and goes into
 * FileUtil's compress directory. ImageFactory first loads the bitmap within maxWidth and
 * maxHeight, then writes it limited to maxSize. Any out-of-memory or IO failure yields "", and the
 * bitmap is recycled either way.
 */
package com.elmelix.mp3jianji.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * 图片压缩
 */

public class CompressImgUtil {

    /**
     * @param path      文件路径
     * @param maxWidth  图片显示最大宽度
     * @param maxHeight 图片显示最大高度
     * @param maxSize   需要图片文件最大大小
     * @return 压缩后的文件路径，失败返回空字符串
     */
    public static String compressImg(Context context, final String path, int maxWidth, int maxHeight, int maxSize) {
        String png = ".png", pngUpper = ".PNG", jpg = ".jpg", jpgUpper = ".JPG",
                jpegUpper = ".JPEG", jpeg = ".jpeg", webp = ".webp", webpUpper = ".WEBP";

        if (path != null && (path.endsWith(png) || path.endsWith(pngUpper) || path.endsWith(jpg) || path.endsWith(jpgUpper) || path.endsWith(jpegUpper) || path.endsWith(jpeg) || path.endsWith(webp) || path.endsWith(webpUpper))) {
            String endFix = "jpg", newPath = "";
            Bitmap bmp = null;
            try {
                // The text after the last dot becomes the format passed to the writer, so
                // "a.b.JPG" yields "JPG" with its case kept.
                String[] arr = path.split("\\.");
                if (arr.length > 0) {
                    //图片格式
                    endFix = arr[arr.length - 1];
                }
                //图片名称
                String fileName = System.currentTimeMillis() + "." + endFix;

                newPath = FileUtil.getCompressPicDirectory(context) + fileName;
                bmp = ImageFactory.getImage(path, maxWidth, maxHeight);
                ImageFactory.compressAndGenImage(bmp, newPath, maxSize, endFix);
            } catch (OutOfMemoryError | IOException e) {
                e.printStackTrace();
                newPath = "";
            } finally {
                // Runs on success and failure alike, so the decoded bitmap's memory is released
                // once the copy is written or abandoned.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                System.gc();
            }
            return newPath;
        }
        return "";
    }
}

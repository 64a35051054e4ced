/*
 * Scales images down while decoding them and re-encodes them to a file under a size limit.
 * getImage decodes a file at a reduced power-of-two sample size and may return null. Its result
 * can go straight to compressAndGenImage, which turns null into an IOException.
 * compressAndGenImage picks the format from the extension, lowers quality in memory until the size
 * fits, and writes the final bytes once.
 */
package com.elmelix.mp3jianji.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放与压缩
 */
public class ImageFactory {

    /**
     * 按最大宽高采样读取图片（采样率为2的幂），读取失败返回null
     */
    public static Bitmap getImage(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels. If the file
        // can't be read, both are set to -1 and the loop below keeps sampleSize at 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until both sides fit. For example, 4000x3000 with limits 1080x1920 is 4000 wide
        // at 1 and 2000 at 2, both over 1080. At 4 it is 1000 and 750, which fit, so roughly a
        // 1000x750 bitmap is decoded.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        // Must be switched back off, or the second call would again return null with bounds only.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩图片并保存
     *
     * @param image   图片
     * @param outPath 保存路径
     * @param maxSize 最大大小（KB），jpg/webp逐步降低质量直到不超过它（质量最低10）；png无损，只压一次
     * @param endFix  图片格式（后缀，不带点）
     * @throws IOException 图片为null（读取失败）或写文件失败
     */
    public static void compressAndGenImage(Bitmap image, String outPath, int maxSize, String endFix) throws IOException {
        if (image == null) {
            throw new IOException("image decode failed");
        }
        Bitmap.CompressFormat format;
        // Anything other than png or webp, in any letter case, is written as JPEG.
        String ext = endFix.toLowerCase();
        if (ext.equals("png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (ext.equals("webp")) {
            format = Bitmap.CompressFormat.WEBP;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(format, quality, os);
        // Quality doesn't change PNG output, so only lossy formats loop. Sizes are whole KB by
        // integer division: with maxSize 200, 205,000 bytes counts as 200 KB and passes. Quality
        // steps 100, 90 … 10 and stops at 10 even if the result is still too large.
        while (format != Bitmap.CompressFormat.PNG && os.size() / 1024 > maxSize && quality > 10) {
            // Clears the previous attempt so only the last encoding is kept.
            os.reset();
            quality -= 10;
            image.compress(format, quality, os);
        }
        // The file is opened only after the final quality is chosen, and try-with-resources closes
        // it even when writing fails.
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            os.writeTo(fos);
            fos.flush();
        }
    }
}

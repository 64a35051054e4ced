/*
 * Turns the latest byte array into bar heights on every draw and paints them mirrored around the
 * horizontal centre line. onDraw reads the volatile fields once and averages the data into at most
 * 48 groups. It then passes the same heights to drawStyle twice: upwards with upShowStyle and
 * downwards with downShowStyle. drawStyle dispatches each half to drawLump, drawWave, both or
 * neither.
 */
package com.elmelix.mp3jianji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音频谱视图：把录音回调的FFT数据画成方块或波形。
 * 中线以上按 upStyle 画，中线以下按 downStyle 画。
 * setWaveData 可能在录音线程调用，所以用 postInvalidate 刷新。
 */
public class AudioView extends View {

    /**
     * 显示样式
     */
    public enum ShowStyle {
        STYLE_HOLLOW_LUMP,//空心方块
        STYLE_WAVE,//波形
        STYLE_NOTHING,//不显示
        STYLE_ALL//方块加波形
    }

    /**
     * Upper limit of bars; data shorter than this gets one bar per byte.
     */
    private static final int LUMP_COUNT = 48;//方块个数
    private static final int LUMP_COLOR = Color.parseColor("#FF6A3D");
    private static final int WAVE_COLOR = Color.parseColor("#FFB199");

    /**
     * volatile so an array or style set from another thread is seen by the next draw.
     */
    private volatile byte[] waveData;
    private volatile ShowStyle upShowStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private volatile ShowStyle downShowStyle = ShowStyle.STYLE_WAVE;

    private final Paint lumpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lumpPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths scale with density: 1 dp for bars and 2 dp for the wave.
        lumpPaint.setStrokeWidth(density);
        lumpPaint.setColor(LUMP_COLOR);
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setStrokeWidth(2 * density);
        wavePaint.setColor(WAVE_COLOR);
    }

    /**
     * 设置频谱数据并刷新
     */
    public void setWaveData(byte[] data) {
        waveData = data;
        postInvalidate();
    }

    /**
     * 设置上半部分和下半部分的显示样式
     */
    public void setStyle(ShowStyle upStyle, ShowStyle downStyle) {
        upShowStyle = upStyle;
        downShowStyle = downStyle;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read once into a local so a concurrent setWaveData can't swap the array mid-draw.
        byte[] data = waveData;
        int width = getWidth();
        // Nothing is drawn before data arrives, for an empty array, or before layout gives the
        // view a width.
        if (data == null || data.length == 0 || width == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // 数据按组取平均，每组对应一个方块，幅度换算成中线到边缘的高度
        int count = Math.min(LUMP_COUNT, data.length);
        // Integer division drops the tail. 1024 bytes give count 48 and group 21, so only the
        // first 1008 bytes are used; 10 bytes give count 10 and group 1.
        int group = data.length / count;
        float[] heights = new float[count];
        for (int i = 0; i < count; i++) {
            int sum = 0;
            for (int j = i * group; j < (i + 1) * group; j++) {
                sum += Math.abs(data[j]);
            }
            // The mean absolute value is divided by 128, capped at 1, and scaled to half the
            // view's height. For example, a mean of 64 in a 400 px tall view gives 0.5 × 200 = 100
            // px.
            heights[i] = Math.min(sum / (float) group / 128f, 1f) * centerY;
        }
        float lumpWidth = width / (float) count;
        drawStyle(canvas, upShowStyle, heights, lumpWidth, centerY, true);
        drawStyle(canvas, downShowStyle, heights, lumpWidth, centerY, false);
    }

    private void drawStyle(Canvas canvas, ShowStyle style, float[] heights, float lumpWidth, float centerY, boolean up) {
        // A null style draws nothing, the same as STYLE_NOTHING.
        if (style == null) {
            return;
        }
        switch (style) {
            case STYLE_HOLLOW_LUMP:
                drawLump(canvas, heights, lumpWidth, centerY, up);
                break;
            case STYLE_WAVE:
                drawWave(canvas, heights, lumpWidth, centerY, up);
                break;
            case STYLE_ALL:
                drawLump(canvas, heights, lumpWidth, centerY, up);
                drawWave(canvas, heights, lumpWidth, centerY, up);
                break;
            default:
                break;
        }
    }

    /**
     * 空心方块
     */
    private void drawLump(Canvas canvas, float[] heights, float lumpWidth, float centerY, boolean up) {
        // A fifth of each slot is left as spacing, half on each side. At 720 px and 48 bars, slots
        // are 15 px and the gap is 3 px, so the first bar spans 1.5 to 13.5.
        float gap = lumpWidth / 5;
        for (int i = 0; i < heights.length; i++) {
            float left = i * lumpWidth + gap / 2;
            float right = left + lumpWidth - gap;
            if (up) {
                canvas.drawRect(left, centerY - heights[i], right, centerY, lumpPaint);
            } else {
                canvas.drawRect(left, centerY, right, centerY + heights[i], lumpPaint);
            }
        }
    }

    /**
     * 波形：连接每个方块顶部的中点
     */
    private void drawWave(Canvas canvas, float[] heights, float lumpWidth, float centerY, boolean up) {
        // The shared path is reset on each call because it is drawn twice per frame, once for each
        // half.
        wavePath.reset();
        // Starting and ending on the centre line at the view's edges makes the line span the full
        // width.
        wavePath.moveTo(0, centerY);
        for (int i = 0; i < heights.length; i++) {
            // Each point sits at the middle of its bar's slot.
            float x = i * lumpWidth + lumpWidth / 2;
            wavePath.lineTo(x, up ? centerY - heights[i] : centerY + heights[i]);
        }
        wavePath.lineTo(getWidth(), centerY);
        canvas.drawPath(wavePath, wavePaint);
    }
}

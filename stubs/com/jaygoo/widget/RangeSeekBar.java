// Stand-in for RangeSeekBar (com.jaygoo.widget, RangeSeekBar 3.x), which no registry here serves.
// A view with a value range (setRange) and two thumbs, or one when the layout sets
// app:rsb_mode="single" (read by attribute name; 1 = single, 2 = range). It draws the track in the
// default colour, the selected part in the progress colour or progress drawable, and the thumbs
// (their drawables, or plain circles). Dragging a thumb moves it and reports onRangeChanged(...,
// true) between onStartTrackingTouch and onStopTrackingTouch; setProgress reports onRangeChanged(...,
// false) on the calling thread. setProgress may be called from any thread (it only stores the
// values and posts a redraw).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws only a track, the selected part and the thumbs. Unlike the library, it has no tick marks,
 * steps or value indicator.
 */
public class RangeSeekBar extends View {

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final int seekBarMode;
    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;
    private volatile float minProgress = 0;
    private volatile float maxProgress = 100;
    private int progressDefaultColor = 0xFFD7D7D7;
    private int progressColor = 0xFF4BD962;
    private Drawable progressDrawable;
    private OnRangeChangedListener listener;
    private SeekBar touchingSeekBar;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only rsb_mode is read from the layout here. The library's other attributes, such as rsb_min,
     * rsb_max, rsb_progress_color and rsb_thumb_drawable, are ignored, so the range and colours
     * keep the defaults until the setters are called. The thumbs stay plain circles unless a thumb
     * drawable is set on a SeekBar in code.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        int mode = SEEKBAR_MODE_RANGE;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("rsb_mode".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    if ("single".equals(value) || String.valueOf(SEEKBAR_MODE_SINGLE).equals(value)) {
                        mode = SEEKBAR_MODE_SINGLE;
                    }
                }
            }
        }
        seekBarMode = mode;
        leftSeekBar = new SeekBar(this, 0);
        rightSeekBar = new SeekBar(this, 1);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setRange(float min, float max) {
        minProgress = min;
        maxProgress = max;
        postInvalidate();
    }

    public void setProgress(float value) {
        setProgress(value, maxProgress);
    }

    public void setProgress(float leftValue, float rightValue) {
        double left = percentOf(leftValue);
        double right = percentOf(rightValue);
        if (seekBarMode == SEEKBAR_MODE_RANGE && right < left) {
            right = left;
        }
        leftSeekBar.percent = left;
        rightSeekBar.percent = right;
        postInvalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.getProgress(), rightSeekBar.getProgress(), false);
        }
    }

    public void setProgressDrawableId(int progressDrawableId) {
        progressDrawable = getContext().getDrawable(progressDrawableId);
        invalidate();
    }

    public void setProgressDefaultColor(int progressDefaultColor) {
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    float valueOf(double percent) {
        return (float) (minProgress + percent * (maxProgress - minProgress));
    }

    private double percentOf(float value) {
        float min = minProgress;
        float max = maxProgress;
        if (max <= min) {
            return 0;
        }
        double percent = ((double) value - min) / ((double) max - min);
        return Math.max(0, Math.min(1, percent));
    }

    private int thumbSize() {
        int size = (int) (20 * density);
        for (SeekBar seekBar : new SeekBar[]{leftSeekBar, rightSeekBar}) {
            if (seekBar.thumbDrawable != null) {
                size = Math.max(size, Math.max(seekBar.thumbDrawable.getIntrinsicWidth(),
                        seekBar.thumbDrawable.getIntrinsicHeight()));
            }
        }
        return size;
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbSize() / 2f;
    }

    private float lineWidth() {
        return Math.max(0, getWidth() - getPaddingRight() - thumbSize() / 2f - lineLeft());
    }

    private float xOf(double percent) {
        return (float) (lineLeft() + percent * lineWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (200 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(thumbSize() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float lineHalf = 1.5f * density;
        float lineLeft = lineLeft();
        float lineRight = lineLeft + lineWidth();
        boolean single = seekBarMode == SEEKBAR_MODE_SINGLE;
        float startX = single ? lineLeft : xOf(leftSeekBar.percent);
        float endX = single ? xOf(leftSeekBar.percent) : xOf(rightSeekBar.percent);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        canvas.drawRect(lineLeft, centerY - lineHalf, lineRight, centerY + lineHalf, paint);
        if (progressDrawable != null) {
            progressDrawable.setBounds((int) startX, top, (int) endX, bottom);
            progressDrawable.draw(canvas);
        } else {
            paint.setColor(progressColor);
            canvas.drawRect(startX, centerY - lineHalf, endX, centerY + lineHalf, paint);
        }
        drawThumb(canvas, leftSeekBar, xOf(leftSeekBar.percent), centerY);
        if (!single) {
            drawThumb(canvas, rightSeekBar, xOf(rightSeekBar.percent), centerY);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float x, float centerY) {
        Drawable drawable = seekBar.thumbDrawable;
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : thumbSize();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : thumbSize();
            drawable.setBounds((int) (x - w / 2f), (int) (centerY - h / 2f), (int) (x + w / 2f), (int) (centerY + h / 2f));
            drawable.draw(canvas);
            return;
        }
        float radius = 10 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFAAAAAA);
        canvas.drawCircle(x, centerY, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                if (seekBarMode == SEEKBAR_MODE_SINGLE) {
                    touchingSeekBar = leftSeekBar;
                } else {
                    float leftX = xOf(leftSeekBar.percent);
                    float rightX = xOf(rightSeekBar.percent);
                    float toLeft = Math.abs(x - leftX);
                    float toRight = Math.abs(x - rightX);
                    // With both thumbs on one spot, the side of the touch decides.
                    touchingSeekBar = toLeft < toRight || (toLeft == toRight && x < leftX)
                            ? leftSeekBar : rightSeekBar;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchingSeekBar == leftSeekBar);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchingSeekBar == null) {
                    return false;
                }
                double percent = lineWidth() <= 0 ? 0
                        : Math.max(0, Math.min(1, (event.getX() - lineLeft()) / lineWidth()));
                if (seekBarMode == SEEKBAR_MODE_RANGE) {
                    if (touchingSeekBar == leftSeekBar) {
                        percent = Math.min(percent, rightSeekBar.percent);
                    } else {
                        percent = Math.max(percent, leftSeekBar.percent);
                    }
                }
                touchingSeekBar.percent = percent;
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, leftSeekBar.getProgress(), rightSeekBar.getProgress(), true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (touchingSeekBar == null) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchingSeekBar == leftSeekBar);
                }
                touchingSeekBar = null;
                return true;
            }
            default:
                return true;
        }
    }
}

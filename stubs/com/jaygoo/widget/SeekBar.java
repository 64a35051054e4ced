// Stand-in for RangeSeekBar (com.jaygoo.widget, RangeSeekBar 3.x), which no registry here serves.
// One thumb of a RangeSeekBar: its position (kept as a fraction of the bar's range, so it stays
// put when the range changes), its value and its drawable.
package com.jaygoo.widget;

import android.graphics.drawable.Drawable;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    volatile double percent;
    Drawable thumbDrawable;

    SeekBar(RangeSeekBar rangeSeekBar, double percent) {
        this.rangeSeekBar = rangeSeekBar;
        this.percent = percent;
    }

    public float getProgress() {
        return rangeSeekBar.valueOf(percent);
    }

    public void setThumbDrawableId(int thumbDrawableId) {
        thumbDrawable = rangeSeekBar.getContext().getDrawable(thumbDrawableId);
        rangeSeekBar.requestLayout();
        rangeSeekBar.invalidate();
    }
}

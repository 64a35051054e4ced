// Stand-in for RangeSeekBar (com.jaygoo.widget, RangeSeekBar 3.x), which no registry here serves.
// Told when a RangeSeekBar's values change (isFromUser: by a drag) and when a drag starts/stops.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}

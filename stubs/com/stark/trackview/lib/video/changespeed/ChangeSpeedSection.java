// Stands in for the track library's speed section on the track: range, speed and its two sliders.
package com.stark.trackview.lib.video.changespeed;

import android.graphics.RectF;

public class ChangeSpeedSection extends ChangeSpeedBean {
    public ChangeSpeedMode mode;
    public RectF leftSliderRectF;
    public RectF rightSliderRectF;

    /** True when the time (ms) lies in [startTime, endTime). */
    public boolean isTimeIn(int time) {
        return time >= startTime && time < endTime;
    }
}

// Stands in for the track library's speed section data: a time range in ms and its speed.
package com.stark.trackview.lib.video.changespeed;

public class ChangeSpeedBean {
    public int startTime;
    public int endTime;
    public float speed = 1.0f;
}

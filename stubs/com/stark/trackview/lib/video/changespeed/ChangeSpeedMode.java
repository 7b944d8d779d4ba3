// Stands in for the track library's section mode (speed up).
package com.stark.trackview.lib.video.changespeed;

public enum ChangeSpeedMode {
    ADD
}

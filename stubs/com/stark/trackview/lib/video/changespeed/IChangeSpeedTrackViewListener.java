// Stands in for the track library's selection listener of the speed track.
package com.stark.trackview.lib.video.changespeed;

public interface IChangeSpeedTrackViewListener {
    /** Called with the touched section, or null when no section is selected. */
    void onTouchChangeSpeedSectionOrNot(ChangeSpeedSection section);
}

package speedtrack;

import com.stark.trackview.lib.video.changespeed.ChangeSpeedSection;
import com.stark.trackview.lib.video.changespeed.IChangeSpeedTrackViewListener;

/**
 * The speed screen reads the selected section from the track view itself, so a touch needs no
 * action here.
 */
public final class ChangeSpeedListener implements IChangeSpeedTrackViewListener {
    @Override
    public void onTouchChangeSpeedSectionOrNot(ChangeSpeedSection section) {
    }
}

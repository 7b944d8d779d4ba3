/*
 * Sorts speed sections by ascending startTime. Integer.compare avoids the overflow that
 * subtracting two start times could hit.
 */
package sorting;

import com.stark.trackview.lib.video.changespeed.ChangeSpeedSection;

import java.util.Comparator;

/**
 * Orders speed sections by start time.
 */
public final class SectionComparator implements Comparator<ChangeSpeedSection> {
    @Override
    public int compare(ChangeSpeedSection a, ChangeSpeedSection b) {
        return Integer.compare(a.startTime, b.startTime);
    }
}

/*
 * Declares callbacks for the crop, split and clip sliders of the bottom track views. Each callback
 * receives the minimum gap, the two slider times, the range and the total duration, all in
 * milliseconds.
 */
package track;

/**
 * Slider moves of the bottom track views; times in milliseconds.
 */
public interface TrackSliderListener {
    void cropFirstRightSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);

    void cropFirstLeftSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);

    void cropSecondRightSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);

    void cropSecondLeftSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);

    void splitSecondSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);

    void splitFirstSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);

    /**
     * In DispatchersTest, a left time of 65000 and a right time of 125000 are expected to show as
     * 01:05 and 02:05.
     */
    void clipRightSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);

    void clipLeftSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration);
}

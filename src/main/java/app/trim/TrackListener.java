/*
 * Receives a trim view's changed times, in milliseconds, after each drag.
 */
package app.trim;

public interface TrackListener {
    void onStartChanged(long startTime);
    void onEndChanged(long endTime);
    void onRangeChanged(long startTime, long endTime);
}

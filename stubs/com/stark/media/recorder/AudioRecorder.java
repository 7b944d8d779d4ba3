// Stands in for the recorder library's shared audio recorder (state, MediaRecorder, timing, listeners).
package com.stark.media.recorder;

import android.media.MediaRecorder;

import java.util.ArrayList;
import java.util.List;

public class AudioRecorder {
    public static AudioRecorder instance;

    /** 1 idle, 2 recording, 3 paused. */
    public int state = 1;
    public MediaRecorder mediaRecorder;
    public String recFolderName;
    public String recordFilePath;
    /** Time recorded before the running segment, and when that segment started (ms). */
    public long recordedDuration;
    public long startTime;
    /** Shortest recording the screen accepts (ms). */
    public long maxDuration;
    /** Recording settings; defaultConfig is used while config is unset. */
    public Object config;
    public Object defaultConfig = new Object();
    public final List<IRecordListener> listeners = new ArrayList<>();

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    public void notifyState(int newState) {
        List<IRecordListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (IRecordListener listener : copy) {
            listener.applyRecordState(newState);
        }
    }

    /** Releases the old MediaRecorder without telling the listeners. */
    public void release() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void pause() {
        if (state != 2 || mediaRecorder == null) {
            return;
        }
        mediaRecorder.pause();
        recordedDuration += System.currentTimeMillis() - startTime;
        state = 3;
        notifyState(3);
    }

    public void stop() {
        if (state == 1) {
            return;
        }
        if (state == 2) {
            recordedDuration += System.currentTimeMillis() - startTime;
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded; the file is then unusable but the state resets.
            }
        }
        release();
        state = 1;
        notifyState(1);
    }

    public interface IRecordListener {
        void applyRecordState(int state);
    }
}

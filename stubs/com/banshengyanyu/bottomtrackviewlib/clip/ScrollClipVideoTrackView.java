// Stands in for the track library's scrolling video clip bar: a trim bar over the video's length.
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.util.AttributeSet;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

public class ScrollClipVideoTrackView extends StkAudioTrackView {
    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Holds the views of activity_music_extract, passed in by the caller. MusicExtractActivity drives
 * the video view, the progress bar and the time labels through these fields and reads the extract
 * range from the clip track.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

public abstract class ActivityMusicExtractBinding extends ViewDataBinding {
    /**
     * initData sets its duration to the video length, and applyResult reads its start and end
     * times in milliseconds to cut the audio.
     */
    public final ScrollClipVideoTrackView clipTrackView;
    public final ImageView ivExtractBack, ivExtractSave, ivPlay;
    public final SeekBar playProgress;
    public final TextView tvExtractBegin, tvExtractEnd, tvCurrentTime, tvTotalTime;
    public final VideoView videoView;

    public ActivityMusicExtractBinding(DataBindingComponent _bindingComponent, View _root,
            ScrollClipVideoTrackView clipTrackView, ImageView ivExtractBack, ImageView ivExtractSave, ImageView ivPlay,
            SeekBar playProgress, TextView tvExtractBegin, TextView tvExtractEnd, TextView tvCurrentTime,
            TextView tvTotalTime, VideoView videoView) {
        // The trailing 0 is ViewDataBinding's count of observed local fields; nothing is tracked.
        super((Object) _bindingComponent, _root, 0);
        // Tagging the root with this binding lets the binding be found again from that view.
        setRootTag(_root);
        this.clipTrackView = clipTrackView;
        this.ivExtractBack = ivExtractBack;
        this.ivExtractSave = ivExtractSave;
        this.ivPlay = ivPlay;
        this.playProgress = playProgress;
        this.tvExtractBegin = tvExtractBegin;
        this.tvExtractEnd = tvExtractEnd;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.videoView = videoView;
    }
}

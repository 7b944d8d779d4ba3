/*
 * Finds the video format screen's views by id in the constructor: back and play-state buttons,
 * seven texts, two containers, the video view and its seek bar.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivityVideoFormatBinding extends PlainBinding {
    public final ImageView ivBack, ivPlayState;
    public final TextView tvFormat, tvRename, tvResolution, tvBitrate, tvZl, tvSeekNow, tvSeekMax;
    public final View llStart, llTopPlayer;
    public final VideoView mVideoView;
    public final SeekBar sb;

    public ActivityVideoFormatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        ivPlayState = root.findViewById(R.id.ivPlayState);
        tvFormat = root.findViewById(R.id.tvFormat);
        tvRename = root.findViewById(R.id.tvRename);
        tvResolution = root.findViewById(R.id.tvResolution);
        tvBitrate = root.findViewById(R.id.tvBitrate);
        tvZl = root.findViewById(R.id.tvZl);
        // tvSeekNow and tvSeekMax read tv_play_current and tv_play_total, the same ids the video
        // speed bindings use for their time texts.
        tvSeekNow = root.findViewById(R.id.tv_play_current);
        tvSeekMax = root.findViewById(R.id.tv_play_total);
        llStart = root.findViewById(R.id.llStart);
        llTopPlayer = root.findViewById(R.id.llTopPlayer);
        // mVideoView reads videoView and sb reads seekBarVideo; these field names don't follow the
        // ids.
        mVideoView = root.findViewById(R.id.videoView);
        sb = root.findViewById(R.id.seekBarVideo);
    }
}

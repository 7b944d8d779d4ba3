/*
 * Finds the video speed screen's views by id, once, in the constructor. ivPlay, ivSave,
 * playProgress and the two time texts read the iv_video_*, seekBarVideo and tv_play_* ids rather
 * than ids named after the fields. The other fields use ids that match their names.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

public class ActivityVideoSpeedBinding extends PlainBinding {
    public final ImageView ivBack, ivPlay, ivSave;
    public final SeekBar playProgress, sbSpeed;
    public final TextView tvCurrentTime, tvSpeed, tvTotalTime;
    public final VideoView videoView;

    public ActivityVideoSpeedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        ivPlay = root.findViewById(R.id.iv_video_play);
        ivSave = root.findViewById(R.id.iv_video_done);
        playProgress = root.findViewById(R.id.seekBarVideo);
        sbSpeed = root.findViewById(R.id.sbSpeed);
        tvCurrentTime = root.findViewById(R.id.tv_play_current);
        tvSpeed = root.findViewById(R.id.tvSpeed);
        tvTotalTime = root.findViewById(R.id.tv_play_total);
        videoView = root.findViewById(R.id.videoView);
    }
}

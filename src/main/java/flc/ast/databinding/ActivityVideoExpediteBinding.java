/*
 * Finds the views of the video expedite layout by id in the constructor and keeps them in final
 * fields. Several fields are named differently from the ids they read, so a layout change must be
 * matched by the id strings here.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.trackview.lib.video.changespeed.VideoChangeSpeedTrackView;

import flc.ast.R;

public class ActivityVideoExpediteBinding extends PlainBinding {
    public final ImageView ivBack, ivSave, ivEdit, ivPlay;
    public final View editPanel, menuPanel;
    public final RecyclerView rvSpeed;
    public final SeekBar sbProgress;
    public final VideoChangeSpeedTrackView trackView;
    public final TextView tvAdd, tvDelete, tvMenu, tvCurrentTime, tvTotalTime;
    public final VideoView videoView;

    public ActivityVideoExpediteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        // ivSave, ivEdit and ivPlay read iv_video_done, iv_video_edit and iv_video_play. Renaming
        // an id in the layout means changing it here, not the field.
        ivSave = root.findViewById(R.id.iv_video_done);
        ivEdit = root.findViewById(R.id.iv_video_edit);
        ivPlay = root.findViewById(R.id.iv_video_play);
        editPanel = root.findViewById(R.id.editPanel);
        menuPanel = root.findViewById(R.id.menuPanel);
        rvSpeed = root.findViewById(R.id.rvSpeed);
        // sbProgress reads seekBarVideo, and the tv_* ids below feed tvAdd through tvTotalTime.
        sbProgress = root.findViewById(R.id.seekBarVideo);
        // The view with id trackView must be a VideoChangeSpeedTrackView, or the cast in this
        // assignment throws.
        trackView = root.findViewById(R.id.trackView);
        tvAdd = root.findViewById(R.id.tv_add);
        tvDelete = root.findViewById(R.id.tv_delete);
        tvMenu = root.findViewById(R.id.tv_menu);
        tvCurrentTime = root.findViewById(R.id.tv_play_current);
        tvTotalTime = root.findViewById(R.id.tv_play_total);
        videoView = root.findViewById(R.id.videoView);
    }
}

/*
 * Lists the device's videos in a three-column grid and, on a tap, opens the screen picked by the
 * static kind. initData only requests the video permission and passes the answer to
 * SelVideoPermissionCallback. The two static helpers give other classes the private adapter and
 * the loading step, which shows a dialog before SelVideoLoadTask runs. A tap sets the target
 * screen's static fields first and then starts that screen.
 */
package flc.ast.activity;

import app.callback.ActivityFinishClickListener;
import app.callback.SelVideoLoadTask;
import app.callback.SelVideoPermissionCallback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.PictureAdapter;
import flc.ast.databinding.ActivitySelVideoBinding;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Lists the device's videos. A tap sends the path to the screen chosen by kind.
 */
public class SelVideoActivity extends BaseAc<ActivitySelVideoBinding> {

    /**
     * Must be set before this screen starts: 0 music extract, 1 to 5 format conversion (1 AVI,
     * 2 MP4, 3 MOV, 4 MKV, 5 3GP), 6 whole-video speed, 7 section speed.
     */
    public static int kind;

    private PictureAdapter videoAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_video;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 11));
        mDataBinding.rvVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new PictureAdapter();
        mDataBinding.rvVideo.setAdapter(videoAdapter);
        // The activity is the item click listener, so taps arrive in onItemClickCallback.
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Nothing loads here directly; the permission callback decides what happens next.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.permission_desc_video))
            .callback(new SelVideoPermissionCallback(this))
            .request();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        String path = videoAdapter.getItem(position).getPath();
        // Each target screen reads its static videoPath, so it is assigned before startActivity.
        switch (kind) {
            // A kind outside 0 to 7 matches no case, so the tap opens nothing.
            case 0:
                MusicExtractActivity.videoPath = path;
                startActivity(MusicExtractActivity.class);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Kinds 1 to 5 share one screen, so it also gets the kind; a tap with kind 2 sets
                // VideoFormatActivity.kind to 2, which stands for MP4.
                VideoFormatActivity.kind = kind;
                VideoFormatActivity.videoPath = path;
                startActivity(VideoFormatActivity.class);
                break;
            case 6:
                VideoSpeedActivity.videoPath = path;
                startActivity(VideoSpeedActivity.class);
                break;
            case 7:
                VideoExpediteActivity.videoPath = path;
                startActivity(VideoExpediteActivity.class);
                break;
        }
    }

    /**
     * Gives classes outside this one the private adapter.
     */
    public static PictureAdapter getVideoAdapter(SelVideoActivity activity) {
        return activity.videoAdapter;
    }

    /**
     * The loading dialog is shown before the load task is handed to RxUtil.create.
     */
    public static void loadVideos(SelVideoActivity activity) {
        activity.showDialog(activity.getString(R.string.tips_loading));
        RxUtil.create(new SelVideoLoadTask(activity));
    }
}

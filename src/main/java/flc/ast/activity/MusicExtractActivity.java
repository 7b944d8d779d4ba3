/*
 * Plays the chosen video and writes the sound of the range marked on the clip track to an mp3 in
 * two editor passes. extract converts the whole sound track, and its kind-0 result leads to
 * applyResult, which cuts the range and hands it on through the kind-1 result. After that the
 * rename dialog and MusicExtractSaver store the file under the name the user typed. A Handler
 * posts mTaskUpdateTime while the video plays; startTime and stopTime follow play, pause and
 * destroy. Public static accessors give the app.callback helpers access to the private fields.
 */
package flc.ast.activity;

import app.net.PendingTask;

import app.callback.ActivityFinishClickListener;
import app.callback.MusicExtractResultCallback;
import app.callback.MusicExtractSaver;
import app.callback.PlaybackCompletionListener;

import VideoHandle.EpEditor;
import VideoHandle.EpMedia;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMusicExtractBinding;

import java.util.Collections;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * Plays a video and saves the sound of the range chosen on the clip track as an mp3.
 */
public class MusicExtractActivity extends BaseAc<ActivityMusicExtractBinding> {
    /**
     * Set by SelVideoActivity before this screen starts; initData does nothing when it is empty.
     */
    public static String videoPath = "";
    /**
     * Length in milliseconds, from MediaUtil. It sets the progress bar maximum, the time labels
     * and the clip track's duration.
     */
    private long videoLength;
    /**
     * Created only in initData when a path is set, and null until then. startTime and stopTime
     * need it, so they may only run after initData has loaded a video.
     */
    private Handler mHandler;
    /**
     * startTime posts this same instance and stopTime removes it, so removeCallbacks can find the
     * pending post.
     */
    private final Runnable mTaskUpdateTime = new PendingTask(this, 5);
    /**
     * Starts empty. The helper classes set and read it through setSavePath and getSavePath.
     */
    private String savePath = "";
    /**
     * Built once in initView and reused for each save.
     */
    private Dialog myRenameDialog;
    private EditText dialogRename;

    @Override
    public int onCreate() {
        return R.layout.activity_music_extract;
    }

    @Override
    public void initView() {
        mDataBinding.ivExtractBack.setOnClickListener(new ActivityFinishClickListener(this, 1));
        mDataBinding.ivExtractSave.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        renameDialog();
    }

    @Override
    public void initData() {
        // With no path, nothing is loaded and mHandler stays null.
        if (TextUtils.isEmpty(videoPath)) return;
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        // The bar counts whole seconds, so 95,400 ms gives a maximum of 95 because integer
        // division drops the remainder.
        mDataBinding.playProgress.setMax((int) (videoLength / 1000));
        mDataBinding.tvCurrentTime.setText("00:00");
        // For example, 95,400 ms shows as "01:35".
        mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
        // The start and end labels begin at the whole video.
        mDataBinding.tvExtractBegin.setText("00:00");
        mDataBinding.tvExtractEnd.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
        mDataBinding.clipTrackView.setDuration(videoLength);
        mDataBinding.videoView.setVideoPath(videoPath);
        // Seeking to 1 ms makes the first frame show before playback.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
        // The icon shows pause because playback starts right away.
        mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
        mDataBinding.videoView.start();
        startTime();
    }

    /**
     * Builds the rename dialog pinned to the bottom of the screen, 90% of the screen wide (a 1080
     * px screen gives 972 px) and 50 px up. Its cancel and confirm buttons report to
     * onClickCallback.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(view);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.9);
        params.y = 50;
        window.setAttributes(params);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        view.findViewById(R.id.tvConfirmRename).setOnClickListener(this);
        dialogRename = view.findViewById(R.id.etRename);
    }

    /**
     * Hands an editor result to MusicExtractResultCallback of the given kind.
     */
    private OnEditorListener toResult(final String outPath, int kind) {
        // Each call makes its own callback with the given kind; extract passes 0 and applyResult
        // passes 1.
        final MusicExtractResultCallback callback = new MusicExtractResultCallback(this, kind);
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess(outPath);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }

            // Progress is ignored, so the wait dialog shows only its fixed text.
            @Override
            public void onProgress(float progress) {
            }
        };
    }

    private void extract() {
        showDialog(getString(R.string.str_start_edit));
        // First the whole sound track becomes an mp3; applyResult then cuts the chosen range.
        String outPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + FileUtils.getFileNameNoExtension(videoPath) + ".mp3");
        // The same outPath goes to the editor and to the result callback, so the success path
        // receives the file to cut next.
        EpEditor.audioFormatConvert(videoPath, outPath, toResult(outPath, 0));
    }

    private void startTime() {
        // Runs the update task once on this activity's main-thread Handler.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes any pending post of the task and does nothing when none is waiting.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View v) {
        // Without a video, every click is ignored, which also keeps startTime and stopTime away
        // from a null handler.
        if (TextUtils.isEmpty(videoPath)) return;
        switch (v.getId()) {
            case R.id.ivExtractSave:
                extract();
                break;
            case R.id.iv_video_play:
                // Each branch changes the icon, the video and the timer together, so they stay in
                // step.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.tvCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvConfirmRename:
                String name = dialogRename.getText().toString();
                // An empty name shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.namecannotbeempty);
                    return;
                }
                myRenameDialog.dismiss();
                showDialog(getString(R.string.music_saving));
                // The rename dialog is closed and the saving dialog shown before MusicExtractSaver
                // runs through RxUtil with the typed name.
                RxUtil.create(new MusicExtractSaver(this, name));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is null when initData returned early, so stopTime is called only when it
        // exists.
        if (mHandler != null) {
            stopTime();
        }
    }

    /**
     * Static accessors let helper classes outside the activity reach its private state.
     */
    public static long getDuration(MusicExtractActivity activity) {
        return activity.videoLength;
    }

    public static void resetPlayback(MusicExtractActivity activity) {
        activity.stopTime();
    }

    public static Handler getHandler(MusicExtractActivity activity) {
        return activity.mHandler;
    }

    /**
     * Cuts the extracted mp3 to the clip track's range; the result opens the rename dialog.
     */
    public static void applyResult(MusicExtractActivity activity, String path) {
        // Both times are in milliseconds. With start 12,000 and end 30,500 the clip is clip(12.0,
        // 18.5) in seconds; if end is not after start, the whole file is kept.
        long start = activity.mDataBinding.clipTrackView.getStartTime();
        long end = activity.mDataBinding.clipTrackView.getEndTime();
        EpMedia media = new EpMedia(path);
        if (end > start) {
            media.clip(start / 1000f, (end - start) / 1000f);
        }
        // Named after the video, so the rename dialog offers that name.
        String outPath = WorkPathUtil.generateAudioFilePathByName(FileUtils.getFileNameNoExtension(videoPath) + ".mp3");
        // The list holds only the clipped media. The output path goes to the kind-1 callback.
        EpEditor.audioConcat(Collections.singletonList(media), outPath, activity.toResult(outPath, 1));
    }

    public static void setSavePath(MusicExtractActivity activity, String savePath) {
        activity.savePath = savePath;
    }

    public static String getSavePath(MusicExtractActivity activity) {
        return activity.savePath;
    }

    public static EditText getDialogRename(MusicExtractActivity activity) {
        return activity.dialogRename;
    }

    public static Dialog getMyRenameDialog(MusicExtractActivity activity) {
        return activity.myRenameDialog;
    }
}

/*
 * Previews a video at a chosen speed and renders the whole video at that speed with
 * changePTSBySegment. The save then goes through the rename dialog and VideoSpeedSaver. Moving the
 * speed bar updates speed and its label, and releasing it reloads the video so that
 * PlaybackPreparedListener applies the new speed on the next prepare. As in the music extractor, a
 * Handler posts mTaskUpdateTime, and public static accessors open the private state to the
 * app.callback helpers.
 */
package flc.ast.activity;

import app.net.PendingTask;

import callbacks.ConnectionCallback;

import app.callback.ActivityFinishClickListener;
import app.callback.PlaybackCompletionListener;
import app.callback.PlaybackPreparedListener;
import app.callback.VideoSpeedSaver;
import app.dispatch.CallbackDispatcher;

import VideoHandle.EpEditor;
import VideoHandle.EpTimeSpeed;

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
import android.widget.SeekBar;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityVideoSpeedBinding;

import java.util.Collections;

import provider.EditorProvider;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

/**
 * Changes the speed of a whole video. The preview plays at the chosen speed.
 */
public class VideoSpeedActivity extends BaseAc<ActivityVideoSpeedBinding> {
    /**
     * Set by SelVideoActivity before this screen starts; initData does nothing when it is empty.
     */
    public static String videoPath = "";
    /**
     * Length in milliseconds from MediaUtil. It sets the progress bar, the total time label and
     * the render's end second.
     */
    private long videoLength;
    /**
     * Created only in initData when a path is set. The seek bar release and onDestroy check it for
     * null before calling stopTime.
     */
    private Handler mHandler;
    /**
     * startTime posts this instance and stopTime removes the same one.
     */
    private final Runnable mTaskUpdateTime = new PendingTask(this, 22);
    /**
     * The speed bar runs from 0 to 10 in steps of 0.25x starting at 0.5x, so 2 is 1.0x.
     */
    private float speed = 1.0f;
    /**
     * Starts empty. The helper classes set and read it through the static accessors.
     */
    private String savePath = "";
    /**
     * Built once in initView and reused for each save.
     */
    private Dialog myRenameDialog;
    private EditText dialogRename;

    @Override
    public int onCreate() {
        return R.layout.activity_video_speed;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 16));
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);
        // The range 0 to 10 maps to 0.5x to 3.0x. Progress 2 gives 1.0x, matching speed's starting
        // value, so the two must change together.
        mDataBinding.sbSpeed.setMax(10);
        mDataBinding.sbSpeed.setProgress(2);
        // With the starting speed the label gets "1.0x".
        mDataBinding.tvSpeed.setText(String.format(getString(R.string.edit_speed_rate), speed + "x"));
        mDataBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 6 gives 0.5 + 6 × 0.25 = 2.0x.
                speed = 0.5f + progress * 0.25f;
                mDataBinding.tvSpeed.setText(String.format(getString(R.string.edit_speed_rate), speed + "x"));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reloading the video prepares it again, and the prepared listener applies the
                // new speed.
                if (mHandler == null) return;
                // Runs only once initData has made the handler, which also means a video is
                // loaded. The update task is removed before the video is reloaded.
                stopTime();
                mDataBinding.videoView.setVideoPath(videoPath);
                mDataBinding.videoView.start();
            }
        });
        renameDialog();
    }

    @Override
    public void initData() {
        // With no path, nothing is loaded and mHandler stays null.
        if (TextUtils.isEmpty(videoPath)) return;
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        // The bar counts whole seconds: 95,400 ms gives 95.
        mDataBinding.playProgress.setMax((int) (videoLength / 1000));
        mDataBinding.tvCurrentTime.setText("00:00");
        mDataBinding.tvTotalTime.setText(TimeUtils.millis2String(videoLength, "mm:ss"));
        // Registered before setVideoPath, so it runs for the first load and again for each reload
        // from the speed bar.
        mDataBinding.videoView.setOnPreparedListener(new PlaybackPreparedListener(this, 0));
        // Uses completion listener kind 3.
        mDataBinding.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 3));
        mDataBinding.videoView.setVideoPath(videoPath);
        // The prepared listener sets the speed but does not start playback.
        mDataBinding.videoView.start();
    }

    /**
     * Builds the rename dialog pinned to the bottom of the screen, 90% of the screen wide (1080 px
     * gives 972 px) and 50 px up. Its buttons report to onClickCallback.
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

    private void editVideo() {
        // One section over the whole video; the end is rounded up to whole seconds.
        EpTimeSpeed timeSpeed = new EpTimeSpeed();
        timeSpeed.startTime = 0;
        // Rounds up, for example 95,400 ms gives (95,400 + 999) / 1000 = 96, so the last partial
        // second is included.
        timeSpeed.endTime = (int) ((videoLength + 999) / 1000);
        // The speed in force at the click is used; later changes to the bar do not touch a render
        // already started.
        timeSpeed.speed = speed;
        // The output path comes from the source path through WorkPathUtil.
        String outputPath = WorkPathUtil.generateVideoFilePath(videoPath);
        // The wait dialog starts at 0%.
        showDialog(getString(R.string.space_vs) + "0%");
        // The single section runs through the editor, and its result goes to a ConnectionCallback
        // with EditorProvider.editor, a CallbackDispatcher for this activity and the output path.
        EpEditor.changePTSBySegment(videoPath, outputPath, Collections.singletonList(timeSpeed), EpEditor.PTS.ALL,
            new ConnectionCallback(19, EditorProvider.editor, new CallbackDispatcher(this, 19), outputPath));
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View v) {
        // Without a video, every click is ignored, so startTime never meets a null handler.
        if (TextUtils.isEmpty(videoPath)) return;
        switch (v.getId()) {
            case R.id.iv_video_done:
                editVideo();
                break;
            case R.id.iv_video_play:
                // Each branch changes the icon, the video and the timer together.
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
                showDialog(getString(R.string.please_wait_saving));
                // The rename dialog is closed and the saving dialog shown before VideoSpeedSaver
                // runs through RxUtil with the typed name.
                RxUtil.create(new VideoSpeedSaver(this, name));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is null when initData returned early.
        if (mHandler != null) {
            stopTime();
        }
    }

    /**
     * Static accessors let helper classes outside the activity reach its private state.
     */
    public static Handler getHandler(VideoSpeedActivity activity) {
        return activity.mHandler;
    }

    public static long getVideoLength(VideoSpeedActivity activity) {
        return activity.videoLength;
    }

    public static void resetPlayback(VideoSpeedActivity activity) {
        activity.stopTime();
    }

    public static float getSpeed(VideoSpeedActivity activity) {
        return activity.speed;
    }

    /**
     * Lets a helper restart the update task, which the speed bar release removed.
     */
    public static void startTimer(VideoSpeedActivity activity) {
        activity.startTime();
    }

    public static String getSavePath(VideoSpeedActivity activity) {
        return activity.savePath;
    }

    public static void setSavePath(VideoSpeedActivity activity, String savePath) {
        activity.savePath = savePath;
    }

    public static EditText getDialogRename(VideoSpeedActivity activity) {
        return activity.dialogRename;
    }

    public static Dialog getRenameDialog(VideoSpeedActivity activity) {
        return activity.myRenameDialog;
    }
}

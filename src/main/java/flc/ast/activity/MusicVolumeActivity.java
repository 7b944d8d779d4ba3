/*
 * Plays one audio file with AudioPlayerImpl and lets the user pick a range on a track view and a
 * volume factor from 0.1 to 2, then export the result and name it. initData attaches a
 * CallbackDispatcher to the track view and builds the player with VolumePlayerListener. The volume
 * and progress SeekBars get VolumeSeekListener instances. Those helpers change the range, volume
 * and save path only through the static accessors at the end, and callSetMusicTime applies a new
 * range to the labels and the player. Export runs VolumeExportTask, the confirmed name goes to
 * MusicVolumeCopyTask, and playback follows the activity lifecycle.
 */
package flc.ast.activity;

import app.callback.MusicVolumeCopyTask;
import app.callback.VolumeExportTask;
import app.callback.VolumeSeekListener;
import app.callback.VolumePlayerListener;
import app.callback.ActivityFinishClickListener;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMusicVolumeBinding;

import app.dispatch.CallbackDispatcher;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class MusicVolumeActivity extends BaseAc<ActivityMusicVolumeBinding> {
    /**
     * Static, so one value is shared by all instances; when it is empty, initData returns early
     * and mAudioPlayer stays null, which the null checks below allow for.
     */
    public static String musicPath = "";
    private IAudioPlayer mAudioPlayer;
    /**
     * Becomes true only through markTrackViewDurationInit and is never reset in this class.
     */
    private boolean isInitTrackViewDuration = false;
    /**
     * Range bounds shown by setMusicTime; playback is also sought to the start bound.
     */
    private int startMusicTime = 0;
    private int endMusicTime = 0;
    private float mVolume = 1.0f;  //原音量
    private Dialog myRenameDialog;
    private EditText dialogRename;
    private String savePath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_music_volume;
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(musicPath)) {
            return;
        }
        mDataBinding.tvName.setText(FileUtils.getFileName(musicPath));
        // The track view listener and the progress listener inside setPlayer are attached before
        // the volume bar is set up.
        mDataBinding.trackView.setListener(new CallbackDispatcher(this, 17));
        setPlayer();
        // The label starts at +1, matching the initial mVolume of 1.0.
        mDataBinding.tvVolume.setText(String.format(getString(R.string.volume_seekbar_text), "+1"));
        // 19 steps across 0.1 to 2 give 0.1 per step on a linear scale, so the starting 1.0 falls
        // on step 9.
        mDataBinding.sbVolume.setMax(19);  //0.1-2
        int progress = ProgressConvertUtil.value2Progress(mVolume, 0.1f, 2f, 19);
        mDataBinding.sbVolume.setProgress(progress);
        mDataBinding.sbVolume.setOnSeekBarChangeListener(new VolumeSeekListener(this, 0));
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 8));
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        renameDialog();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.btnVolumeSave:
                editMusic();
                break;
            case R.id.ivPlay:
                // With no track there is no player, and the tap does nothing.
                if (mAudioPlayer == null) {
                    break;
                }
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.tvCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvConfirmRename:
                String musicName = dialogRename.getText().toString();
                if (TextUtils.isEmpty(musicName)) {
                    ToastUtils.showShort(R.string.remind_input_name);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(musicName);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a missing track; onResume below resumes unconditionally, even when
        // the user had paused before leaving.
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    /**
     * Updates both labels from the range fields and seeks to the range start; callers reach it
     * through callSetMusicTime, so the range setters must run first for the new bounds to show.
     */
    private void setMusicTime() {
        mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(startMusicTime));
        mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(endMusicTime));
        //seekTo, need start play audio
        if (mAudioPlayer != null) {
            mAudioPlayer.seekTo(startMusicTime);
            mAudioPlayer.resume();
        }
    }

    private void setPlayer() {
        // Uses the same listener class as the volume bar, with 1 instead of 0, and is attached
        // before the player exists.
        mDataBinding.sbProgress.setOnSeekBarChangeListener(new VolumeSeekListener(this, 1));
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new VolumePlayerListener(this));
        // Playback starts as soon as the player is built; its events go to VolumePlayerListener.
        mAudioPlayer.play(musicPath);
    }

    /**
     * edit music
     */
    private void editMusic() {
        showDialog(getString(R.string.str_start_edit));
        // Shows the edit dialog and runs VolumeExportTask through RxUtil with this activity.
        RxUtil.create(new VolumeExportTask(this));
    }

    /**
     * save
     *
     * @param audioSavePath 音频名称
     */
    private void saveMusic(String audioSavePath) {
        showDialog(getString(R.string.str_save));
        RxUtil.create(new MusicVolumeCopyTask(this, audioSavePath));
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_save_dialog, null);
        myRenameDialog.setContentView(view);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        //设置弹出位置
        window.setGravity(Gravity.BOTTOM);
        //设置dialog布局大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the width to 90% of the screen, so a 1080 px screen gives 972 px; with bottom
        // gravity, y = 50 lifts the dialog 50 px above the bottom edge.
        params.width = (int) (dm.widthPixels * 0.9);
        params.y = 50;

        window.setAttributes(params);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView btnConfirm = view.findViewById(R.id.tvConfirmRename);
        dialogRename = view.findViewById(R.id.etRename);
        tvCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    // Accessors for the helper classes that work on this activity's state
    public static EditText getDialogRename(MusicVolumeActivity activity) {
        return activity.dialogRename;
    }

    public static int getEndMusicTime(MusicVolumeActivity activity) {
        return activity.endMusicTime;
    }

    public static boolean getInitTrackViewDuration(MusicVolumeActivity activity) {
        return activity.isInitTrackViewDuration;
    }

    public static IAudioPlayer getAudioPlayer(MusicVolumeActivity activity) {
        return activity.mAudioPlayer;
    }

    public static float getVolume(MusicVolumeActivity activity) {
        return activity.mVolume;
    }

    public static Dialog getRenameDialog(MusicVolumeActivity activity) {
        return activity.myRenameDialog;
    }

    public static String getSavePath(MusicVolumeActivity activity) {
        return activity.savePath;
    }

    public static void setEndMusicTime(MusicVolumeActivity activity, int endMusicTime) {
        activity.endMusicTime = endMusicTime;
    }

    /**
     * A one-way switch: no accessor sets the flag back to false.
     */
    public static void markTrackViewDurationInit(MusicVolumeActivity activity) {
        activity.isInitTrackViewDuration = true;
    }

    /**
     * Stores the factor only; the player itself is not changed here.
     */
    public static void setVolume(MusicVolumeActivity activity, float mVolume) {
        activity.mVolume = mVolume;
    }

    public static void setSavePath(MusicVolumeActivity activity, String savePath) {
        activity.savePath = savePath;
    }

    public static void setStartMusicTime(MusicVolumeActivity activity, int startMusicTime) {
        activity.startMusicTime = startMusicTime;
    }

    public static void callSetMusicTime(MusicVolumeActivity activity) {
        activity.setMusicTime();
    }
}

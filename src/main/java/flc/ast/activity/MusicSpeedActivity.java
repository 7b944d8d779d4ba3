/*
 * Plays one chosen audio file and lets the user set a playback speed and a pitch on two seek bars,
 * with a third seek bar for position. Processing and saving happen off this class: a tap starts
 * SpeedProcessCallback through RxUtil, and a name typed in the rename dialog starts
 * SpeedCopyCallback. Those classes, the seek bar listeners and the player listener read and write
 * this activity's private state only through the static accessors at the end, which take the
 * activity as an argument. The caller must set the static musicPath before launch. initView builds
 * the dialog before initData creates the player and starts playback.
 */
package flc.ast.activity;

import app.callback.ActivityFinishClickListener;
import app.callback.SpeedCopyCallback;
import app.callback.SpeedProcessCallback;
import app.callback.SpeedSeekBarListener;
import app.callback.SpeedPlayerListener;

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
import flc.ast.databinding.ActivityMusicSpeedBinding;

import app.dispatch.CallbackDispatcher;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class MusicSpeedActivity extends BaseAc<ActivityMusicSpeedBinding> {

    /**
     * Static, so it outlives any one instance; when it is empty initData returns at once and
     * mAudioPlayer stays null, which is why every player call here is null-checked.
     */
    public static String musicPath = "";
    /**
     * Starts false and only becomes true through markTrackViewDurationInit; nothing in this class
     * reads it except the isInitTrackViewDuration accessor.
     */
    private boolean isInitTrackViewDuration = false;
    /**
     * Start and end of the chosen range, written from outside through the setters; setMusicTime
     * uses the start both for the current-time label and as the seek target.
     */
    private int startMusicTime = 0;
    private int endMusicTime = 0;
    /**
     * Speed and pitch both start at 1, matching the "1x" and "+1" labels that initData shows
     * first.
     */
    private float mSpeed = 1f;
    private float mPitch = 1f;
    private IAudioPlayer mAudioPlayer;
    /**
     * Filled in by the callbacks through setSavePath and read back through getSavePath; this class
     * never uses it itself.
     */
    private String savePath = "";
    private Dialog myRenameDialog;
    private EditText dialogRename;

    @Override
    public int onCreate() {
        return R.layout.activity_music_speed;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 5));
        mDataBinding.ivStart.setOnClickListener(this);
        mDataBinding.ivRightNow.setOnClickListener(this);
        // The dialog has to exist before any click arrives, since onClickCallback reads
        // dialogRename and myRenameDialog without a null check.
        renameDialog();
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(musicPath)) return;
        mDataBinding.tvName.setText(FileUtils.getFileName(musicPath));
        // The track view reports to CallbackDispatcher, not to this class directly.
        mDataBinding.trackViewaudio.setListener(new CallbackDispatcher(this, 16));
        setPlayer();
        mDataBinding.tvSpeed.setText(String.format(getString(R.string.speed_up_value), "1x"));
        mDataBinding.seekBarSpeed.setMax(15);
        // Speed is mapped onto a bar of max 15 using the bounds 0.5 and 2, so any code that turns
        // progress back into a speed has to use the same bounds and step count to stay consistent.
        mDataBinding.seekBarSpeed.setProgress(ProgressConvertUtil.value2Progress(mSpeed, 0.5f, 2f, 15));
        // One listener class serves all three bars, told apart by the second argument: 0 for speed
        // here, 1 for pitch, 2 for position in setPlayer.
        mDataBinding.seekBarSpeed.setOnSeekBarChangeListener(new SpeedSeekBarListener(this, 0));
        mDataBinding.tvPitch.setText(String.format(getString(R.string.pitch_up_value), "+1"));
        mDataBinding.seekBarPitch.setMax(19);
        // Pitch uses the bounds 0.1 and 2 over a bar of max 19.
        mDataBinding.seekBarPitch.setProgress(ProgressConvertUtil.value2Progress(mPitch, 0.1f, 2f, 19));
        mDataBinding.seekBarPitch.setOnSeekBarChangeListener(new SpeedSeekBarListener(this, 1));
    }

    /**
     * The listener is attached before play, so events from this playback already reach
     * SpeedPlayerListener.
     */
    private void setPlayer() {
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this, 2));
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new SpeedPlayerListener(this));
        mAudioPlayer.play(musicPath);
    }

    /**
     * Reached only through updateMusicTime; besides refreshing both labels it jumps playback to
     * startMusicTime and resumes, even if the user had paused.
     */
    private void setMusicTime() {
        mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(startMusicTime));
        mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(endMusicTime));
        if (mAudioPlayer != null) {
            mAudioPlayer.seekTo(startMusicTime);
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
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
            case R.id.ivRightNow:
                editMusic();
                break;
            case R.id.tvConfirmRename:
                String replaceName = dialogRename.getText().toString();
                // An empty name shows a toast and returns with the dialog still open, so the user
                // can retype.
                if (TextUtils.isEmpty(replaceName)) {
                    ToastUtils.showShort(R.string.please_input_music_name);
                    return;
                }
                // The rename dialog closes before saveMusic puts up its loading dialog.
                myRenameDialog.dismiss();
                saveMusic(replaceName);
                break;
            case R.id.tvCancel:
                myRenameDialog.dismiss();
                break;
        }
    }

    /**
     * Builds the rename dialog once, pinned to the bottom, 90% of the screen width and 50 px up;
     * on a screen 1080 px wide, p.width is (int)(1080 * 0.9) = 972.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        window.setAttributes(p);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        TextView tvYes = inflate.findViewById(R.id.tvConfirmRename);
        dialogRename = inflate.findViewById(R.id.etRename);
        tvCancel.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    /**
     * Shows the editing dialog, then hands the work to SpeedProcessCallback through RxUtil.create.
     */
    private void editMusic() {
        showDialog(getString(R.string.editing_tips));
        RxUtil.create(new SpeedProcessCallback(this));
    }

    private void saveMusic(String name) {
        showDialog(getString(R.string.tips_loading));
        RxUtil.create(new SpeedCopyCallback(this, name));
    }

    /**
     * The player is paused with the activity, resumed with it and stopped when it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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

    // Accessors used by the listener and callback classes
    public static boolean isInitTrackViewDuration(MusicSpeedActivity a) {
        return a.isInitTrackViewDuration;
    }

    public static int getEndMusicTime(MusicSpeedActivity a) {
        return a.endMusicTime;
    }

    public static void setStartMusicTime(MusicSpeedActivity a, int startTime) {
        a.startMusicTime = startTime;
    }

    public static void setEndMusicTime(MusicSpeedActivity a, int endTime) {
        a.endMusicTime = endTime;
    }

    public static void markTrackViewDurationInit(MusicSpeedActivity a) {
        a.isInitTrackViewDuration = true;
    }

    public static IAudioPlayer getAudioPlayer(MusicSpeedActivity a) {
        return a.mAudioPlayer;
    }

    /**
     * Runs setMusicTime, so calling it also seeks and resumes playback, not just the labels.
     */
    public static void updateMusicTime(MusicSpeedActivity a) {
        a.setMusicTime();
    }

    public static float getPitch(MusicSpeedActivity musicSpeedActivity) {
        return musicSpeedActivity.mPitch;
    }

    public static float getSpeed(MusicSpeedActivity musicSpeedActivity) {
        return musicSpeedActivity.mSpeed;
    }

    public static void setPitch(MusicSpeedActivity a, float pitch) {
        a.mPitch = pitch;
    }

    public static void setSpeed(MusicSpeedActivity a, float speed) {
        a.mSpeed = speed;
    }

    public static EditText getDialogRename(MusicSpeedActivity a) {
        return a.dialogRename;
    }

    public static Dialog getRenameDialog(MusicSpeedActivity a) {
        return a.myRenameDialog;
    }

    public static void setSavePath(MusicSpeedActivity a, String savePath) {
        a.savePath = savePath;
    }

    public static String getSavePath(MusicSpeedActivity a) {
        return a.savePath;
    }
}

/*
 * Lets the user play one audio file through FmodAudioPlayer with one of eight voice effects, then
 * export it and name the result. initData shows the file name, and setPlayer builds the player and
 * a Handler. A WAV plays at once; any other format is first converted to a WAV by EpEditor and
 * handed to AudioConcatCallback. Effect buttons restyle themselves, store the effect index and
 * restart the progress runnable. Export runs MusicVoiceSaveTask, the name confirmed in the rename
 * dialog goes to MusicVoiceCopyTask, and the static accessors at the end give those helpers the
 * private state.
 */
package flc.ast.activity;

import app.net.PendingTask;

import editor.AudioConcatCallback;

import app.callback.ActivityFinishClickListener;
import app.callback.MusicVoiceCopyTask;
import app.callback.MusicVoiceSaveTask;

import VideoHandle.EpEditor;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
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

import fmod.FmodAudioPlayer;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMusicVoiceBinding;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class MusicVoiceActivity extends BaseAc<ActivityMusicVoiceBinding> {
    /**
     * Static, so one value is shared by every instance of this activity; when it is empty,
     * initData returns early and mFmodAudioPlayer and mHandler stay null.
     */
    public static String musicPath = "";
    private FmodAudioPlayer mFmodAudioPlayer;
    private Handler mHandler;
    /**
     * Track length from MediaUtil.getDuration, narrowed to int; it serves as both the progress bar
     * maximum and the total-time label, so both use the same unit.
     */
    private int maxDuration;
    /**
     * WAV produced by convert2Wav, which onDestroy deletes; it stays null when the source was
     * already WAV, or after clearConvertWavPath.
     */
    private String mConvertWavPath;
    /**
     * startTime posts this same instance on mHandler and stopTime removes it, so removeCallbacks
     * can match the exact runnable that was posted.
     */
    private final Runnable mTaskUpdateTime = new PendingTask(this, 14);
    /**
     * savePath and playSecond are read and written only through the static accessors below;
     * nothing else in this class uses them.
     */
    private String savePath = "";
    private int playSecond = 0;
    private Dialog myRenameDialog;
    private EditText dialogRename;
    /**
     * Index 0 to 7 of the chosen effect, in the order of the effect cases in onClickCallback; it
     * is exposed through getSelEffect.
     */
    private int selEffect = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_music_voice;
    }

    @Override
    public void initView() {
        // The back button has its own listener; the other views pass `this` and are handled in
        // onClickCallback.
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 7));
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvChildrenVoice.setOnClickListener(this);
        mDataBinding.tvGirlVoice.setOnClickListener(this);
        mDataBinding.tvBoyVoice.setOnClickListener(this);
        mDataBinding.tvLoVoice.setOnClickListener(this);
        mDataBinding.tvHiVoice.setOnClickListener(this);
        mDataBinding.tvLargeVoice.setOnClickListener(this);
        mDataBinding.tvAncientVoice.setOnClickListener(this);
        mDataBinding.tvTremolo.setOnClickListener(this);
        // Built once and reused; its Cancel and Confirm buttons also report to onClickCallback.
        renameDialog();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                editMusic();
                break;
            case R.id.ivPlay:
                // Toggles on the player's own isPlaying flag, and the icon and progress runnable
                // follow so the UI matches the player.
                if (mFmodAudioPlayer.isPlaying) {
                    mFmodAudioPlayer.pause();
                    stopTime();
                } else {
                    mFmodAudioPlayer.resume();
                    startTime();
                }
                break;
            case R.id.tvChildrenVoice:
                // Every effect case takes the same three steps: clearView resets all eight buttons
                // and stops progress, the tapped button gets the highlight colour and background,
                // and setEffect stores the index and restarts progress.
                clearView();
                mDataBinding.tvChildrenVoice.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvChildrenVoice.setBackgroundResource(R.drawable.bg_music);
                setEffect(0);
                break;
            case R.id.tvGirlVoice:
                clearView();
                mDataBinding.tvGirlVoice.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvGirlVoice.setBackgroundResource(R.drawable.bg_music);
                setEffect(1);
                break;
            case R.id.tvBoyVoice:
                clearView();
                mDataBinding.tvBoyVoice.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvBoyVoice.setBackgroundResource(R.drawable.bg_music);
                setEffect(2);
                break;
            case R.id.tvLoVoice:
                clearView();
                mDataBinding.tvLoVoice.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvLoVoice.setBackgroundResource(R.drawable.bg_music);
                setEffect(3);
                break;
            case R.id.tvHiVoice:
                clearView();
                mDataBinding.tvHiVoice.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvHiVoice.setBackgroundResource(R.drawable.bg_music);
                setEffect(4);
                break;
            case R.id.tvLargeVoice:
                clearView();
                mDataBinding.tvLargeVoice.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvLargeVoice.setBackgroundResource(R.drawable.bg_music);
                setEffect(5);
                break;
            case R.id.tvAncientVoice:
                clearView();
                mDataBinding.tvAncientVoice.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvAncientVoice.setBackgroundResource(R.drawable.bg_music);
                setEffect(6);
                break;
            case R.id.tvTremolo:
                clearView();
                mDataBinding.tvTremolo.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvTremolo.setBackgroundResource(R.drawable.bg_music);
                setEffect(7);
                break;
            case R.id.tvCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvConfirmRename:
                // An empty name shows a toast and returns before dismiss, so the dialog stays open
                // for another try; otherwise the dialog closes and the name goes to saveMusic.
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

    /**
     * Resets all eight effect buttons to white text with no background, so only the button styled
     * afterwards looks selected; it also stops progress and shows the play icon.
     */
    private void clearView() {
        stopTime();
        mDataBinding.tvChildrenVoice.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvGirlVoice.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvBoyVoice.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvLoVoice.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvHiVoice.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvLargeVoice.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvAncientVoice.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvTremolo.setTextColor(Color.parseColor("#ffffff"));
        mDataBinding.tvChildrenVoice.setBackground(null);
        mDataBinding.tvGirlVoice.setBackground(null);
        mDataBinding.tvBoyVoice.setBackground(null);
        mDataBinding.tvLoVoice.setBackground(null);
        mDataBinding.tvHiVoice.setBackground(null);
        mDataBinding.tvLargeVoice.setBackground(null);
        mDataBinding.tvAncientVoice.setBackground(null);
        mDataBinding.tvTremolo.setBackground(null);
    }

    /**
     * close music
     */
    private void closeMusic() {
        // Skipped when initData returned early and no player exists. It stops playback, quits the
        // player's handler thread and nulls that field, then drops the listener and clears pending
        // UI messages.
        if (mFmodAudioPlayer != null) {
            mFmodAudioPlayer.stop();
            mFmodAudioPlayer.stop();
            if (mFmodAudioPlayer.handlerThread != null) {
                mFmodAudioPlayer.threadHandler.removeCallbacks(null);
                mFmodAudioPlayer.handlerThread.quit();
                mFmodAudioPlayer.handlerThread = null;
            }
            mFmodAudioPlayer.listener = null;
            mFmodAudioPlayer.uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before its converted WAV is deleted.
        closeMusic();
        FileUtils.delete(mConvertWavPath);
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(musicPath)) {
            return;
        }
        mDataBinding.tvName.setText(FileUtils.getFileName(musicPath));
        setPlayer();
    }

    private void convert2Wav() {
        // The WAV keeps the source's base name, so song.mp3 becomes song plus the WAV suffix in
        // the work audio folder. The path is stored before conversion starts, so onDestroy targets
        // it even if the activity closes during conversion.
        String outPath = WorkPathUtil.generateAudioFilePathByName(FileUtils.getFileNameNoExtension(musicPath) + AudioFormat.WAV.getSuffix());
        mConvertWavPath = outPath;

        // Nothing here starts playback; any playback after conversion goes through
        // AudioConcatCallback, which receives this activity and the output path.
        showDialog(getString(R.string.str_start_convert));
        EpEditor.audioFormatConvert(musicPath,
                outPath,
                new AudioConcatCallback(this, outPath, 6));
    }

    private void startTime() {
        // Shows the pause icon and posts the progress runnable on mHandler; mHandler exists only
        // after setPlayer.
        mDataBinding.ivPlay.setImageResource(R.drawable.aavase_pause);
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Restores the play icon and cancels any pending post of the progress runnable.
        mDataBinding.ivPlay.setImageResource(R.drawable.aavase_bofang);
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private void setPlayer() {
        // The Handler takes the current thread's Looper, so runnables posted by startTime run on
        // the thread that called setPlayer.
        mFmodAudioPlayer = new FmodAudioPlayer(this);
        mHandler = new Handler();

        long audioLength = MediaUtil.getDuration(musicPath);
        maxDuration = (int) audioLength;
        mDataBinding.playProgress.setMax(maxDuration);
        mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(maxDuration));

        // The extension comparison ignores case, so song.WAV plays directly while song.mp3 goes
        // through convert2Wav.
        String format = FileUtils.getFileExtension(musicPath);
        //判断音频格式
        if (format.equalsIgnoreCase("wav")) {
            mFmodAudioPlayer.play(musicPath);
            startTime();
        } else {
            convert2Wav();
        }
    }

    /**
     * The index is kept in two places: selEffect for helpers through getSelEffect, and the
     * player's effect field for playback. startTime then restores the pause icon and the progress
     * updates.
     */
    private void setEffect(int sel) {
        selEffect = sel;
        mFmodAudioPlayer.effect = sel;
        startTime();
    }

    /**
     * save
     *
     * @param audioSavePath 音频名称
     */
    private void saveMusic(String audioSavePath) {
        // Shows the saving dialog and runs MusicVoiceCopyTask through RxUtil with this activity
        // and the typed name.
        showDialog(getString(R.string.str_save));
        RxUtil.create(new MusicVoiceCopyTask(this, audioSavePath));
    }

    /**
     * edit music
     */
    private void editMusic() {
        showDialog(getString(R.string.str_start_edit));
        // The millisecond-time prefix keeps repeated exports apart, for example 123_ followed by
        // the voice-effects label and .wav; generateAudioFilePathByName then places the name in
        // the work audio folder.
        String saveFilePath = System.currentTimeMillis() + "_" + getString(R.string.voice_effects) + ".wav";
        saveFilePath = WorkPathUtil.generateAudioFilePathByName(saveFilePath);
        RxUtil.create(new MusicVoiceSaveTask(this, saveFilePath));
    }

    private void renameDialog() {
        // Created once and reused; because it is cancelable, the back key closes it without
        // saving.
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
    public static EditText getDialogRename(MusicVoiceActivity activity) {
        return activity.dialogRename;
    }

    public static FmodAudioPlayer getFmodAudioPlayer(MusicVoiceActivity activity) {
        return activity.mFmodAudioPlayer;
    }

    public static Handler getHandler(MusicVoiceActivity activity) {
        return activity.mHandler;
    }

    public static int getMaxDuration(MusicVoiceActivity activity) {
        return activity.maxDuration;
    }

    public static Dialog getRenameDialog(MusicVoiceActivity activity) {
        return activity.myRenameDialog;
    }

    public static int getPlaySecond(MusicVoiceActivity activity) {
        return activity.playSecond;
    }

    public static String getSavePath(MusicVoiceActivity activity) {
        return activity.savePath;
    }

    public static int getSelEffect(MusicVoiceActivity activity) {
        return activity.selEffect;
    }

    /**
     * With the path set to null, onDestroy no longer passes the converted file to
     * FileUtils.delete.
     */
    public static void clearConvertWavPath(MusicVoiceActivity activity) {
        activity.mConvertWavPath = null;
    }

    public static void setPlaySecond(MusicVoiceActivity activity, int playSecond) {
        activity.playSecond = playSecond;
    }

    public static void setSavePath(MusicVoiceActivity activity, String savePath) {
        activity.savePath = savePath;
    }

    /**
     * Gives helpers the same icon change and runnable post or removal that the play button uses.
     */
    public static void callStartTime(MusicVoiceActivity activity) {
        activity.startTime();
    }

    public static void callStopTime(MusicVoiceActivity activity) {
        activity.stopTime();
    }
}

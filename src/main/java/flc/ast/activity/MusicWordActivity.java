/*
 * Plays a chosen audio file and turns its speech into text that the user can copy. initData starts
 * playback of musicPath and then converts the same file to a timestamp-named WAV file, handing
 * that path to AudioConcatCallback. startIdentifyOf is the entry point that sends a WAV path to
 * the speech API. Code outside this class reaches the player, the start and end times and the
 * track-view flag only through the static accessors at the end. musicPath must be set before the
 * activity starts; an empty path leaves the screen idle with no player.
 */
package flc.ast.activity;

import editor.AudioConcatCallback;

import app.callback.ActivityFinishClickListener;
import app.callback.WordPlayerListener;
import app.callback.WordRecognizeCallback;

import seekbar.SeekBarListener;

import VideoHandle.EpEditor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.FileUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMusicWordBinding;

import stark.common.apis.ApiManager;
import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class MusicWordActivity extends BaseAc<ActivityMusicWordBinding> {

    /**
     * Written by the launching screen (SelMusicActivity for kind 8) before startActivity; being
     * static it keeps the last path across instances, and nothing here clears it.
     */
    public static String musicPath = "";

    /**
     * Starts false and can become true only through setInitTrackViewDuration; nothing shown resets
     * it, so it stays set for the life of the instance.
     */
    private boolean isInitTrackViewDuration;
    private IAudioPlayer mAudioPlayer;
    /**
     * Written only through setStartMusicTime and setEndMusicTime; setMusicTime shows both as
     * labels and seeks playback to the start.
     */
    private int startMusicTime;
    private int endMusicTime;

    public MusicWordActivity() {
        isInitTrackViewDuration = false;
        startMusicTime = 0;
        endMusicTime = 0;
    }

    @Override
    public int onCreate() {
        return R.layout.activity_music_word;
    }

    @Override
    public void initView() {
        mDataBinding.ivTitleLayoutBack.setOnClickListener(new ActivityFinishClickListener(this, 9));
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.tvWord.setOnClickListener(this);
    }

    /**
     * Runs while the playback started by setPlayer goes on; the output path exists only here, so
     * it is passed to AudioConcatCallback together with this activity for the next step.
     */
    private void convToWav() {
        showDialog(getString(R.string.handling_tips));
        String wavPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + AudioFormat.WAV.getSuffix());
        EpEditor.audioFormatConvert(musicPath, wavPath, new AudioConcatCallback(this, wavPath, 7));
    }

    /**
     * Both labels go through TimeUtil.getMmss; playback then restarts from startMusicTime, and
     * with no player only the labels change.
     */
    private void setMusicTime() {
        mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(startMusicTime));
        mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(endMusicTime));
        if (mAudioPlayer != null) {
            mAudioPlayer.seekTo(startMusicTime);
            mAudioPlayer.resume();
        }
    }

    private void setPlayer() {
        // The seek-bar listener receives this activity rather than the player, so it reaches the
        // player through the static accessors.
        mDataBinding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(this, 3));

        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new WordPlayerListener(this));
        mAudioPlayer.play(musicPath);
    }

    private void startIdentify(String wavPath) {
        // The result goes to a new WordRecognizeCallback, separate from the one initData gives the
        // track view.
        ApiManager.speechApi().shortSpeechRec(this, "wav", 16000, wavPath, new WordRecognizeCallback(this));
    }

    @Override
    public void initData() {
        // With no path nothing is set up, so mAudioPlayer stays null and the null checks in the
        // click and lifecycle methods apply.
        if (TextUtils.isEmpty(musicPath)) return;
        mDataBinding.tvName.setText(FileUtils.getFileName(musicPath));
        mDataBinding.trackView.setListener(new WordRecognizeCallback(this));
        // Playback starts before the conversion, so the track is audible while the WAV file is
        // produced.
        setPlayer();
        convToWav();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPlay:
                // With no track initData made no player, and the tap does nothing.
                if (mAudioPlayer == null) {
                    break;
                }
                if (mAudioPlayer.isPlaying()) {
                    mAudioPlayer.pause();
                } else {
                    mAudioPlayer.resume();
                }
                break;
            case R.id.tvWord:
                // Copies whatever tvResult shows at the moment; empty text is skipped, leaving the
                // clipboard unchanged and showing no toast.
                String content = mDataBinding.tvResult.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), content));
                    ToastUtils.showShort(R.string.copied);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            // Destroy stops the player for good, while onPause and onResume only pause and resume
            // it across backgrounding.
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

    /**
     * The static methods below take the activity explicitly and give outside classes read and
     * write access to its private state.
     */
    public static int getEndMusicTime(MusicWordActivity activity) {
        return activity.endMusicTime;
    }

    public static boolean isInitTrackViewDuration(MusicWordActivity activity) {
        return activity.isInitTrackViewDuration;
    }

    public static IAudioPlayer getAudioPlayer(MusicWordActivity activity) {
        return activity.mAudioPlayer;
    }

    public static void setEndMusicTime(MusicWordActivity activity, int endMusicTime) {
        activity.endMusicTime = endMusicTime;
    }

    public static void setInitTrackViewDuration(MusicWordActivity activity) {
        activity.isInitTrackViewDuration = true;
    }

    public static void setStartMusicTime(MusicWordActivity activity, int startMusicTime) {
        activity.startMusicTime = startMusicTime;
    }

    public static void refreshMusicTime(MusicWordActivity activity) {
        activity.setMusicTime();
    }

    public static void startIdentifyOf(MusicWordActivity activity, String wavPath) {
        activity.startIdentify(wavPath);
    }
}

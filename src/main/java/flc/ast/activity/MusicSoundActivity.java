/*
 * Records from the microphone with the shared AudioRecorder instance and lets the user discard the
 * take or give it a name and save it. initData sets the recorder's folder and a 3000 ms maximum
 * and registers a RecordStateUpdater; starting goes through a RECORD_AUDIO permission request
 * handled by RecordPermissionCallback. The isDelete flag tells later code whether the next stop is
 * a discard: the delete confirmation and onDestroy set it true, startTape sets it false. A
 * two-layer wave animation runs while recording, and accessors expose the recorder, handler, timer
 * runnable, animation, dialog and voicePath to helpers outside the class.
 */
package flc.ast.activity;

import app.net.PendingTask;

import app.callback.ActivityFinishClickListener;
import app.callback.SoundSaveCallback;
import app.callback.RecordPermissionCallback;
import app.callback.RecordStateUpdater;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.media.recorder.AudioRecorder;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMusicSoundBinding;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class MusicSoundActivity extends BaseAc<ActivityMusicSoundBinding> {
    private AudioRecorder mAudioRecorder;
    private Handler mHandler;
    private Dialog myDeleteDialog;
    private Dialog myRenameDialog;
    private AnimatorSet animatorSet;
    private EditText dialogRename;
    /**
     * Update task posted on mHandler; it is removed on delete and in onDestroy so it cannot run
     * afterwards.
     */
    private final Runnable mTaskUpdateTime = new PendingTask(this, 9);

    /**
     * Empty until setVoicePath is called.
     */
    private String voicePath = "";
    private boolean isDelete = false;

    @Override
    public int onCreate() {
        return R.layout.activity_music_sound;
    }

    /**
     * Same bottom, 90%-wide layout as the rename dialog, with its title set to the tape message;
     * both icons send clicks back to onClickCallback.
     */
    private void deleteDialog() {
        myDeleteDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete, null);
        myDeleteDialog.setContentView(inflate);
        Window window = myDeleteDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        attributes.y = 50;
        window.setAttributes(attributes);
        ImageView cancel = inflate.findViewById(R.id.cancel);
        ImageView confirm = inflate.findViewById(R.id.confirm);
        TextView tvTaskTitle = inflate.findViewById(R.id.tvTaskTitle);
        tvTaskTitle.setText(R.string.tape_dialog_content);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        attributes.y = 50;
        window.setAttributes(attributes);
        TextView rename = inflate.findViewById(R.id.tvCancel);
        TextView confirmRename = inflate.findViewById(R.id.tvConfirmRename);
        dialogRename = inflate.findViewById(R.id.etRename);
        rename.setOnClickListener(this);
        confirmRename.setOnClickListener(this);
    }

    private void saveMusic(String musicName) {
        showDialog(getString(R.string.music_saving));
        RxUtil.create(new SoundSaveCallback(this, musicName));
    }

    /**
     * Slides waveFirst from 0 to minus its width while waveSecond comes in from plus its width to
     * 0, both repeating forever at linear speed over 2000 ms. With a width of 1080 px the first
     * moves 0 to -1080 while the second moves 1080 to 0. Widths are read when this runs, so a view
     * not yet laid out (width 0) would not move.
     */
    public void startAnimation() {
        animatorSet = new AnimatorSet();
        ObjectAnimator mAnimatorA = ObjectAnimator.ofFloat(mDataBinding.waveFirst, "translationX", 0.0f, -mDataBinding.waveFirst.getWidth());
        mAnimatorA.setRepeatCount(-1);
        mAnimatorA.setInterpolator(new LinearInterpolator());
        ObjectAnimator mAnimatorB = ObjectAnimator.ofFloat(mDataBinding.waveSecond, "translationX", mDataBinding.waveSecond.getWidth(), 0.0f);
        mAnimatorB.setRepeatCount(-1);
        mAnimatorB.setInterpolator(new LinearInterpolator());

        animatorSet.playTogether(mAnimatorA, mAnimatorB);
        animatorSet.setDuration(2000L);
        animatorSet.start();
    }

    /**
     * Starts a take when idle; otherwise stops it, but only once the 3000 ms minimum set in
     * initData is reached. While recording, elapsed time is recordedDuration plus the time since
     * startTime: 0 recorded and started 1200 ms ago gives 1200 < 3000, so the user gets a toast
     * showing 3 and recording goes on. While paused, only recordedDuration counts.
     */
    private void startTape() {
        // recorder state: 1 idle, 2 recording, 3 paused
        switch (mAudioRecorder.state) {
            case 1:
                StkPermissionHelper.permission(Manifest.permission.RECORD_AUDIO).reqPermissionDesc(getString(R.string.record_permission_tip)).callback(new RecordPermissionCallback(this)).request();
                return;
            case 2:
                long maxDuration = mAudioRecorder.maxDuration;
                if ((mAudioRecorder.recordedDuration + (System.currentTimeMillis() - mAudioRecorder.startTime)) < maxDuration) {
                    ToastUtils.showShort(String.format(getString(R.string.duration_record_tip), String.valueOf(mAudioRecorder.maxDuration / 1000)));
                    return;
                }
                break;
            default:
                long maxDuration1 = mAudioRecorder.maxDuration;
                if (mAudioRecorder.recordedDuration < maxDuration1) {
                    ToastUtils.showShort(String.format(getString(R.string.duration_record_tip), String.valueOf(mAudioRecorder.maxDuration / 1000)));
                    return;
                }
                break;
        }
        // Cleared so this stop counts as a finished take and not as a discard, unlike the delete
        // and destroy paths.
        isDelete = false;
        mAudioRecorder.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop as a delete (no rename dialog on the closing screen), unhook the listeners and drop
        // the shared instance, so nothing from this screen outlives it. The pending timer update
        // is removed so it cannot run after destroy.
        isDelete = true;
        mAudioRecorder.stop();
        mAudioRecorder.listeners.clear();
        AudioRecorder.instance = null;
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 4));
        mDataBinding.ivVoiceDelete.setOnClickListener(this);
        mDataBinding.ivVoiceStart.setOnClickListener(this);
        mDataBinding.ivVoiceRecord.setOnClickListener(this);

        mAudioRecorder = AudioRecorder.getInstance();

        renameDialog();
        deleteDialog();
    }

    @Override
    public void initData() {
        // 录音辅助类
        mAudioRecorder = AudioRecorder.getInstance();
        if (TextUtils.isEmpty("/myTemp")) {
            throw new IllegalArgumentException("The param recFolderName can not be null");
        }
        mAudioRecorder.recFolderName = "/myTemp";
        mHandler = new Handler();
        // 3 * 1000 = 3000 ms; the toast in startTape shows it as 3000 / 1000 = 3 seconds.
        mAudioRecorder.maxDuration = 3 * 1000;
        RecordStateUpdater stateListener = new RecordStateUpdater(this);
        // Locks the shared listener list while adding, and the contains check keeps an equal
        // listener from being added twice.
        synchronized (mAudioRecorder.listeners) {
            if (!mAudioRecorder.listeners.contains(stateListener)) {
                mAudioRecorder.listeners.add(stateListener);
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                myDeleteDialog.dismiss();
                break;
            case R.id.confirm:
                myDeleteDialog.dismiss();
                // isDelete must be set before stop so the stop is handled as a discard; the timer
                // text, both icons and the pending update are then reset for a new take.
                isDelete = true;
                mAudioRecorder.stop();
                mDataBinding.tvRecordTime.setText("00:00:00");
                mDataBinding.ivVoiceStart.setImageResource(R.drawable.ic_shengyinbeijing3);
                mDataBinding.ivVoiceRecord.setImageResource(R.drawable.ic_bofangzanting3);
                mHandler.removeCallbacks(mTaskUpdateTime);
                // No animation exists before the first take.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                break;
            case R.id.tvCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvConfirmRename:
                String tempRename = dialogRename.getText().toString();
                if (TextUtils.isEmpty(tempRename)) {
                    ToastUtils.showShort(R.string.rename_hint);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(tempRename);
                break;
            case R.id.ivVoiceDelete:
                // Recording is paused before the dialog opens so nothing more is captured while
                // the user decides; cancelling leaves it paused.
                mAudioRecorder.pause();
                myDeleteDialog.show();
                break;
            case R.id.ivVoiceRecord:
                // paused: resume recording, otherwise pause
                if (mAudioRecorder.state == 3) {
                    // Resumes only when a MediaRecorder exists. startTime is reset so elapsed time
                    // in startTape is recordedDuration plus time since this resume, and listeners
                    // are told state 2 before the recorder resumes.
                    if (mAudioRecorder.mediaRecorder != null) {
                        if (mAudioRecorder.state == 3) {
                            mAudioRecorder.startTime = System.currentTimeMillis();
                            mAudioRecorder.notifyState(2);
                        }
                        mAudioRecorder.mediaRecorder.resume();
                        mAudioRecorder.state = 2;
                    }
                } else {
                    mAudioRecorder.pause();
                }
                break;
            case R.id.ivVoiceStart:
                startTape();
                break;
        }
    }

    /**
     * The instance and static forms return the same field; both are null before initView.
     */
    public AudioRecorder getAudioRecorder() {
        return mAudioRecorder;
    }

    public static AudioRecorder getAudioRecorder(MusicSoundActivity activity) {
        return activity.mAudioRecorder;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public static Handler getHandler(MusicSoundActivity activity) {
        return activity.mHandler;
    }

    public Runnable getTaskUpdateTime() {
        return mTaskUpdateTime;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public EditText getDialogRename() {
        return dialogRename;
    }

    public Dialog getMyRenameDialog() {
        return myRenameDialog;
    }
}

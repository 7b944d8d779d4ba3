package app.callback;

import com.blankj.utilcode.util.FileUtils;
import com.stark.media.recorder.AudioRecorder;

import flc.ast.R;
import flc.ast.activity.MusicSoundActivity;

/**
 * 将录音状态变化应用到 UI 与计时器/动画。
 */
public final class RecordStateUpdater implements AudioRecorder.IRecordListener {

    public final MusicSoundActivity activity;

    public RecordStateUpdater(MusicSoundActivity activity) {
        this.activity = activity;
    }

    // 2: 录音中，3: 暂停录音，其他: 停止录音
    public void applyRecordState(int state) {
        if (state == 2) {
            activity.mDataBinding.ivVoiceStart.setImageResource(R.drawable.ic_record_pause);
            activity.mDataBinding.ivVoiceRecord.setImageResource(R.drawable.corners_main);
            // Recording posts the time update task and starts the animation. Pause and stop remove
            // that task and cancel the animation.
            activity.getHandler().post(activity.getTaskUpdateTime());
            activity.startAnimation();
        } else if (state == 3) {
            // Pausing leaves the ivVoiceStart icon as it is; only a stop resets it to the start icon.
            activity.mDataBinding.ivVoiceRecord.setImageResource(R.drawable.corners_main_333);
            activity.getHandler().removeCallbacks(activity.getTaskUpdateTime());
            activity.getAnimatorSet().cancel();
        } else {
            // 停止录音
            activity.mDataBinding.ivVoiceStart.setImageResource(R.drawable.ic_record_start);
            activity.getHandler().removeCallbacks(activity.getTaskUpdateTime());
            activity.getAnimatorSet().cancel();
            // The rename dialog opens only when the stop is not a delete. It is prefilled from
            // recorder.recordFilePath.
            if (!activity.isDelete()) {
                activity.setVoicePath(activity.getAudioRecorder().recordFilePath);
                activity.getDialogRename().setText(FileUtils.getFileNameNoExtension(activity.getVoicePath()));
                activity.getMyRenameDialog().show();
            }
        }
    }
}

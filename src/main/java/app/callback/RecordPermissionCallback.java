package app.callback;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.media.recorder.AudioRecorder;

import flc.ast.R;
import flc.ast.activity.MusicSoundActivity;

import java.io.IOException;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * 录音权限回调：启动录音器。
 */
public final class RecordPermissionCallback extends StkPermissionHelper.ACallback {

    public final MusicSoundActivity activity;

    // 通过外部 Activity 访问其实例变量
    public RecordPermissionCallback(MusicSoundActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs only once recording permission is granted. It builds, prepares and starts a new
     * MediaRecorder held in recorder.mediaRecorder.
     */
    @Override
    public void onGranted() {
        AudioRecorder recorder = activity.getAudioRecorder();
        recorder.release();
        recorder.mediaRecorder = new MediaRecorder();
        // A null recorder.config falls back to recorder.defaultConfig.
        if (recorder.config == null) {
            recorder.config = recorder.defaultConfig;
        }
        // 设置音源、输出格式、编码与采样率
        recorder.config.getClass();
        recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.config.getClass();
        recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.config.getClass();
        recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.config.getClass();
        // 8000 Hz is the sampling rate AMR narrowband uses.
        recorder.mediaRecorder.setAudioSamplingRate(8000);
        recorder.config.getClass();

        String name;
        String suffix = ".amr";
        if (!android.text.TextUtils.isEmpty(suffix)) {
            StringBuilder format = new StringBuilder();
            String appName = com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_name);
            // The name is app name, underscore, epoch milliseconds and ".amr", e.g.
            // "Name_123456.amr".
            long currentTimeMillis = System.currentTimeMillis();
            format.append(appName);
            format.append("_");
            format.append(currentTimeMillis);
            format.append(suffix);
            name = format.toString();
        } else {
            name = "";
        }
        // An empty recorder.recFolderName falls back to "/work/rec". recorder.recordFilePath keeps
        // the full path, and it becomes the voice path when recording stops.
        recorder.recordFilePath = FileUtil.generateFilePathByName(TextUtils.isEmpty(recorder.recFolderName) ? "/work/rec" : recorder.recFolderName, name);

        recorder.mediaRecorder.setOutputFile(recorder.recordFilePath);
        // If prepare fails, the recorder is released and cleared. The method returns before start,
        // so recorder.state and the timing fields keep their earlier values.
        try {
            recorder.mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.mediaRecorder.release();
            recorder.mediaRecorder = null;
            ToastUtils.showShort(R.string.audio_record_fail);
            return;
        }
        recorder.mediaRecorder.start();
        // 2: 录音中
        recorder.state = 2;
        recorder.notifyState(2);
        // Elapsed time restarts at zero, and the start timestamp is taken only after start()
        // succeeds.
        recorder.recordedDuration = 0L;
        recorder.startTime = System.currentTimeMillis();
    }
}

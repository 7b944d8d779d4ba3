package app.callback;

import android.media.MediaRecorder;
import android.text.TextUtils;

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
     * MediaRecorder held in recorder.c.
     */
    @Override
    public void onGranted() {
        com.stark.media.recorder.a_2 recorder = activity.getAudioRecorder();
        recorder.d();
        recorder.c = new MediaRecorder();
        // A null recorder.i falls back to recorder.j.
        if (recorder.i == null) {
            recorder.i = recorder.j;
        }
        // 设置音源、输出格式、编码与采样率
        recorder.i.getClass();
        recorder.c.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.i.getClass();
        recorder.c.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.i.getClass();
        recorder.c.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.i.getClass();
        // 8000 Hz is the sampling rate AMR narrowband uses.
        recorder.c.setAudioSamplingRate(8000);
        recorder.i.getClass();

        String name;
        String suffix = ".amr";
        if (!android.text.TextUtils.isEmpty(suffix)) {
            StringBuilder format = new StringBuilder();
            String appName = com.blankj.utilcode.util.h_2.o().getString(R.string.app_name);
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
        // An empty recorder.b falls back to "/work/rec". recorder.f keeps the full path, and it
        // becomes the voice path when recording stops.
        recorder.f = FileUtil.generateFilePathByName(TextUtils.isEmpty(recorder.b) ? "/work/rec" : recorder.b, name);

        recorder.c.setOutputFile(recorder.f);
        // If prepare fails, the recorder is released and cleared. The method returns before start,
        // so recorder.e and the timing fields keep their earlier values.
        try {
            recorder.c.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            recorder.c.release();
            recorder.c = null;
            com.blankj.utilcode.util.V_2.a(R.string.audio_record_fail);
            return;
        }
        recorder.c.start();
        // 2: 录音中
        recorder.e = 2;
        recorder.b(2);
        // Elapsed time restarts at zero, and the start timestamp is taken only after start()
        // succeeds.
        recorder.g = 0L;
        recorder.h = System.currentTimeMillis();
    }
}

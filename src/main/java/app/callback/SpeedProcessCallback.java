/*
 * Reads the media metadata of MusicSpeedActivity.musicPath, then builds an EpAudio job from the
 * activity's pitch and its speed, which is used as tempo. EpEditor runs the job into a new
 * work-path file, and SpeedEditorListener is handed that same path so it can copy the result when
 * FFmpeg finishes.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;

import flc.ast.R;
import flc.ast.activity.MusicSpeedActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public final class SpeedProcessCallback implements RxUtil.Callback<MediaMetadataInfo> {

    // 所属Activity
    public final MusicSpeedActivity activity;

    public SpeedProcessCallback(MusicSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doBackground(ObservableEmitter<MediaMetadataInfo> emitter) {
        // 读取音频媒体信息
        emitter.onNext(MediaUtil.getMediaMetadataInfo(MusicSpeedActivity.musicPath));
    }

    @Override
    public void accept(MediaMetadataInfo info) {
        // 基于媒体信息配置采样率等参数
        EpAudio epAudio = new EpAudio(MusicSpeedActivity.musicPath);
        epAudio.setPitch(MusicSpeedActivity.getPitch(activity));
        epAudio.setTempo(MusicSpeedActivity.getSpeed(activity));
        // A null metadata result, or a rate of zero or below, leaves the sample rate unset on
        // EpAudio. Only a known positive rate, such as 44100, is passed on.
        if (info != null && info.getSampleRate() > 0) {
            epAudio.setSampleRate(info.getSampleRate());
        }
        String filePath;
        String fileNameWithoutExt;
        fileNameWithoutExt = FileUtils.getFileNameNoExtension(MusicSpeedActivity.musicPath);
        String ext = FileUtils.getFileExtension(MusicSpeedActivity.musicPath);
        // The output name joins the name without its extension, the copy string, a dot and the extension.
        filePath = WorkPathUtil.generateAudioFilePathByName(fileNameWithoutExt + activity.getString(R.string.copy) + "." + ext);
        // For .../song.mp3 and a copy string C, the job writes to a work path ending in songC.mp3,
        // and the listener copies from exactly that string.
        EpEditor.audioExec(epAudio, filePath, new SpeedEditorListener(this, filePath));
    }
}

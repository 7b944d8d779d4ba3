/*
 * Starts the volume export. doBackground reads the source file's metadata. accept builds an
 * EpAudio with the volume chosen on the activity, plus the source sample rate when one is known,
 * and names the output after the source. It then runs EpEditor.audioExec, which reports back to a
 * VolumeEditorListener.
 */
package app.callback;

import com.blankj.utilcode.util.FileUtils;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;


import flc.ast.R;
import flc.ast.activity.MusicVolumeActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public final class VolumeExportTask implements RxUtil.Callback {
    public final MusicVolumeActivity activity;

    public VolumeExportTask(MusicVolumeActivity musicVolumeActivity) {
        this.activity = musicVolumeActivity;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        MediaMetadataInfo mediaMetadataInfo = (MediaMetadataInfo) result;
        EpAudio epAudio = new EpAudio(MusicVolumeActivity.musicPath);
        MusicVolumeActivity musicVolumeActivity = this.activity;
        epAudio.setVolume(MusicVolumeActivity.getVolume(musicVolumeActivity));
        // The rate is applied only when it is positive; with null info or a rate of 0, epAudio's
        // sample rate is left unset.
        if (mediaMetadataInfo != null && mediaMetadataInfo.getSampleRate() > 0) {
            epAudio.setSampleRate(mediaMetadataInfo.getSampleRate());
        }
        String baseName = FileUtils.getFileNameNoExtension(MusicVolumeActivity.musicPath);
        String extension = FileUtils.getFileExtension(MusicVolumeActivity.musicPath);
        // The name is the source base name, then the R.string.copy text, then a dot and the source
        // extension; /x/song.mp3 gives "song" + copy text + ".mp3", and WorkPathUtil turns that
        // name into a path.
        String outputPath = WorkPathUtil.generateAudioFilePathByName(new StringBuilder(baseName).append(musicVolumeActivity.getString(R.string.copy)).append(".")
                .append(extension).toString());
        // The same outputPath goes to the listener so the success path copies exactly the file the
        // editor wrote.
        EpEditor.audioExec(epAudio, outputPath, new VolumeEditorListener(this, outputPath));
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        observableEmitter.onNext(MediaUtil.getMediaMetadataInfo(MusicVolumeActivity.musicPath));
    }
}

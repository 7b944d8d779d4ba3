/*
 * Reads metadata for the static VideoFormatActivity.videoPath in doBackground and, in accept,
 * stores its bitrate on the format screen.
 */
package app.callback;

import flc.ast.activity.VideoFormatActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

public final class VideoFormatMetadataTask implements RxUtil.Callback {
    public final VideoFormatActivity activity;

    public VideoFormatMetadataTask(VideoFormatActivity videoFormatActivity) {
        this.activity = videoFormatActivity;
    }

    @Override
    public final void accept(Object result) {
        MediaMetadataInfo mediaMetadataInfo = (MediaMetadataInfo) result;
        // When no metadata comes back, the stored original bitrate is left unchanged.
        if (mediaMetadataInfo == null) {
            return;
        }
        VideoFormatActivity.setOriVideoBitrate(this.activity, mediaMetadataInfo.getBitrate());
    }

    @Override
    public final void doBackground(ObservableEmitter observableEmitter) {
        // videoPath is static, so this reads whatever path was set last, not one bound to this
        // activity.
        observableEmitter.onNext(MediaUtil.getMediaMetadataInfo(VideoFormatActivity.videoPath));
    }
}

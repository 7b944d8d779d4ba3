package provider;

import flc.ast.R;
import flc.ast.adapter.MusicRemixAdapter;

import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.TimeUtil;

/**
 * Player updates of the remix list: the current row's play icon, play line and time follow the
 * player, which pauses at the end of that row's trim range.
 */
public class AudioPlayerListener implements IAudioPlayer.IListener {
    public final MusicRemixAdapter adapter;

    public AudioPlayerListener(MusicRemixAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlayChange(boolean playing) {
        if (adapter.coverImage != null) {
            adapter.coverImage.setImageResource(playing ? R.drawable.ic_media_pause : R.drawable.ic_media_play);
        }
    }

    @Override
    public void onUpdatePlayTime(int curMs, int totalMs) {
        adapter.progress = curMs;
        if (adapter.trackView != null) {
            adapter.trackView.setPlayTime(curMs);
        }
        if (adapter.timeText != null) {
            adapter.timeText.setText(TimeUtil.getMmss(curMs));
        }
        if (adapter.lastStatus > 0 && curMs >= adapter.lastStatus) {
            adapter.audioPlayer.pause();
        }
    }
}

// Stands in for the maker's AudioPlayerImpl: plays with MediaPlayer and reports the position every 100 ms on the main thread.
package stark.common.basic.media.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayerImpl implements IAudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = this::tick;
    private MediaPlayer player;
    private boolean prepared;
    private boolean wantPlay;
    private IListener listener;
    private float speed = 1f;
    private float pitch = 1f;
    private float volume = 1f;

    @Override
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    @Override
    public void play(String path) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        wantPlay = true;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            setVolume(volume);
            report();
            if (wantPlay) {
                resume();
            }
        });
        mp.setOnCompletionListener(p -> {
            report();
            changed(false);
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    @Override
    public void pause() {
        wantPlay = false;
        if (isPlaying()) {
            player.pause();
            changed(false);
        }
    }

    @Override
    public void resume() {
        wantPlay = true;
        if (!prepared || player.isPlaying()) {
            return;
        }
        player.start();
        applyParams();
        changed(true);
    }

    @Override
    public void stop() {
        boolean wasPlaying = isPlaying();
        handler.removeCallbacks(ticker);
        if (player != null) {
            prepared = false;
            player.release();
            player = null;
        }
        wantPlay = false;
        if (wasPlaying) {
            changed(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        applyParams();
    }

    @Override
    public void setPitch(float pitch) {
        this.pitch = pitch;
        applyParams();
    }

    /** MediaPlayer can't amplify, so gains above 1 play at full volume. */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            float v = Math.max(0f, Math.min(volume, 1f));
            player.setVolume(v, v);
        }
    }

    // Setting playback params starts a paused player, so they are applied only while playing.
    private void applyParams() {
        if (isPlaying()) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(pitch));
        }
    }

    private void changed(boolean playing) {
        handler.removeCallbacks(ticker);
        if (listener != null) {
            listener.onPlayChange(playing);
        }
        if (playing) {
            tick();
        }
    }

    private void tick() {
        report();
        if (isPlaying()) {
            handler.postDelayed(ticker, 100);
        }
    }

    private void report() {
        if (listener != null && prepared) {
            listener.onUpdatePlayTime(player.getCurrentPosition(), player.getDuration());
        }
    }
}

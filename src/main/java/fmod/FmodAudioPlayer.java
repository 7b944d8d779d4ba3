/*
 * play and resume post render jobs to one worker thread. Each successful job ends by starting a
 * 300 ms checkEffect poll on that thread, which renders again whenever the public effect field
 * changes. The player, path and playerEffect are shared between the calling thread and the worker
 * under the object's lock. isPlaying also serves as a cancel flag for a render in flight.
 * Play-state changes reach the listener on the main thread.
 */
package fmod;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.demon.fmodsound.FmodSound;

import java.io.File;

/**
 * Plays an audio file with one of the eight voice effects (0-7, see FmodSound). The worker thread
 * renders the file with the effect into the cache folder, and MediaPlayer plays that render. A
 * change of effect while playing renders again and goes on from the same position.
 */
public class FmodAudioPlayer {
    public boolean isPlaying;
    /**
     * Read by each render job when it runs, not when it is posted. checkEffect compares it with
     * playerEffect.
     */
    public int effect;
    public HandlerThread handlerThread;
    public Handler threadHandler;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public Listener listener;

    private final File renderFile;
    private String path;
    private MediaPlayer player;
    /**
     * Effect of the render now loaded. It is -1 before any render has started playing.
     */
    private int playerEffect = -1;

    public interface Listener {
        void onPlayChange(boolean playing);
    }

    public FmodAudioPlayer(Context context) {
        renderFile = new File(context.getCacheDir(), "fmod_render.wav");
        handlerThread = new HandlerThread("FmodAudioPlayer");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper());
    }

    public void play(String path) {
        synchronized (this) {
            release();
            this.path = path;
        }
        setPlaying(true);
        render(0);
    }

    public synchronized void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        // Also cancels a render still in flight: the job drops its result when it finds isPlaying
        // false.
        setPlaying(false);
    }

    public void resume() {
        if (path == null) {
            return;
        }
        setPlaying(true);
        int position;
        synchronized (this) {
            if (player != null && playerEffect == effect) {
                player.start();
                return;
            }
            // With no player, as after stop or a failed render, playback restarts from 0. stop
            // keeps path, so resume after stop plays again.
            position = player == null ? 0 : player.getCurrentPosition();
        }
        render(position);
    }

    /**
     * Stops and frees the player at once (the worker may be quit right after); safe to repeat.
     */
    public synchronized void stop() {
        setPlaying(false);
        release();
    }

    private void render(int positionMs) {
        Handler handler = threadHandler;
        // Null once the worker is gone, and then nothing is rendered.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            int renderEffect = effect;
            String src = path;
            synchronized (this) {
                // Frees the old player before saveSound overwrites the single cache file that
                // player reads.
                release();
            }
            if (FmodSound.INSTANCE.saveSound(src, renderEffect, renderFile.getPath()) != 0) {
                setPlaying(false);
                return;
            }
            synchronized (this) {
                // A pause, stop or new play during the render discards it. path is compared by
                // reference.
                if (!isPlaying || src != path) {
                    return;
                }
                try {
                    player = new MediaPlayer();
                    player.setDataSource(renderFile.getPath());
                    player.prepare();
                    player.setOnCompletionListener(mp -> setPlaying(false));
                    // Seeking before start lets an effect change continue from the old position.
                    player.seekTo(positionMs);
                    player.start();
                    playerEffect = renderEffect;
                } catch (Exception e) {
                    release();
                    setPlaying(false);
                    return;
                }
            }
            handler.postDelayed(this::checkEffect, 300);
        });
    }

    /**
     * Watches for a new effect while a render plays.
     */
    private void checkEffect() {
        Handler handler = threadHandler;
        int position;
        synchronized (this) {
            // A released player ends this poll chain.
            if (player == null || handler == null) {
                return;
            }
            if (!isPlaying || playerEffect == effect) {
                handler.postDelayed(this::checkEffect, 300);
                return;
            }
            // Example: if the effect changes from 2 to 5 at 12 s, the file is rendered again with
            // 5 and played from 12000 ms. The new job then restarts polling.
            position = player.getCurrentPosition();
        }
        render(position);
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setPlaying(boolean playing) {
        isPlaying = playing;
        // Read once, so the posted callback keeps this listener even if the field changes.
        Listener l = listener;
        if (l != null) {
            uiHandler.post(() -> l.onPlayChange(playing));
        }
    }
}

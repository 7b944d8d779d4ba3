// Stands in for the maker's IAudioPlayer: the audio player the music screens drive.
package stark.common.basic.media.audio;

public interface IAudioPlayer {

    void setListener(IListener listener);

    void play(String path);

    void pause();

    void resume();

    void stop();

    boolean isPlaying();

    void seekTo(int ms);

    void setSpeed(float speed);

    void setPitch(float pitch);

    void setVolume(float volume);

    interface IListener {
        void onPlayChange(boolean playing);

        void onUpdatePlayTime(int curMs, int totalMs);
    }
}

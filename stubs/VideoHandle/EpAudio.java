// Stands in for the EpMedia library's EpAudio: an audio source with tempo, pitch, volume and output sample rate.
package VideoHandle;

public class EpAudio extends EpMedia {
    float tempo = 1f;
    float pitch = 1f;
    float volume = 1f;
    int sampleRate;

    public EpAudio(String path) {
        super(path);
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}

// Stands in for the maker's MediaMetadataInfo: duration (ms), bitrate (bit/s) and sample rate (Hz) of a media file.
package stark.common.basic.media;

public class MediaMetadataInfo {
    private final long duration;
    private final int bitrate;
    private final int sampleRate;

    public MediaMetadataInfo(long duration, int bitrate, int sampleRate) {
        this.duration = duration;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
    }

    public long getDuration() {
        return duration;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}

// Stands in for the FMOD voice-effect library: saveSound applies one effect with ffmpeg and returns its exit code (0 = saved).
package com.demon.fmodsound;

import java.io.IOException;
import java.util.Locale;

import stark.common.basic.utils.MediaUtil;

public class FmodSound {
    public static final FmodSound INSTANCE = new FmodSound();

    // Pitch factors of types 0-4: children, girl, boy, low, high.
    private static final float[] PITCH = {1.6f, 1.3f, 0.85f, 0.65f, 2f};

    /** type: 0 children, 1 girl, 2 boy, 3 low, 4 high, 5 large (hall echo), 6 ancient (old radio), 7 tremolo. */
    public int saveSound(String src, int type, String dst) {
        String filter;
        if (type >= 0 && type < PITCH.length) {
            int rate = MediaUtil.getMediaMetadataInfo(src).getSampleRate();
            rate = rate > 0 ? rate : 44100;
            // A faster sample rate raises the pitch; atempo brings the length back.
            filter = String.format(Locale.US, "asetrate=%d,aresample=%d,atempo=%.4f",
                    Math.round(rate * PITCH[type]), rate, 1 / PITCH[type]);
        } else if (type == 5) {
            filter = "aecho=0.8:0.88:60|120:0.4|0.3";
        } else if (type == 6) {
            filter = "highpass=f=300,lowpass=f=3000";
        } else if (type == 7) {
            filter = "tremolo=f=6:d=0.7";
        } else {
            filter = "anull";
        }
        try {
            return new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-hide_banner", "-loglevel", "error",
                    "-i", src, "-vn", "-af", filter, dst)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start().waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}

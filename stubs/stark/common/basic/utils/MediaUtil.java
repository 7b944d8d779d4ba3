// Stands in for the maker's MediaUtil: reads duration and metadata with ffprobe; unreadable files give 0 / an empty info.
package stark.common.basic.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {

    /** Duration in milliseconds, 0 when the file can't be read. */
    public static long getDuration(String path) {
        return getMediaMetadataInfo(path).getDuration();
    }

    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        long duration = 0;
        int bitrate = 0;
        int sampleRate = 0;
        String out = probe(path);
        for (String line : out.split("\n")) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length < 2 || kv[1].isEmpty() || kv[1].equals("N/A")) {
                continue;
            }
            try {
                if (kv[0].equals("duration")) {
                    duration = Math.round(Double.parseDouble(kv[1]) * 1000);
                } else if (kv[0].equals("bit_rate")) {
                    bitrate = Integer.parseInt(kv[1]);
                } else if (kv[0].equals("sample_rate")) {
                    sampleRate = Integer.parseInt(kv[1]);
                }
            } catch (NumberFormatException ignored) {
                // a field ffprobe could not fill stays 0
            }
        }
        return new MediaMetadataInfo(duration, bitrate, sampleRate);
    }

    private static String probe(String path) {
        if (path == null) {
            return "";
        }
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0",
                    "-show_entries", "format=duration,bit_rate:stream=sample_rate",
                    "-of", "default=nw=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return p.waitFor() == 0 ? out : "";
        } catch (IOException e) {
            return "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        }
    }
}

package converter;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import listener.TaskListener;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;

/**
 * Converts a video to another container with ffmpeg on a background thread. The listener hears
 * progress (percent of the source duration written), then the output path or a failure, on the
 * main thread.
 */
public final class VideoConverter {
    public static final VideoConverter INSTANCE = new VideoConverter();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void convertFormat(String path, VideoFormat format, TaskListener listener) {
        String outPath = FileUtil.generateFilePath("/myTemp", format.getSuffix());
        new Thread(() -> {
            long durationMs = MediaUtil.getDuration(path);
            // H.264 and AAC fit all five containers (3GP's default encoders refuse most sources); the
            // encoder needs even sizes.
            boolean ok = run(listener, durationMs, "ffmpeg", "-y", "-v", "error", "-nostats", "-progress", "pipe:1",
                    "-i", path, "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-pix_fmt", "yuv420p",
                    "-c:v", "libx264", "-c:a", "aac", outPath);
            mainHandler.post(() -> {
                if (ok) {
                    listener.onSuccess(outPath);
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }

    /**
     * Runs the command and reports ffmpeg's "out_time_ms" lines (microseconds written) as percent of
     * durationMs. True when it exits with 0.
     */
    private boolean run(TaskListener listener, long durationMs, String... command) {
        try {
            Process process = new ProcessBuilder(Arrays.asList(command)).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (durationMs > 0 && line.startsWith("out_time_ms=")) {
                    try {
                        int progress = (int) Math.min(100, Long.parseLong(line.substring(12)) / 10 / durationMs);
                        mainHandler.post(() -> listener.onProgress(progress));
                    } catch (NumberFormatException ignored) {
                        // "N/A" before the first frame is written
                    }
                }
            }
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        }
    }
}

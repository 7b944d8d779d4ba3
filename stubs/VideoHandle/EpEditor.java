// Stands in for the EpMedia library's EpEditor: each job is an ffmpeg command run in the background; the listener hears its progress and outcome on the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import io.reactivex.rxjava3.schedulers.Schedulers;
import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;

public class EpEditor {

    /** Which streams changePTSBySegment retimes. */
    public enum PTS { ALL }

    /** Joins the clipped parts of medias one after another. */
    public static void audioConcat(List<EpMedia> medias, String outPath, OnEditorListener listener) {
        run(() -> joinAudio(medias, "concat=n=" + medias.size() + ":v=0:a=1", outPath), listener);
    }

    /** Plays the clipped parts of medias over each other. */
    public static void audioMix(List<EpMedia> medias, String outPath, OnEditorListener listener) {
        run(() -> joinAudio(medias, "amix=inputs=" + medias.size() + ":duration=longest", outPath), listener);
    }

    public static void audioExec(EpAudio audio, String outPath, OnEditorListener listener) {
        run(() -> {
            List<String> filters = new ArrayList<>();
            if (audio.clipDuration >= 0) {
                filters.add(trim("atrim", audio) + ",asetpts=PTS-STARTPTS");
            }
            float tempo = audio.tempo;
            if (audio.pitch != 1f) {
                // A faster sample rate raises the pitch and the speed; atempo takes the speed back.
                int rate = audio.sampleRate > 0 ? audio.sampleRate : MediaUtil.getMediaMetadataInfo(audio.path).getSampleRate();
                rate = rate > 0 ? rate : 44100;
                filters.add(String.format(Locale.US, "asetrate=%d,aresample=%d", Math.round(rate * audio.pitch), rate));
                tempo /= audio.pitch;
            }
            filters.add(atempo(tempo));
            filters.add(String.format(Locale.US, "volume=%.3f", audio.volume));
            List<String> cmd = new ArrayList<>(Arrays.asList("-i", audio.path, "-vn", "-af", String.join(",", filters)));
            if (audio.sampleRate > 0) {
                cmd.addAll(Arrays.asList("-ar", String.valueOf(audio.sampleRate)));
            }
            cmd.add(outPath);
            return cmd;
        }, listener);
    }

    /** Converts to the format the output's extension names. */
    public static void audioFormatConvert(String inPath, String outPath, OnEditorListener listener) {
        run(() -> Arrays.asList("-i", inPath, "-vn", outPath), listener);
    }

    /** Plays each section at its speed and the rest of the video at speed 1. */
    public static void changePTSBySegment(String inPath, String outPath, List<EpTimeSpeed> sections, PTS pts,
                                          OnEditorListener listener) {
        float[] expected = new float[1];
        run(() -> {
            MediaMetadataInfo info = MediaUtil.getMediaMetadataInfo(inPath);
            float total = info.getDuration() / 1000f;
            boolean hasAudio = info.getSampleRate() > 0;
            List<EpTimeSpeed> sorted = new ArrayList<>(sections);
            sorted.sort(Comparator.comparingDouble(s -> s.startTime));
            List<float[]> parts = new ArrayList<>(); // start, end (-1 = to the end), speed
            float pos = 0;
            for (EpTimeSpeed s : sorted) {
                float start = Math.max(s.startTime, pos);
                float end = total > 0 ? Math.min(s.endTime, total) : s.endTime;
                if (end > start) {
                    if (start > pos) {
                        parts.add(new float[]{pos, start, 1f});
                    }
                    parts.add(new float[]{start, end, s.speed});
                    pos = end;
                }
            }
            if (total <= 0 || pos < total) {
                parts.add(new float[]{pos, -1, 1f});
            }
            StringBuilder graph = new StringBuilder();
            StringBuilder labels = new StringBuilder();
            float outLength = 0;
            for (int i = 0; i < parts.size(); i++) {
                float[] p = parts.get(i);
                outLength += ((p[1] < 0 ? total : p[1]) - p[0]) / p[2];
                String range = String.format(Locale.US, p[1] < 0 ? "start=%.3f" : "start=%.3f:end=%.3f", p[0], p[1]);
                graph.append(String.format(Locale.US, "[0:v]trim=%s,setpts=(PTS-STARTPTS)/%.4f[v%d];", range, p[2], i));
                labels.append("[v").append(i).append(']');
                if (hasAudio) {
                    graph.append(String.format(Locale.US, "[0:a]atrim=%s,asetpts=PTS-STARTPTS,%s[a%d];", range, atempo(p[2]), i));
                    labels.append("[a").append(i).append(']');
                }
            }
            graph.append(labels).append("concat=n=").append(parts.size()).append(":v=1:a=").append(hasAudio ? 1 : 0)
                    .append(hasAudio ? "[v][a]" : "[v]");
            List<String> cmd = new ArrayList<>(Arrays.asList("-i", inPath, "-filter_complex", graph.toString(), "-map", "[v]"));
            if (hasAudio) {
                cmd.addAll(Arrays.asList("-map", "[a]"));
            }
            if (total > 0) {
                // Sped-up frames keep their old length at the end of a part; cut the output to the new length.
                cmd.addAll(Arrays.asList("-t", String.format(Locale.US, "%.3f", outLength)));
                expected[0] = outLength;
            }
            cmd.add(outPath);
            return cmd;
        }, expected, listener);
    }

    private static List<String> joinAudio(List<EpMedia> medias, String join, String outPath) {
        List<String> cmd = new ArrayList<>();
        StringBuilder graph = new StringBuilder();
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < medias.size(); i++) {
            EpMedia m = medias.get(i);
            cmd.addAll(Arrays.asList("-i", m.path));
            String part = m.clipDuration < 0 ? "anull" : trim("atrim", m) + ",asetpts=PTS-STARTPTS";
            graph.append('[').append(i).append(":a]").append(part).append("[a").append(i).append("];");
            labels.append("[a").append(i).append(']');
        }
        graph.append(labels).append(join).append("[out]");
        cmd.addAll(Arrays.asList("-filter_complex", graph.toString(), "-map", "[out]", outPath));
        return cmd;
    }

    private static String trim(String filter, EpMedia m) {
        return String.format(Locale.US, "%s=start=%.3f:end=%.3f", filter, m.clipStart, m.clipStart + Math.max(m.clipDuration, 0));
    }

    /** atempo takes 0.5-2 per step, so other factors are chained. */
    private static String atempo(float tempo) {
        StringBuilder sb = new StringBuilder();
        for (; tempo > 2f; tempo /= 2f) {
            sb.append("atempo=2,");
        }
        for (; tempo < 0.5f; tempo /= 0.5f) {
            sb.append("atempo=0.5,");
        }
        return sb.append(String.format(Locale.US, "atempo=%.4f", tempo)).toString();
    }

    private static void run(Supplier<List<String>> args, OnEditorListener listener) {
        run(args, new float[1], listener);
    }

    /**
     * Once args has built the command, expected[0] may hold the output's length in seconds; ffmpeg's
     * "out_time_ms" lines (microseconds written) are then reported as a fraction of it.
     */
    private static void run(Supplier<List<String>> args, float[] expected, OnEditorListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-hide_banner", "-loglevel", "error",
                    "-nostats", "-progress", "pipe:1"));
            cmd.addAll(args.get());
            boolean ok;
            try {
                // This stub starts a separate ffmpeg program found on the system path, while the
                // EpMedia library runs the ffmpeg it bundles inside the app.
                Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (expected[0] > 0 && line.startsWith("out_time_ms=")) {
                        try {
                            float progress = Math.min(1f, Long.parseLong(line.substring(12)) / 1e6f / expected[0]);
                            main.post(() -> listener.onProgress(progress));
                        } catch (NumberFormatException ignored) {
                            // "N/A" before the first frame is written
                        }
                    }
                }
                ok = process.waitFor() == 0;
            } catch (IOException e) {
                ok = false;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        });
    }
}

// Stands in for the maker's speech API: recognises a short recording with Debian's pocketsphinx (en-us model).
package stark.common.apis;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;
import stark.common.apis.base.ShortSpeechRecRet;

public class SpeechApi {
    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";

    public interface IRetCallback {
        void onResult(boolean success, String message, Object result);
    }

    /**
     * Answers on the main thread with a ShortSpeechRecRet whose result holds one recognised line per
     * utterance; no answer once owner is destroyed. format names the file's container (unused: ffmpeg detects it).
     */
    public void shortSpeechRec(LifecycleOwner owner, String format, int sampleRate, String path, IRetCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            ShortSpeechRecRet ret = null;
            String message;
            try {
                ret = recognise(path, sampleRate);
                message = "ok";
            } catch (Exception e) {
                message = e.toString();
            }
            boolean success = ret != null;
            ShortSpeechRecRet answer = ret;
            String msg = message;
            main.post(() -> {
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    callback.onResult(success, msg, answer);
                }
            });
        });
    }

    private static ShortSpeechRecRet recognise(String path, int sampleRate) throws Exception {
        // pocketsphinx reads mono 16-bit WAV at the model's rate, so the input is converted first.
        File wav = File.createTempFile("speech", ".wav");
        try {
            Process conv = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-hide_banner", "-loglevel", "error", "-i", path,
                    "-ac", "1", "-ar", String.valueOf(sampleRate), "-c:a", "pcm_s16le", wav.getPath())
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            if (conv.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg could not read " + path);
            }
            Process p = new ProcessBuilder("pocketsphinx_continuous", "-infile", wav.getPath(), "-samprate", String.valueOf(sampleRate),
                    "-hmm", MODEL + "en-us", "-lm", MODEL + "en-us.lm.bin", "-dict", MODEL + "cmudict-en-us.dict", "-logfn", "/dev/null")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IllegalStateException("pocketsphinx failed on " + path);
            }
            List<String> lines = new ArrayList<>();
            for (String line : out.split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            ShortSpeechRecRet ret = new ShortSpeechRecRet();
            ret.result = lines;
            return ret;
        } finally {
            wav.delete();
        }
    }
}

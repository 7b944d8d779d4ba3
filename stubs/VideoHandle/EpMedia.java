// Stands in for the EpMedia library's EpMedia: a source file and the part of it to use.
package VideoHandle;

public class EpMedia {
    final String path;
    float clipStart;
    float clipDuration = -1;

    public EpMedia(String path) {
        this.path = path;
    }

    /** Uses durSec seconds from startSec on. */
    public void clip(float startSec, float durSec) {
        clipStart = startSec;
        clipDuration = durSec;
    }
}

// Stands in for the device's microphone, which these machines lack: a recording hears the sound file
// named by the system property mic.sound, and when it stops that file's bytes are the take written to
// the output file the app set.
package flc.ast;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    @Implementation
    @Override
    protected void stop() {
        super.stop();
        String sound = System.getProperty("mic.sound");
        if (sound != null && getOutputPath() != null) {
            try {
                Files.copy(Paths.get(sound), Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}

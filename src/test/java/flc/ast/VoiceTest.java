/*
 * Tests the audio screens: voice effects on a music file, speech to text with copying, and
 * microphone recording with naming. Saved audio goes into the public Music folder through a rename
 * dialog. rename drives that dialog and waits, with the main looper's clock moving, for the save
 * toast and the return to home. crossingsPerSecond decodes a file with ffmpeg into raw 16 kHz
 * samples and counts sign changes, which gives a frequency check for the pitch effect. Inputs come
 * from ffmpeg, espeak-ng and TestHost and are handed to the screens through static paths and
 * system properties.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.stark.media.recorder.AudioRecorder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import flc.ast.activity.MusicSoundActivity;
import flc.ast.activity.MusicVoiceActivity;
import flc.ast.activity.MusicWordActivity;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * A fresh folder per test for the made audio and the raw decodes.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Resets TestHost and clears the static recorder instance before each test, so no recorder
        // state carries over.
        TestHost.setUp();
        AudioRecorder.instance = null;
    }

    private static File publicMusic(String name) {
        // The file a save is expected to produce in the public Music folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name);
    }

    /** Saves through the rename dialog and checks the success toast and the way home. */
    private static void rename(BaseAc<?> ac, Dialog dialog, String name, File expected) throws Exception {
        ((EditText) dialog.findViewById(R.id.etRename)).setText(name);
        dialog.findViewById(R.id.tvConfirmRename).performClick();
        String saved = ac.getString(R.string.save_success);
        // The follow-up runs 500 ms after the copy, so the clock moves on while waiting.
        TestHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return saved.equals(ShadowToast.getTextOfLatestToast());
        }, 20000);
        // The saved file must exist once the success toast has shown.
        assertTrue(expected.exists());
        assertEquals(HomeActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sign changes per second of the file's first channel: twice the tone's frequency. */
    private int crossingsPerSecond(File f) throws Exception {
        // The raw decode is kept next to the other test files, named after its input.
        File raw = new File(tmp.getRoot(), f.getName() + ".raw");
        // Decodes the first 2 s to mono at 16000 Hz as signed 16-bit little-endian, so every
        // sample is two bytes.
        TestHost.run("ffmpeg", "-y", "-loglevel", "error", "-i", f.getPath(), "-t", "2", "-ac", "1", "-ar", "16000", "-f", "s16le", raw.getPath());
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(raw.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The sample count is bytes / 2, which is 32000 for a full 2 s.
        int n = b.remaining() / 2, crossings = 0;
        // The first sample seeds prev, so the loop starts at index 1.
        short prev = b.getShort();
        for (int i = 1; i < n; i++) {
            short s = b.getShort();
            // A crossing counts when the sign flips; zero counts as non-negative.
            if ((prev < 0) != (s < 0)) {
                crossings++;
            }
            prev = s;
        }
        // Scales to crossings per second in long arithmetic: 1760 crossings over 32000 samples
        // gives 1760 × 16000 / 32000 = 880.
        return (int) (crossings * 16000L / n);
    }

    @Test
    public void voiceEffectIsSavedIntoThePublicCopy() throws Exception {
        File mp3 = TestHost.make(tmp.getRoot(), "tone.mp3", 3, false);
        TestHost.playable(mp3);
        // The screen reads this static path when it is built, so it is set before buildActivity.
        MusicVoiceActivity.musicPath = mp3.getPath();
        // FmodAudioPlayer plays its render of the effect through the host's player.
        Context app = TestHost.app();
        // ShadowMediaPlayer needs media info for a data source before it can prepare it. This
        // registers the render file in the cache directory with 3000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(app.getCacheDir(), "fmod_render.wav").getPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<MusicVoiceActivity> c = Robolectric.buildActivity(MusicVoiceActivity.class).setup();
        MusicVoiceActivity a = c.get();
        // Waits, for at most 20000, until the screen has switched musicPath to a .wav and its
        // effect player is playing.
        TestHost.idleUntil(() -> MusicVoiceActivity.musicPath.endsWith(".wav")
                && MusicVoiceActivity.getFmodAudioPlayer(a).isPlaying, 20000);
        String wav = MusicVoiceActivity.musicPath;
        int played = a.mDataBinding.playProgress.getProgress();
        // One second of looper clock must add 1000 to the bar, so it counts milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(played + 1000, a.mDataBinding.playProgress.getProgress());

        // The button order matches the effect index 0 to 7, checked after each click.
        int[] buttons = {R.id.tvChildrenVoice, R.id.tvGirlVoice, R.id.tvBoyVoice, R.id.tvLoVoice, R.id.tvHiVoice,
                R.id.tvLargeVoice, R.id.tvAncientVoice, R.id.tvTremolo};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(i, MusicVoiceActivity.getFmodAudioPlayer(a).effect);
        }
        // Picks the high voice (index 4) again just before saving.
        a.findViewById(R.id.tvHiVoice).performClick();
        a.findViewById(R.id.btnSave).performClick();
        Dialog dialog = MusicVoiceActivity.getRenameDialog(a);
        TestHost.idleUntil(dialog::isShowing, 20000);
        rename(a, dialog, "high", publicMusic("high.mp3"));
        // The high voice doubles the pitch of the converted source.
        int src = crossingsPerSecond(new File(wav)), out = crossingsPerSecond(publicMusic("high.mp3"));
        // The source must cross zero about 880 times a second (a 440 Hz tone), and the output
        // about twice that, 1760 within 40.
        assertEquals(880, src, 20);
        assertEquals(2 * src, out, 40);
        // Destroying the screen ends its lifecycle after the check.
        c.destroy();
    }

    @Test
    public void speechIsShownAndCopied() throws Exception {
        File wav = new File(tmp.getRoot(), "hello.wav");
        // espeak-ng speaks "hello world" into a WAV, which ffmpeg then turns into an MP3 for the
        // screen.
        TestHost.run("espeak-ng", "-w", wav.getPath(), "hello world");
        File mp3 = new File(tmp.getRoot(), "hello.mp3");
        TestHost.run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.getPath(), mp3.getPath());
        TestHost.playable(mp3);
        MusicWordActivity.musicPath = mp3.getPath();
        MusicWordActivity a = Robolectric.buildActivity(MusicWordActivity.class).setup().get();
        // Recognition fills the result in the background; waits up to 60000 for any text at all.
        TestHost.idleUntil(() -> a.mDataBinding.tvResult.length() > 0, 60000);
        String words = a.mDataBinding.tvResult.getText().toString();
        assertFalse(words.trim().isEmpty());
        // The tap copies the result; idle runs the posted toast before the clipboard and toast
        // checks.
        a.findViewById(R.id.tvWord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(words, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(a.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void silenceGivesTheNoResultToast() throws Exception {
        File mp3 = new File(tmp.getRoot(), "silence.mp3");
        // anullsrc gives 2 s of silent mono audio at 16000 Hz, so recognition has nothing to
        // return.
        TestHost.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "anullsrc=r=16000:cl=mono", "-t", "2", mp3.getPath());
        TestHost.playable(mp3);
        MusicWordActivity.musicPath = mp3.getPath();
        MusicWordActivity a = Robolectric.buildActivity(MusicWordActivity.class).setup().get();
        String noResult = a.getString(R.string.word_no_result);
        TestHost.idleUntil(() -> noResult.equals(ShadowToast.getTextOfLatestToast()), 60000);
        // The no-result toast leaves the result view empty.
        assertEquals(0, a.mDataBinding.tvResult.length());
    }

    @Test
    public void recordingIsSavedUnderTheTypedName() throws Exception {
        File sound = TestHost.make(tmp.getRoot(), "heard.wav", 3, false);
        // The saved memo.mp3 must match the file named by this property byte for byte.
        System.setProperty("mic.sound", sound.getPath());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivSound).performClick();
        ActivityController<MusicSoundActivity> c = Robolectric.buildActivity(MusicSoundActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        MusicSoundActivity a = c.get();
        // The recorder is fetched once, and the same object is checked after each click.
        AudioRecorder recorder = AudioRecorder.getInstance();
        a.findViewById(R.id.ivVoiceStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first start tap must leave the recorder in state 2.
        assertEquals(2, recorder.state);
        // Too short: the toast, and recording goes on.
        a.findViewById(R.id.ivVoiceStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A stop this soon gives the tip with "3" and leaves the state unchanged.
        assertEquals(a.getString(R.string.duration_record_tip, "3"), ShadowToast.getTextOfLatestToast());
        assertEquals(2, recorder.state);
        // The record button switches the state between 2 and 3 and back.
        a.findViewById(R.id.ivVoiceRecord).performClick();
        assertEquals(3, recorder.state);
        a.findViewById(R.id.ivVoiceRecord).performClick();
        assertEquals(2, recorder.state);
        // Sleeps over 3 s of real time so the next stop counts as long enough.
        Thread.sleep(3100);
        a.findViewById(R.id.ivVoiceStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The accepted stop sets state 1 and opens the rename dialog.
        assertEquals(1, recorder.state);
        Dialog dialog = a.getMyRenameDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etRename)).setText("");
        dialog.findViewById(R.id.tvConfirmRename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty name gives rename_hint, and the dialog stays open.
        assertEquals(a.getString(R.string.rename_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        rename(a, dialog, "memo", publicMusic("memo.mp3"));
        // The saved copy has exactly the bytes of the source sound.
        assertArrayEquals(Files.readAllBytes(sound.toPath()), Files.readAllBytes(publicMusic("memo.mp3").toPath()));
        c.destroy();
    }

    @Test
    public void deleteResetsTheScreenAndLeavingDropsTheTake() {
        ActivityController<MusicSoundActivity> c = Robolectric.buildActivity(MusicSoundActivity.class).setup();
        MusicSoundActivity a = c.get();
        // Delete before any take, then during one.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.ivVoiceDelete).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After each confirmed delete the state is 1, the timer reads "00:00:00" and no rename
            // dialog shows.
            assertEquals(1, AudioRecorder.getInstance().state);
            assertEquals("00:00:00", a.mDataBinding.tvRecordTime.getText().toString());
            assertFalse(a.getMyRenameDialog().isShowing());
            // Starts a take, so the second round deletes in the middle of one.
            a.findViewById(R.id.ivVoiceStart).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, AudioRecorder.getInstance().state);
        }
        c.destroy();
        // Leaving mid-take drops it: no rename dialog on the closing screen.
        c = Robolectric.buildActivity(MusicSoundActivity.class).setup();
        a = c.get();
        a.findViewById(R.id.ivVoiceStart).performClick();
        a.mDataBinding.ivBack.performClick();
        // Runs the lifecycle to its end after back; the dropped take must not open the rename
        // dialog.
        c.pause().stop().destroy();
        assertFalse(a.getMyRenameDialog().isShowing());
    }
}

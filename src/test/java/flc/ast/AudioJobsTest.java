/*
 * Runs the audio editing screens under Robolectric against real tone files. The test lays views
 * out by hand so that list rows get holders, and waits by advancing the main looper. It checks the
 * results by measuring the saved file. The helpers chain in order: tone adds media, picker and
 * pick or open reach the screen, range, drag or slideToEnd act on it, and save completes the
 * rename and checks the output. Length is read through MediaUtil, and format and loudness through
 * ffprobe and ffmpeg processes, so both must be on the path.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.trim.BaseTrimView;
import flc.ast.activity.MusicCropActivity;
import flc.ast.activity.MusicFormatActivity;
import flc.ast.activity.MusicRemixActivity;
import flc.ast.activity.MusicSpeedActivity;
import flc.ast.activity.MusicSplitActivity;
import flc.ast.activity.MusicVolumeActivity;
import flc.ast.activity.MusicWordActivity;
import flc.ast.activity.SelMusicActivity;
import flc.ast.databinding.ActivityMusicCropBinding;
import flc.ast.databinding.ActivitySelMusicBinding;
import stark.common.basic.utils.MediaUtil;

/** The audio jobs as a user runs them: Home → tile → pick a track → the editing screen → save → rename → public Music. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    /**
     * A fresh folder per test holds the generated tone files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestHost.setUp();
    }

    /** Runs the main looper, with the clock going on, until done holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // Each check first advances the main looper by 100 ms of fake time, so delayed posts and
        // progress callbacks run between checks. A value of 60000 is passed on as the limit.
        TestHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        }, 60000);
    }

    /**
     * Makes an audio file of the given length and registers it as audio media, so the picker's
     * query can list it.
     */
    static File tone(File dir, String name, double seconds) throws Exception {
        File f = TestHost.make(dir, name, seconds, false);
        TestHost.addMedia("audio", f);
        return f;
    }

    /** Clicks the entry on Home and starts the picker it opens. */
    static SelMusicActivity picker(int entry) throws InterruptedException {
        // Home is built fresh on each call. The click must start the picker, checked by class
        // name, and the picker is then built from that same intent so it receives the entry's
        // extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SelMusicActivity.class.getName(), intent.getComponent().getClassName());
        SelMusicActivity sel = Robolectric.buildActivity(SelMusicActivity.class, intent).setup().get();
        ActivitySelMusicBinding b = sel.mDataBinding;
        // Waits until the list has rows or the empty view shows, because loading may finish after
        // setup returns.
        until(() -> b.rvMusic.getAdapter().getItemCount() > 0 || b.emptyView.getVisibility() == View.VISIBLE);
        return sel;
    }

    static void choose(SelMusicActivity sel, int i) {
        // Lays the list out first, because a RecyclerView that was never measured has no view
        // holders and findViewHolderForAdapterPosition would return null.
        layout(sel.mDataBinding.rvMusic);
        sel.mDataBinding.rvMusic.findViewHolderForAdapterPosition(i).itemView.performClick();
        sel.mDataBinding.tvConfirm.performClick();
    }

    /** Picks row i, confirms, and starts the screen the picker opens. */
    static <T extends Activity> T pick(SelMusicActivity sel, int i, Class<T> screen) {
        choose(sel, i);
        // getNextStartedActivity also removes the intent from the shadow's queue, so a later call
        // sees the next start.
        Intent intent = shadowOf(sel).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen of entry on the first listed track. */
    static <T extends Activity> T open(int entry, Class<T> screen) throws InterruptedException {
        return pick(picker(entry), 0, screen);
    }

    /** Drags a handle of the track view by dx pixels, as a finger would. */
    static void drag(BaseTrimView track, boolean start, float dx) {
        // Both events use the start handle's centre y, so the touch stays on the handle row. The
        // down, move and up events are 10 ms apart.
        float x = start ? track.startRect.centerX() : track.endRect.centerX();
        float y = track.startRect.centerY();
        long t = SystemClock.uptimeMillis();
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Sets the range [fromMs, toMs] by dragging both handles once the track knows its length. */
    static void range(BaseTrimView track, long fromMs, long toMs) throws InterruptedException {
        // pixelsPerMs is only usable once the duration is known. The end handle moves by a
        // negative amount: for a 10000 ms track and a toMs of 7500 it moves left by 2500 ms worth
        // of pixels. The second drag assumes the first did not move the end handle.
        until(() -> track.getDuration() > 0 && track.pixelsPerMs > 0);
        drag(track, true, fromMs * track.pixelsPerMs);
        drag(track, false, (toMs - track.getDuration()) * track.pixelsPerMs);
    }

    static boolean renaming() {
        // Matches only the dialog that holds etRename, so other dialogs, such as progress dialogs,
        // do not count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.etRename) != null;
    }

    /** Types name into the open rename dialog and confirms it. */
    static void rename(String name) {
        // Takes the latest dialog to be the rename one, so call this only after renaming() has
        // held.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etRename)).setText(name);
        d.findViewById(R.id.tvConfirmRename).performClick();
    }

    /** Waits for the rename dialog, saves under name, and checks the public file and the way home. */
    static File save(Activity screen, String name, String fileName) throws InterruptedException {
        // The order matters. Rename first, then wait for a started activity, which must be Home.
        // Then read the toast, then check that the file exists in the public Music directory under
        // fileName, which carries the extension the screen chose.
        until(AudioJobsTest::renaming);
        rename(name);
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), fileName);
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(screen.getString(R.string.save_success), toast());
        assertTrue(out + " missing", out.exists());
        return out;
    }

    /** The latest toast, once the posted ones have shown. */
    static String toast() {
        // Idles first so toasts posted to the main looper have been shown before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static double seconds(File f) {
        // Divides by 1000.0 so fractions survive for the tolerance checks.
        return MediaUtil.getDuration(f.getPath()) / 1000.0;
    }

    static String output(String... cmd) throws Exception {
        // Stderr is merged into stdout because ffmpeg prints its reports there. The captured text
        // doubles as the assertion message when the exit code is not zero.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** The peak level in dB, by ffmpeg's volumedetect. */
    static double peak(File f) throws Exception {
        // Takes the first max_volume value, which may be negative, from the filter's report.
        Matcher m = Pattern.compile("max_volume: (-?[0-9.]+) dB")
                .matcher(output("ffmpeg", "-hide_banner", "-i", f.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    /** Presses the D-pad right on the bar until it is at its end, as a user would. */
    static void slideToEnd(SeekBar bar) {
        while (bar.getProgress() < bar.getMax()) {
            // Each key press moves the bar one step and reaches its change listener as a user
            // change, unlike setProgress. The loop ends only when progress reaches max.
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    static void layout(View v) {
        layout(v, 800);
    }

    static void layout(View v, int height) {
        // Measures exactly at 480 wide and at the given height, then lays the view out outside any
        // window. Rows below that height get no holder.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, height);
    }

    /** Adds the listed track at index i to a list screen through its add button and the picker. */
    static void add(Activity screen, int addButton, int i) throws InterruptedException {
        // The add button starts the picker for a result.
        screen.findViewById(addButton).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Also drains that start from the plain started-activity queue, so save later finds Home
        // next.
        shadowOf(screen).getNextStartedActivity();
        SelMusicActivity sel = Robolectric.buildActivity(SelMusicActivity.class, request).setup().get();
        // Waits for at least i+1 rows.
        until(() -> sel.mDataBinding.rvMusic.getAdapter().getItemCount() > i);
        choose(sel, i);
        // In result mode, confirming must finish the picker instead of opening a screen. Its
        // result is then fed back to the screen by hand through receiveResult.
        assertTrue(sel.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
    }

    /** The track view of row i of a list screen. */
    static BaseTrimView row(RecyclerView rv, int i) {
        // Lays the list out first so the row has a holder, then finds stkTrackView inside that
        // row's item.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.stkTrackView);
    }

    @Test
    public void pickListsMp3OnlyAndOpensItsScreen() throws Exception {
        // With no media yet, the picker shows the empty view and hides the list.
        SelMusicActivity empty = picker(R.id.ivCrop);
        assertEquals(View.VISIBLE, empty.mDataBinding.emptyView.getVisibility());
        assertEquals(View.GONE, empty.mDataBinding.rvMusic.getVisibility());

        File mp3 = tone(tmp.getRoot(), "tone.mp3", 2);
        // The WAV file is registered too but must not be listed, so exactly one row is expected.
        tone(tmp.getRoot(), "tone.wav", 2);
        SelMusicActivity sel = picker(R.id.ivCrop);
        RecyclerView rv = sel.mDataBinding.rvMusic;
        assertEquals(1, rv.getAdapter().getItemCount());
        layout(rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, sel.mDataBinding.clBottom.getVisibility());
        assertEquals("tone.mp3", sel.mDataBinding.tvName.getText().toString());
        // The 2-second tone is shown as 00:02.
        assertEquals("00:02", sel.mDataBinding.tvTime.getText().toString());
        sel.mDataBinding.tvConfirm.performClick();
        Intent intent = shadowOf(sel).getNextStartedActivity();
        assertEquals(MusicCropActivity.class.getName(), intent.getComponent().getClassName());
        // The picker passes the path through MusicCropActivity's static field.
        assertEquals(mp3.getPath(), MusicCropActivity.musicPath);
    }

    @Test
    public void cropKeepsTheDraggedRange() throws Exception {
        tone(tmp.getRoot(), "ten.mp3", 10);
        MusicCropActivity crop = open(R.id.ivCrop, MusicCropActivity.class);
        ActivityMusicCropBinding b = crop.mDataBinding;
        // Before any drag the range is the whole track, so saving is refused with can_not_crop.
        until(() -> b.trackView.getDuration() > 0);
        // The whole track is no crop.
        b.ivSave.performClick();
        assertEquals(crop.getString(R.string.can_not_crop), toast());

        // Keeping 2500 to 7500 ms leaves 5 seconds of the 10-second tone, checked to within 0.2 s.
        range(b.trackView, 2500, 7500);
        b.ivSave.performClick();
        until(AudioJobsTest::renaming);
        // An empty name keeps the dialog open.
        rename("");
        assertEquals(crop.getString(R.string.error_filename), toast());
        assertTrue(renaming());
        File out = save(crop, "cut", "cut.mp3");
        assertEquals(5.0, seconds(out), 0.2);
    }

    @Test
    public void formatConvertsToFlac() throws Exception {
        tone(tmp.getRoot(), "song.mp3", 2);
        MusicFormatActivity format = open(R.id.ivFormat, MusicFormatActivity.class);
        // FLAC is chosen before convert, so the saved name gets the .flac extension. ffprobe then
        // confirms the container itself, not just the name.
        format.findViewById(R.id.flac).performClick();
        format.findViewById(R.id.convert).performClick();
        File out = save(format, "song", "song.flac");
        assertEquals("flac", output("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0",
                out.getPath()).trim());
    }

    @Test
    public void speedTwoHalvesTheLength() throws Exception {
        tone(tmp.getRoot(), "four.mp3", 4);
        MusicSpeedActivity speed = open(R.id.ivSpeed, MusicSpeedActivity.class);
        // Sliding to the bar's end selects the top speed. A 4-second input at speed 2 should save
        // as about 2 seconds.
        slideToEnd(speed.mDataBinding.seekBarSpeed);
        speed.findViewById(R.id.ivRightNow).performClick();
        assertEquals(2.0, seconds(save(speed, "fast", "fast.mp3")), 0.15);
    }

    @Test
    public void volumeTwoRaisesThePeak() throws Exception {
        File in = tone(tmp.getRoot(), "quiet.mp3", 2);
        // A one-slot array lets the create listener store the shadow of the most recently created
        // player, which is the screen's preview player.
        ShadowMediaPlayer[] preview = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> preview[0] = shadow);
        MusicVolumeActivity volume = open(R.id.tvVolume, MusicVolumeActivity.class);
        // One step down from 1.0 plays the preview at 0.9.
        volume.mDataBinding.sbVolume.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0.9f, preview[0].getLeftVolume(), 0.001f);
        // A full bar means a volume of 2. Doubling the amplitude raises the peak by about 6 dB
        // (20·log10 2 ≈ 6.02), compared against the input's own peak.
        slideToEnd(volume.mDataBinding.sbVolume);
        volume.findViewById(R.id.btnVolumeSave).performClick();
        assertEquals(6.0, peak(save(volume, "loud", "loud.mp3")) - peak(in), 0.5);
    }

    @Test
    public void remixMixesTwoRowsIntoOne() throws Exception {
        tone(tmp.getRoot(), "one.mp3", 3);
        tone(tmp.getRoot(), "two.mp3", 2);
        MusicRemixActivity remix = open(R.id.ivRemix, MusicRemixActivity.class);
        // With only the opened row, saving is refused with at_least_music.
        remix.findViewById(R.id.ivSave).performClick();
        assertEquals(remix.getString(R.string.at_least_music), toast());
        // Adds the listed track at index 1. The expected 3 seconds is the length of the longer
        // input.
        add(remix, R.id.ivAddMusic, 1);
        // The list shows the first row only; the second is out of view.
        layout(remix.mDataBinding.recyclerView, 100);
        // One child means only the first row was laid out, yet the save below still mixes both
        // rows.
        assertEquals(1, remix.mDataBinding.recyclerView.getChildCount());
        remix.findViewById(R.id.ivSave).performClick();
        assertEquals(3.0, seconds(save(remix, "mix", "mix.mp3")), 0.15);
    }

    @Test
    public void joinConcatenatesTheTrimmedRows() throws Exception {
        tone(tmp.getRoot(), "one.mp3", 4);
        tone(tmp.getRoot(), "two.mp3", 3);
        MusicSplitActivity join = open(R.id.ivSplit, MusicSplitActivity.class);
        // Joining with a single row is refused with not_enough.
        join.findViewById(R.id.firstImage).performClick();
        assertEquals(join.getString(R.string.not_enough), toast());
        add(join, R.id.thirdImage, 1);
        RecyclerView rv = join.mDataBinding.recyclerView;
        // The rows are trimmed to 2 s and 1.5 s.
        range(row(rv, 0), 1000, 3000);
        range(row(rv, 1), 500, 2000);
        // A preview of a trimmed row keeps its range.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPlayPause).performClick();
        // Idling runs the preview that the play tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        // A third row, out of view below the two trimmed ones, joins whole.
        add(join, R.id.thirdImage, 1);
        // The height is set to the bottom of row 1, so exactly two rows are laid out and the third
        // stays unbound.
        layout(rv, rv.getChildAt(1).getBottom());
        assertEquals(2, rv.getChildCount());
        join.findViewById(R.id.firstImage).performClick();
        // 2 s plus 1.5 s plus the untrimmed third row's 3 s gives 6.5 s, within 0.15 s.
        assertEquals(6.5, seconds(save(join, "joined", "joined.mp3")), 0.15);
    }

    @Test
    public void screensOpenedWithoutATrackIgnoreThePlayButton() {
        // Clearing every static path opens each screen with no track. The test passes if no tap
        // throws.
        MusicCropActivity.musicPath = MusicFormatActivity.musicPath = MusicSpeedActivity.musicPath = "";
        MusicVolumeActivity.musicPath = MusicWordActivity.musicPath = "";
        // Each screen is built through setup so its views exist before the tap.
        for (Class<? extends Activity> screen : List.of(MusicCropActivity.class, MusicFormatActivity.class,
                MusicSpeedActivity.class, MusicVolumeActivity.class, MusicWordActivity.class)) {
            // The tap leaves the screen up, with nothing to play.
            Robolectric.buildActivity(screen).setup().get().findViewById(R.id.ivPlay).performClick();
        }
    }
}

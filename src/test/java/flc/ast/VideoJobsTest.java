/*
 * Runs the video tools through their real screens and checks the exported files with ffprobe. The
 * tools are sound extraction, whole-video speed, section speed and format conversion; each is
 * reached from home through SelVideoActivity with one made video. open builds that path, while
 * until and rename poll the main looper as background work runs. clickRow and touch make synthetic
 * taps on lists and on the speed track. Each export ends at the rename dialog or a start tap, then
 * a return to home, after which probe reads the output's container and length from public storage.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.trackview.lib.video.changespeed.VideoChangeSpeedTrackView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import flc.ast.activity.MusicExtractActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.VideoExpediteActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoSpeedActivity;
import flc.ast.databinding.ActivityMusicExtractBinding;
import flc.ast.databinding.ActivityVideoExpediteBinding;
import flc.ast.databinding.ActivityVideoFormatBinding;
import flc.ast.databinding.ActivityVideoSpeedBinding;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * A fresh folder per test for the made videos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The video every screen opens; setUp makes a 4 s one, and the extract test swaps it for a
     * longer one.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
        // The 4 is the length in seconds that the track duration (4000 ms) and the probe checks
        // (4.0) rely on.
        video = TestHost.make(tmp.getRoot(), "v.mp4", 4, true);
        TestHost.addMedia("video", video);
    }

    /** Runs the main looper, clock included, until the condition holds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Wall-clock cap of 60000 ms. Each round moves the looper clock 100 ms and sleeps 20 ms of
        // real time so other threads can progress; a miss fails with "timed out".
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Measures and lays out the list at exactly 2000x2000 so the holder for the position
        // exists; findViewHolderForAdapterPosition returns null for a position that is not laid
        // out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Home's entry, then SelVideoActivity lists the made video and a tap opens the screen. */
    private <T extends Activity> T open(int entry, Class<T> screen) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(entry).performClick();
        SelVideoActivity sel = Robolectric.buildActivity(SelVideoActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // Waits until the selection list holds the single registered video, reached through
        // SelVideoActivity's static adapter accessor.
        until(() -> SelVideoActivity.getVideoAdapter(sel).getItemCount() == 1);
        clickRow(sel.findViewById(R.id.rvVideo), 0);
        Intent next = shadowOf(sel).getNextStartedActivity();
        // Checks that the entry led to the expected screen before building it from the recorded
        // intent.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T ac = Robolectric.buildActivity(screen, next).setup().get();
        // Runs what the new screen posted while starting, before the test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return ac;
    }

    /**
     * Waits for the rename dialog, types the name, confirms, and waits for the way home. With a
     * progress pattern, the main looper first runs task by task until the progress dialog shows a
     * message that matches it.
     */
    private static void rename(Activity ac, Dialog dialog, String name, String progress) throws Exception {
        // Caps the wait for the progress message at 60000 ms.
        long end = System.currentTimeMillis() + 60000;
        // Runs one task at a time, because idle would also run the later tasks that replace the
        // message. The loop ends once the latest dialog is a ProgressDialog whose message matches
        // the pattern; with no pattern it is skipped.
        while (progress != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString().matches(progress))) {
            assertTrue("no progress", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(2);
        }
        until(dialog::isShowing);
        ((EditText) dialog.findViewById(R.id.etRename)).setText(name);
        dialog.findViewById(R.id.tvConfirmRename).performClick();
        // peek leaves the intent queued, so the next line's get can still read it.
        until(() -> shadowOf(ac).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ac.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    /** ffprobe's format name and duration in seconds. */
    private static String[] probe(File f) throws Exception {
        // The path is the assertion message, so a missing export names itself.
        assertTrue(f.getPath(), f.isFile());
        // Asks only for format_name and duration; nw=1:nk=1 drops section wrappers and keys,
        // leaving two bare lines with the name first.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name,duration",
                "-of", "default=nw=1:nk=1", f.getPath()).start();
        // All of stdout is read before waitFor, so a full pipe cannot stall the process; splitting
        // on newlines gives the name line and the seconds line.
        String[] out = new String(p.getInputStream().readAllBytes()).trim().split("\n");
        p.waitFor();
        return out;
    }

    /**
     * Exports are looked up in the public directory of the given type.
     */
    private static File publicFile(String type, String name) {
        return new File(Environment.getExternalStoragePublicDirectory(type), name);
    }

    /**
     * A prepared MediaPlayer on the made video, passed where a completion listener expects a
     * player.
     */
    private MediaPlayer player() throws Exception {
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(video.getPath());
        mp.prepare();
        return mp;
    }

    @Test
    public void extractPlaysAndSavesTheSoundAsMp3OfTheVideosLength() throws Exception {
        // A video past a minute, whose bar goes on counting seconds there.
        TestHost.ROWS.clear();
        // Rows are cleared first so the selection list still holds exactly one video; 62 s lets
        // the position pass one minute.
        video = TestHost.make(tmp.getRoot(), "v.mp4", 62, true);
        TestHost.addMedia("video", video);
        MusicExtractActivity ac = open(R.id.ivExtract, MusicExtractActivity.class);
        ActivityMusicExtractBinding b = ac.mDataBinding;
        // Seeks to 61000 ms; the 600 ms of looper clock lets the ticker update, so 61 s shows
        // "01:01" and the bar, counting whole seconds, shows 61.
        b.videoView.seekTo(61000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("01:01", b.tvCurrentTime.getText().toString());
        assertEquals(61, b.playProgress.getProgress());
        // Fires completion directly, which must reset time and progress to zero and stop the
        // ticker that the later seek checks for.
        shadowOf(b.videoView).getOnCompletionListener().onCompletion(player());
        assertEquals("00:00", b.tvCurrentTime.getText().toString());
        assertEquals(0, b.playProgress.getProgress());
        b.videoView.seekTo(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the ticker stopped", "00:00", b.tvCurrentTime.getText().toString());

        b.ivExtractSave.performClick();
        Dialog dialog = MusicExtractActivity.getMyRenameDialog(ac);
        until(dialog::isShowing);
        // The dialog proposes "v", the base name of "v.mp4".
        assertEquals("v", ((EditText) dialog.findViewById(R.id.etRename)).getText().toString());
        // An empty name keeps the dialog open.
        ((EditText) dialog.findViewById(R.id.etRename)).setText("");
        dialog.findViewById(R.id.tvConfirmRename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(ac.getString(R.string.namecannotbeempty), ShadowToast.getTextOfLatestToast());

        // No progress pattern, so rename only waits for the dialog and then for home.
        rename(ac, dialog, "clip", null);
        String[] info = probe(publicFile(Environment.DIRECTORY_MUSIC, "clip.mp3"));
        assertEquals("mp3", info[0]);
        // The extracted sound must be 62 s long, within 0.15 s.
        assertEquals(62.0, Double.parseDouble(info[1]), 0.15);
    }

    @Test
    public void wholeSpeedPreviewsAndExportsAtTwiceTheSpeed() throws Exception {
        VideoSpeedActivity ac = open(R.id.tvVideoSpeed, VideoSpeedActivity.class);
        ActivityVideoSpeedBinding b = ac.mDataBinding;
        // Step 6 is the bar position the label must show as 2.0x; the listener is called by hand
        // because setProgress never calls onStopTrackingTouch.
        b.sbSpeed.setProgress(6);
        shadowOf(b.sbSpeed).getOnSeekBarChangeListener().onStopTrackingTouch(b.sbSpeed);
        assertTrue(b.tvSpeed.getText().toString().contains("2.0x"));
        // The host's player keeps its playback parameters (Robolectric's returns none).
        PlaybackParams[] params = {new PlaybackParams()};
        MediaPlayer mp = new MediaPlayer() {
            @Override
            public PlaybackParams getPlaybackParams() {
                return params[0];
            }

            @Override
            public void setPlaybackParams(PlaybackParams p) {
                params[0] = p;
            }
        };
        // The prepared callback must apply the chosen 2.0 speed to the player it is given.
        shadowOf(b.videoView).getOnPreparedListener().onPrepared(mp);
        assertEquals(2.0f, params[0].getSpeed(), 0.001f);
        // With the ticker running, a seek to 1000 ms reads "00:01" after 600 ms of clock.
        b.videoView.seekTo(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("the ticker runs", "00:01", b.tvCurrentTime.getText().toString());

        b.ivSave.performClick();
        // The percent moves on from 0.
        rename(ac, VideoSpeedActivity.getRenameDialog(ac), "fast", ac.getString(R.string.space_vs) + "[1-9]\\d*%");
        String[] info = probe(publicFile(Environment.DIRECTORY_MOVIES, "fast.mp4"));
        assertTrue(info[0].contains("mp4"));
        // A 4 s video at 2x gives 2.0 s, within 0.2.
        assertEquals(2.0, Double.parseDouble(info[1]), 0.2);
    }

    private static void touch(View v, int action, float x) {
        // Down time 0 and event time now, with y at the view's vertical middle; only x and the
        // action vary between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void sectionSpeedExportsOneSectionAtTwiceTheSpeed() throws Exception {
        VideoExpediteActivity ac = open(R.id.tvVideoExpedite, VideoExpediteActivity.class);
        ActivityVideoExpediteBinding b = ac.mDataBinding;
        VideoChangeSpeedTrackView track = b.trackView;
        // The made 4 s video must give a track of about 4000 ms, within 100.
        assertEquals(4000, track.duration, 100);
        // The menu button toggles the panel between VISIBLE and INVISIBLE.
        b.tvMenu.performClick();
        assertEquals(View.VISIBLE, b.menuPanel.getVisibility());
        b.tvMenu.performClick();
        assertEquals(View.INVISIBLE, b.menuPanel.getVisibility());
        b.ivEdit.performClick();
        assertEquals(View.VISIBLE, b.editPanel.getVisibility());

        // Export with no section toasts.
        b.ivSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ac.getString(R.string.expedite_no_section), ShadowToast.getTextOfLatestToast());

        // Drag the track so the cursor stands at 1.9 s, add a section there, then one inside it toasts.
        float cursor = track.cursorX;
        touch(track, MotionEvent.ACTION_DOWN, cursor);
        // Dragging left by 1900 × pixelsPerMs moves the track under the fixed cursor by 1900 ms.
        touch(track, MotionEvent.ACTION_MOVE, cursor - 1900 * track.pixelsPerMs);
        touch(track, MotionEvent.ACTION_UP, cursor - 1900 * track.pixelsPerMs);
        b.tvAdd.performClick();
        assertEquals(1, track.sections.size());
        // The start may miss 1900 ms by up to 20 ms from pixel rounding.
        assertEquals(1900, track.sections.get(0).startTime, 20);
        // A second add with the cursor inside the existing section is refused, and the count stays
        // at 1.
        b.tvAdd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ac.getString(R.string.speed_section_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, track.sections.size());

        // Select it by a tap and delete it; add it again, select it and give it 2x.
        touch(track, MotionEvent.ACTION_DOWN, cursor);
        touch(track, MotionEvent.ACTION_UP, cursor);
        b.tvDelete.performClick();
        assertEquals(0, track.sections.size());
        b.tvAdd.performClick();
        touch(track, MotionEvent.ACTION_DOWN, cursor);
        touch(track, MotionEvent.ACTION_UP, cursor);
        // Row 3 of the speed list is the one that sets 2x.
        clickRow(b.rvSpeed, 3);
        assertEquals(2.0f, track.sections.get(0).speed, 0.001f);
        // Section length in ms, which the expected output length below depends on.
        int sectionMs = track.sections.get(0).endTime - track.sections.get(0).startTime;

        b.ivSave.performClick();
        // The export shows ffmpeg's progress.
        rename(ac, VideoExpediteActivity.getRenameDialog(ac), "sect", ac.getString(R.string.circular_velocity) + "\\d+%");
        String[] info = probe(publicFile(Environment.DIRECTORY_MOVIES, "sect.mp4"));
        assertTrue(info[0].contains("mp4"));
        // The section plays in half its time, so the output is 4.0 s minus half of it: a 1000 ms
        // section gives 4.0 − 0.5 = 3.5 s.
        assertEquals(4.0 - sectionMs / 2000.0, Double.parseDouble(info[1]), 0.2);
    }

    @Test
    public void formatConvertsToTheChosenContainer() throws Exception {
        VideoFormatActivity ac = open(R.id.tvVideoFormat, VideoFormatActivity.class);
        ActivityVideoFormatBinding b = ac.mDataBinding;
        // The format label starts at ".mp4" before any choice.
        assertEquals(".mp4", b.tvFormat.getText().toString());
        // A tap on the preview pauses it, and another plays it again.
        b.llTopPlayer.performClick();
        assertFalse(b.mVideoView.isPlaying());
        b.llTopPlayer.performClick();
        assertTrue(b.mVideoView.isPlaying());
        // Opens the format dialog, picks MKV and confirms; the dialog closes and the label follows
        // the choice.
        b.tvFormat.performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        format.findViewById(R.id.tvMkv).performClick();
        format.findViewById(R.id.tvFormatConfirm).performClick();
        assertFalse(format.isShowing());
        assertEquals(".mkv", b.tvFormat.getText().toString());
        // An empty name is refused and the video's own name stays.
        b.tvRename.performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.etRename)).setText("");
        name.findViewById(R.id.tvConfirmRename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ac.getString(R.string.namecannotbeempty), ShadowToast.getTextOfLatestToast());
        // Cancelling closes the dialog and keeps the name "v".
        name.findViewById(R.id.tvCancel).performClick();
        assertFalse(name.isShowing());
        assertEquals("v", b.tvRename.getText().toString());

        // Starts the conversion; the home intent that follows marks its end.
        b.llStart.performClick();
        until(() -> shadowOf(ac).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        TextView percent = VideoFormatActivity.getConvNum(ac);
        // The percent text, such as "95%", is parsed without its "%" and must have reached 90 by
        // the time home starts.
        assertTrue(percent.getText().toString(), Integer.parseInt(percent.getText().toString().replace("%", "")) >= 90);
        // The output keeps the name "v" with the chosen ".mkv" extension.
        String[] info = probe(publicFile(Environment.DIRECTORY_MOVIES, "v.mkv"));
        // ffprobe names Matroska containers with "matroska" in their format name.
        assertTrue(info[0].contains("matroska"));
        assertEquals(4.0, Double.parseDouble(info[1]), 0.2);
    }

    @Test
    public void screensOpenedWithoutAVideoTakeATapOnPlayAndAStop() {
        // The static paths shared by the screens are emptied, so each opens with no video. The
        // test passes if building, the play tap and the full lifecycle throw nothing.
        MusicExtractActivity.videoPath = VideoExpediteActivity.videoPath = VideoFormatActivity.videoPath = "";
        Robolectric.buildActivity(MusicExtractActivity.class).setup().get().findViewById(R.id.iv_video_play).performClick();
        Robolectric.buildActivity(VideoExpediteActivity.class).setup().get().findViewById(R.id.iv_video_play).performClick();
        Robolectric.buildActivity(VideoFormatActivity.class).setup().pause().stop().destroy();
    }
}

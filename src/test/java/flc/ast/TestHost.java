/*
 * Prepares the Robolectric host for app tests. setUp clears the shared ROWS map, grants
 * permissions and registers Provider. make and run call ffmpeg to write real media files. addMedia
 * and addContact then fill ROWS, and Provider serves those rows to the app's queries. addMedia
 * also registers the file's bytes with the content resolver and its duration with
 * ShadowMediaPlayer. idleUntil drives the main looper while background work completes.
 */
package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stark.common.basic.utils.MediaUtil;

/** The host's side for tests: permissions, media durations, MediaStore and Contacts over made files, the main looper. */
public final class TestHost {
    /** Rows per kind ("audio", "video", "images", "contacts"), as the providers list them. */
    public static final Map<String, List<ContentValues>> ROWS = new HashMap<>();

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants every permission the app asks for and registers the media and contacts providers. */
    public static void setUp() {
        // ROWS is static and outlives a single test, so clearing it first keeps rows from earlier
        // tests out of later queries.
        ROWS.clear();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // One Provider class backs both authorities; it tells media kinds and contacts apart by
        // the URI text alone.
        Robolectric.setupContentProvider(Provider.class, "media");
        Robolectric.setupContentProvider(Provider.class, "com.android.contacts");
    }

    /** Makes a sine tone (or, with video, a test picture with a tone) with ffmpeg. */
    public static File make(File dir, String name, double seconds, boolean video) throws Exception {
        File out = new File(dir, name);
        // lavfi makes ffmpeg synthesize the input, so no source file is needed, and -y overwrites
        // an existing output.
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds));
        if (video) {
            // The video case adds a second synthetic input, so the output gets a picture stream
            // besides the tone; the container is chosen by ffmpeg from the file name's extension.
            cmd.addAll(List.of("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds, "-pix_fmt", "yuv420p"));
        }
        // The output path goes last, after all inputs and options.
        cmd.add(out.getPath());
        run(cmd.toArray(new String[0]));
        return out;
    }

    public static void run(String... cmd) throws Exception {
        // Stdout and stderr are merged, and the output is read fully before waitFor, so a chatty
        // process cannot block on a full pipe and the log on failure holds both streams.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", cmd) + "\n" + log);
        }
    }

    /** Lists the file in the MediaStore provider and gives the host's media player its duration. */
    public static void addMedia(String kind, File f) {
        long duration = MediaUtil.getDuration(f.getPath());
        ContentValues row = new ContentValues();
        // The id keeps the low 16 bits of the path's hash, so it lies in 0..65535 and the same
        // path always yields the same id.
        row.put("_id", (long) f.getPath().hashCode() & 0xffff);
        row.put("_data", f.getPath());
        row.put("_display_name", f.getName());
        row.put("title", f.getName());
        row.put("duration", duration);
        row.put("_size", f.length());
        // lastModified is in milliseconds and date_added is in seconds, so 1700000000123 becomes
        // 1700000000.
        row.put("date_added", f.lastModified() / 1000);
        // Anything that is neither audio nor video is labelled a PNG image.
        row.put("mime_type", kind.equals("audio") ? "audio/mpeg" : kind.equals("video") ? "video/mp4" : "image/png");
        ROWS.computeIfAbsent(kind, k -> new ArrayList<>()).add(row);
        // The file's content, as MediaStore serves it (a provider's openFile needs a file descriptor Robolectric can't close on Java 17).
        Uri base = kind.equals("audio") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : kind.equals("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The stream is registered under the same _id appended to the kind's content URI, and each
        // open builds a fresh FileInputStream, so repeated reads start at the beginning.
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(Uri.withAppendedPath(base, row.getAsString("_id")), () -> {
            try {
                return new FileInputStream(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        playable(f);
    }

    public static void playable(File f) {
        // The duration is cast to int milliseconds, and the second argument sets no preparation
        // delay.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) MediaUtil.getDuration(f.getPath()), 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), info);
        // The same info is registered for a bare path, a URI parsed from that path and a file URI,
        // so the player finds a duration whichever of these forms the app passes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(f.getPath()), null), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.fromFile(f), null), info);
    }

    public static void addContact(String name, String number) {
        ContentValues row = new ContentValues();
        // getOrDefault does not insert, so the first contact gets id 1 and the third gets id 3.
        row.put("_id", ROWS.getOrDefault("contacts", new ArrayList<>()).size() + 1L);
        row.put("display_name", name);
        row.put("data1", number);
        ROWS.computeIfAbsent("contacts", k -> new ArrayList<>()).add(row);
    }

    /** Runs the main looper until the condition holds, while background jobs go on. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline is absolute, so time spent idling and sleeping counts toward the timeout.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs tasks already posted to the main thread, and the short sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs tasks posted in the same step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MediaStore and Contacts over the rows above; an insert adds a row. */
    public static class Provider extends ContentProvider {
        /**
         * The checks run in order, so a URI containing both audio and contacts counts as audio; a
         * URI matching none maps to files, which only insert fills.
         */
        private static String kind(Uri uri) {
            String s = uri.toString();
            return s.contains("audio") ? "audio" : s.contains("video") ? "video" : s.contains("images") ? "images"
                    : s.contains("contacts") ? "contacts" : "files";
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<ContentValues> rows = ROWS.getOrDefault(kind(uri), new ArrayList<>());
            // Without a projection, the columns are the first row's keys, or just _id when there
            // are no rows; a requested column that a row lacks yields null.
            String[] columns = projection != null ? projection
                    : rows.isEmpty() ? new String[]{"_id"} : rows.get(0).keySet().toArray(new String[0]);
            MatrixCursor c = new MatrixCursor(columns);
            // Selection, arguments and sort order are ignored, so every row of the kind comes back
            // in the order it was added.
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = ROWS.computeIfAbsent(kind(uri), k -> new ArrayList<>());
            rows.add(new ContentValues(values)); // a copy, as the values cross to a real provider
            // The returned URI ends with the new row count, for example /3 for the third row, not
            // with any _id in the values.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change no rows and report 0 affected.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

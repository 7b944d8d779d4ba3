/*
 * Drives the file transfer feature end to end under Robolectric. A sender picks a picture, a video
 * and a contact and shows a QR code; a receiver scans that code's rendered picture and pulls the
 * data into the public folders and the contacts table. The helpers share the main looper: home
 * opens the transfer tab, row waits for layout before reading a list's first child, and
 * scanAndReceive carries the scan result back into the receiving home screen. The other two tests
 * cover a picture with no code, and a stop that hangs up a half-open connection.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;

import flc.ast.activity.GetQrActivity;
import flc.ast.activity.ScanQrActivity;
import flc.ast.activity.SendFileActivity;
import flc.ast.databinding.ActivitySendFileBinding;
import flc.ast.fragment.GetQrFragment;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Gives each test a fresh folder for the made picture, the video and the QR screenshot,
     * removed when the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds and fully starts a home screen, then taps its transfer tab.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvTabTran).performClick();
        // Runs what the tab tap posted to the main looper, so the send and receive buttons are in
        // place before callers look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The first row of a list, once laid out. */
    private static View row(RecyclerView list) {
        // Rows exist only after a layout pass, which these 100 ms of looper time let run; with no
        // row, getChildAt(0) returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(0);
    }

    private static String progress(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvDialogProgress)).getText().toString();
    }

    /**
     * Scans the rows TestHost recorded for the "contacts" table. A hit needs both the mimetype and
     * data1 columns to match, so the name row and the phone row are checked separately.
     */
    private static boolean hasRow(String mimeType, String data1) {
        for (ContentValues row : TestHost.ROWS.get("contacts")) {
            if (mimeType.equals(row.getAsString("mimetype")) && data1.equals(row.getAsString("data1"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sendsTwoFilesAndAContactByQrCode() throws Exception {
        // Runs before any media or contact is registered, so the rows added below go into the
        // state it prepares.
        TestHost.setUp();
        File picture = new File(tmp.getRoot(), "pic.png");
        // ffmpeg's lavfi testsrc renders a single 64x48 frame into a PNG; -y overwrites and
        // -loglevel error keeps the output quiet.
        TestHost.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1", picture.getPath());
        File video = TestHost.make(tmp.getRoot(), "clip.mp4", 1, true);
        TestHost.addMedia("images", picture);
        TestHost.addMedia("video", video);
        TestHost.addContact("Ann Lee", "5550101");

        // Sender: TranFragment's send, the lists, the selection.
        HomeActivity sender = home();
        sender.findViewById(R.id.iv_tran_send).performClick();
        // Robolectric only records the intent the send button started, so the test builds
        // SendFileActivity from that intent itself.
        SendFileActivity send = Robolectric.buildActivity(SendFileActivity.class, shadowOf(sender).getNextStartedActivity()).setup().get();
        ActivitySendFileBinding b = send.mDataBinding;
        // Waits, for at most 10000, until each of the three lists holds its single registered
        // item.
        TestHost.idleUntil(() -> b.pictureList.getAdapter().getItemCount() == 1 && b.videoList.getAdapter().getItemCount() == 1
                && b.contactsList.getAdapter().getItemCount() == 1, 10000);
        // Two taps on the same row select it and then unselect it, so the count reads "0" and
        // sending starts no screen.
        row(b.pictureList).performClick();
        row(b.pictureList).performClick();
        b.sendButton.performClick();
        assertEquals(send.getString(R.string.send_count, "0"), b.sendButton.getText().toString());
        assertNull("nothing selected opens no QR screen", shadowOf(send).getNextStartedActivity());
        // Re-selects the picture, takes the single video through select-all and adds the one
        // contact: 1 + 1 + 1 gives the count "3".
        row(b.pictureList).performClick();
        b.tabVideo.performClick();
        b.selectAllVideo.performClick();
        b.tabContacts.performClick();
        row(b.contactsList).performClick();
        assertEquals(send.getString(R.string.send_count, "3"), b.sendButton.getText().toString());
        b.sendButton.performClick();
        GetQrActivity qr = Robolectric.buildActivity(GetQrActivity.class, shadowOf(send).getNextStartedActivity()).setup().get();
        // Lets the QR activity attach its fragment before fl_content is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GetQrFragment fragment = (GetQrFragment) qr.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Expected total: the two file lengths plus the character counts of the name and the
        // number, which is 7 + 7 = 14 for this contact.
        long size = picture.length() + video.length() + "Ann Lee".length() + "5550101".length();
        assertEquals(size, GetQrActivity.fileSize);
        // The shown time is size / 50000 in integer division with "s" appended, so any total under
        // 50000 reads "0s".
        assertEquals(qr.getString(R.string.data_time, size / 50000 + "s"), fragment.mDataBinding.tvTime.getText().toString());

        // The QR code as the picture the receiver's camera reads.
        File shot = tmp.newFile("qr.png");
        // Saves the QR bitmap as a PNG, which is lossless, so the scanner reads the exact pixels
        // on screen.
        try (OutputStream out = new FileOutputStream(shot)) {
            ((BitmapDrawable) fragment.getShowQrCodeView().getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        scanAndReceive(shot);
        // The receiving side shows its progress dialog as soon as the scan result is delivered.
        Dialog receiving = ShadowDialog.getLatestDialog();
        assertTrue(receiving.isShowing());
        // Done once the QR screen is finishing and the receive dialog has closed, waiting at most
        // 20000.
        TestHost.idleUntil(() -> qr.isFinishing() && !receiving.isShowing(), 20000);

        // The latest dialog is now the sender's, opened after the receiver's one; both must end
        // closed at "100%".
        Dialog sending = ShadowDialog.getLatestDialog();
        assertNotSame(receiving, sending);
        assertFalse(sending.isShowing());
        assertEquals("100%", progress(sending));
        assertEquals("100%", progress(receiving));
        assertEquals(send.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // Received files land in the public Pictures and Movies folders under their sent names,
        // byte for byte.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(pictures, "pic.png").toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(movies, "clip.mp4").toPath()));
        assertTrue(hasRow(StructuredName.CONTENT_ITEM_TYPE, "Ann Lee"));
        assertTrue(hasRow(Phone.CONTENT_ITEM_TYPE, "5550101"));
    }

    /**
     * Receiver: TranFragment's receive, the camera stand-in's scan of the picture, and the result
     * back to the fragment.
     */
    private static ScanQrActivity scanAndReceive(File picture) throws Exception {
        // The scanner decodes the picture named by this property, so it must be set before the
        // scan screen is built.
        System.setProperty("scan.image", picture.getPath());
        HomeActivity receiver = home();
        receiver.findViewById(R.id.iv_tran_receive).performClick();
        // The for-result record keeps the request intent, so the scan's answer can be delivered
        // back to the receiver.
        ShadowActivity.IntentForResult scanIntent = shadowOf(receiver).getNextStartedActivityForResult();
        ScanQrActivity scan = Robolectric.buildActivity(ScanQrActivity.class, scanIntent.intent).setup().get();
        // The scan screen finishes itself once its decode is over, whether or not a code was
        // found.
        TestHost.idleUntil(scan::isFinishing, 10000);
        // Returns the scan's result code and intent to the receiving home screen, as if the scan
        // screen had just closed.
        shadowOf(receiver).receiveResult(scanIntent.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return scan;
    }

    @Test
    public void aPictureWithoutQrCodeStartsNoReceive() throws Exception {
        TestHost.setUp();
        File picture = new File(tmp.getRoot(), "plain.png");
        TestHost.run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1", picture.getPath());
        ScanQrActivity scan = scanAndReceive(picture);
        // A picture with no QR code ends the scan with RESULT_CANCELED, and no dialog appears
        // because receiving never starts.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void stopClosesTheDialogAndBreaksOffTheReceive() throws Exception {
        TestHost.setUp();
        // Port 0 binds any free loopback port, with a backlog of 1; the receiver connects to this
        // socket as if it were the sender.
        try (ServerSocket fakeSender = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HomeActivity receiver = home();
            receiver.findViewById(R.id.iv_tran_receive).performClick();
            Intent scanIntent = shadowOf(receiver).getNextStartedActivityForResult().intent;
            String address = fakeSender.getInetAddress().getHostAddress() + ":" + fakeSender.getLocalPort();
            // Skips the scan and delivers RESULT_OK with the socket's "host:port" under
            // RECEIVE_RESULT.
            shadowOf(receiver).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra("RECEIVE_RESULT", address));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // accept blocks until the receiver connects, so the cancel tap lands while the
            // connection is open.
            try (Socket socket = fakeSender.accept()) {
                dialog.findViewById(R.id.tvDialogCancel).performClick();
                assertFalse(dialog.isShowing());
                // The 5000 ms read timeout fails the test instead of hanging it if the receiver
                // keeps the socket open; -1 means the peer closed its end.
                socket.setSoTimeout(5000);
                assertEquals("the receiver hung up", -1, socket.getInputStream().read());
            }
            // The pause lets the receiving thread finish its error path, and idle then runs
            // anything it posted, so a failure toast would show up here.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull("no failure told after a stop", ShadowToast.getTextOfLatestToast());
        }
    }
}

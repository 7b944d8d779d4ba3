/*
 * Runs one of many unrelated deferred jobs on the target object, chosen by the taskId given at
 * construction. Each case casts target to the type it expects, so a mismatched pair fails with
 * ClassCastException only when run. Several cases are periodic UI ticks that repost this same
 * instance on an activity handler. Others finish a save by closing a dialog and opening
 * HomeActivity, run a connection-pool cleanup loop, handle a Wi-Fi connect timeout, flush
 * identifier statistics or release ad listeners.
 */
package app.net;

import app.callback.MusicCropSaver;
import app.callback.MusicExtractSaver;
import app.callback.MusicFormatSaver;
import app.callback.MusicRemixSaver;
import app.callback.MusicVolumeCopyTask;
import app.callback.MusicVoiceCopyTask;
import app.callback.SoundSaveCallback;
import app.callback.SpeedCopyCallback;
import app.callback.SplitCopyCallback;
import app.callback.VideoExpediteSaver;
import app.callback.VideoFormatSaver;
import app.callback.VideoSpeedSaver;

import app.ads.KsFullVideoLoader;
import app.ads.ListenerHolder;
import app.ads.KsNativeAdHolder;
import app.ads.LayoutHolder;

import app.identifier.IdentifierStore;
import app.wifi.WifiScanHelper;
import app.wifi.ScanCallback;
import app.wifi.LogHelper;
import app.task.WifiScanTask;
import app.core.ConnectionCallback;
import app.flags.VersionUtils;
import app.http.PingableConnection;
import app.dispatch.CallbackDispatcher;
import editor.AudioConcatCallback;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.hjq.bar.TitleBar;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsNativeAd;
import com.stark.media.recorder.AudioRecorder;
import com.stark.trackview.lib.video.changespeed.VideoChangeSpeedTrackView;
import com.warkiz.widget.IndicatorSeekBar;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import flc.ast.HomeActivity;
import flc.ast.R;
import flc.ast.activity.MusicExtractActivity;
import flc.ast.activity.MusicSoundActivity;
import flc.ast.activity.MusicVoiceActivity;
import flc.ast.activity.MusicWordActivity;
import flc.ast.activity.VideoExpediteActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoSpeedActivity;

import okhttp3.internal.Util;

import stark.common.basic.utils.TimeUtil;

public final class PendingTask implements Runnable {
    /**
     * The object the selected case acts on; its runtime type must match what that case casts it
     * to.
     */
    public final Object target;
    /**
     * Selects the case in run: 0 to 28 each have their own case, and every other value takes the
     * default branch.
     */
    public final int taskId;

    public PendingTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ConnectionPool connectionPool = (ConnectionPool) this.target;
                // The cleanup loop runs until the pool holds no connections at all. Each pass,
                // under the pool lock, counts in-use connections and finds the idle connection
                // with the longest idle time, then evicts it, sleeps or stops.
                while (true) {
                    long now = System.nanoTime();
                    long waitNanos;
                    PooledConnection longestIdleConnection = null;
                    boolean evict = false;
                    synchronized (connectionPool) {
                        long longestIdleDurationNs = Long.MIN_VALUE;
                        int idleConnectionCount = 0;
                        int inUseConnectionCount = 0;
                        for (PooledConnection connection : connectionPool.connections) {
                            // A connection with any allocations counts as in use and is never an
                            // eviction candidate on this pass.
                            if (connectionPool.countAllocations(connection, now) > 0) {
                                inUseConnectionCount++;
                                continue;
                            }
                            idleConnectionCount++;
                            long idleDurationNs = now - connection.idleAtNanos;
                            if (idleDurationNs > longestIdleDurationNs) {
                                longestIdleConnection = connection;
                                longestIdleDurationNs = idleDurationNs;
                            }
                        }
                        waitNanos = connectionPool.keepAliveDurationNs;
                        // Nothing is evicted while the longest idle time is under the keep-alive
                        // and the idle count is within the limit. Example: keep-alive 5 min,
                        // longest idle 3 min, 2 idle connections and a limit of 5 give a 2 min
                        // wait. With 6 idle connections the longest-idle one is evicted even if it
                        // is fresh. When only in-use connections remain, waitNanos keeps the full
                        // keep-alive.
                        if (longestIdleDurationNs < waitNanos && idleConnectionCount <= connectionPool.maxIdleConnections) {
                            if (idleConnectionCount > 0) {
                                // wait until the longest idle connection reaches the keep-alive limit
                                waitNanos -= longestIdleDurationNs;
                            } else if (inUseConnectionCount == 0) {
                                // nothing left to watch: stop the cleanup loop
                                connectionPool.cleanupRunning = false;
                                waitNanos = -1L;
                            }
                        } else {
                            // Removing under the same lock that made the choice keeps the removal
                            // consistent with the counts taken in this pass.
                            connectionPool.connections.remove(longestIdleConnection);
                            evict = true;
                        }
                    }
                    if (evict) {
                        // the socket is closed outside the lock, then the pool is checked again at once
                        Util.closeQuietly(longestIdleConnection.socket());
                        waitNanos = 0L;
                    }
                    // -1 is set only when the pool has neither idle nor in-use connections, and it
                    // is the sole way out of the loop.
                    if (waitNanos == -1L) {
                        return;
                    }
                    try {
                        // Object.wait takes milliseconds plus extra nanoseconds, so the delay is
                        // split; 2,500,000 ns becomes 2 ms and 500,000 ns. A delay of 0, as after
                        // an eviction, skips the wait and starts the next pass at once.
                        long waitMillis = waitNanos / 1000000L;
                        synchronized (connectionPool) {
                            int extraNanos = (int) (waitNanos - 1000000L * waitMillis);
                            if (waitMillis > 0L || extraNanos > 0) {
                                // wait releases the pool lock while sleeping and returns early if
                                // the pool is notified.
                                connectionPool.wait(waitMillis, extraNanos);
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interruption does not end the loop; the next pass starts right away.
                        connectionPool.onCleanupInterrupted();
                    }
                }
            }
            case 1: {
                PingableConnection pingableConnection = (PingableConnection) this.target;
                // The current thread carries the connection's name only while writePing runs. The
                // finally block restores the previous name whether writePing returns or throws.
                String threadName = "OkHttp " + pingableConnection.connectionName + " ping";
                Thread currentThread = Thread.currentThread();
                String name = currentThread.getName();
                currentThread.setName(threadName);
                try {
                    pingableConnection.writePing(0, 0, false);
                    return;
                }
                finally {
                    currentThread.setName(name);
                }
            }
            case 2: {
                LogHelper.log("Connection Timed out...");
                // This runs when a Wi-Fi connection attempt has timed out. Before Android Q,
                // WifiScanHelper.disconnect is called first with the scan result.
                if (!VersionUtils.isAndroidQOrLater()) {
                    WifiScanHelper.disconnect((WifiManager) ((WifiScanTask) this.target).wifiManager, (ScanResult) ((WifiScanTask) this.target).scanResult);
                }
                // The connection is checked against the scan result's BSSID, or null when there is
                // no scan result. The callback then gets onSuccess or onFailure(5), and either way
                // the task removes itself from the connection callback.
                if (WifiScanHelper.isConnected((WifiManager) ((WifiScanTask) this.target).wifiManager, ((ScanResult) ((WifiScanTask) this.target).scanResult) == null ? null : ((ScanResult) ((WifiScanTask) this.target).scanResult).BSSID)) {
                    ((ScanCallback) ((WifiScanTask) this.target).callback).onSuccess();
                }
                else {
                    ((ScanCallback) ((WifiScanTask) this.target).callback).onFailure(5);
                }
                ((ConnectionCallback) ((WifiScanTask) this.target).connectionCallback).removeTask(this);
                return;
            }
            case 3: {
                ((IndicatorSeekBar) this.target).requestLayout();
                return;
            }
            // After a saver's copy succeeded, repeated by the other saver cases: dismiss the dialog
            // first, then go to HomeActivity.
            case 4: {
                ((MusicCropSaver) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((MusicCropSaver) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 5: {
                MusicExtractActivity musicExtractActivity = (MusicExtractActivity) this.target;
                // The position is in milliseconds. The label shows it as mm:ss and the seek bar
                // takes whole seconds, so 65400 ms shows 01:05 with progress 65.
                int currentPosition = musicExtractActivity.mDataBinding.videoView.getCurrentPosition();
                musicExtractActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(currentPosition, "mm:ss"));
                musicExtractActivity.mDataBinding.playProgress.setProgress(currentPosition / 1000);
                // Reposting this same instance turns it into a 500 ms tick that keeps running
                // until it is removed from that handler.
                MusicExtractActivity.getHandler(musicExtractActivity).postDelayed(this, 500L);
                return;
            }
            case 6: {
                ((MusicExtractSaver) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((MusicExtractSaver) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 7: {
                ((MusicFormatSaver) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((MusicFormatSaver) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 8: {
                ((MusicRemixSaver) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((MusicRemixSaver) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 9: {
                MusicSoundActivity musicSoundActivity = (MusicSoundActivity) this.target;
                AudioRecorder audioRecorder = MusicSoundActivity.getAudioRecorder(musicSoundActivity);
                // Example: a stored duration of 4000 ms and a start 1500 ms ago in state 2 show
                // 5500 ms; in any other state only the stored 4000 ms shows.
                long recordedMillis = audioRecorder.recordedDuration;
                // in state 2 the time elapsed since startTime is added to the stored duration
                musicSoundActivity.mDataBinding.tvRecordTime.setText(TimeUtil.getHHmmss(audioRecorder.state == 2 ? recordedMillis + (System.currentTimeMillis() - audioRecorder.startTime) : recordedMillis));
                MusicSoundActivity.getHandler(musicSoundActivity).postDelayed(this, 500L);
                return;
            }
            case 10: {
                ((SoundSaveCallback) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((SoundSaveCallback) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 11: {
                ((SpeedCopyCallback) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((SpeedCopyCallback) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 12: {
                ((SplitCopyCallback) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((SplitCopyCallback) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 13: {
                ((MusicVoiceCopyTask) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((MusicVoiceCopyTask) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 14: {
                MusicVoiceActivity musicVoiceActivity = (MusicVoiceActivity) this.target;
                // Each tick advances the play position by 1000 and shows it on the seek bar and as
                // mm:ss. Example: with a maximum of 3000, ticks give 1000, 2000 and 3000; the
                // fourth gives 4000, which is past the maximum, so the position resets to 0.
                MusicVoiceActivity.setPlaySecond(musicVoiceActivity, MusicVoiceActivity.getPlaySecond(musicVoiceActivity) + 1000);
                musicVoiceActivity.mDataBinding.playProgress.setProgress(MusicVoiceActivity.getPlaySecond(musicVoiceActivity));
                musicVoiceActivity.mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(MusicVoiceActivity.getPlaySecond(musicVoiceActivity)));
                // The next tick is queued before the end check. So when the position passes the
                // maximum, callStopTime runs with a tick already posted.
                MusicVoiceActivity.getHandler(musicVoiceActivity).postDelayed(this, 1000L);
                if (MusicVoiceActivity.getPlaySecond(musicVoiceActivity) > MusicVoiceActivity.getMaxDuration(musicVoiceActivity)) {
                    MusicVoiceActivity.setPlaySecond(musicVoiceActivity, 0);
                    musicVoiceActivity.mDataBinding.playProgress.setProgress(0);
                    MusicVoiceActivity.callStopTime(musicVoiceActivity);
                    return;
                }
                return;
            }
            case 15: {
                // The concatenation output is stored in the shared static musicPath first, so the
                // player plays exactly that path; the timer starts only after play has been
                // called.
                MusicVoiceActivity.musicPath = (String) ((AudioConcatCallback) this.target).outputPath;
                MusicVoiceActivity.getFmodAudioPlayer((MusicVoiceActivity) ((AudioConcatCallback) this.target).activity).play(MusicVoiceActivity.musicPath);
                MusicVoiceActivity.callStartTime((MusicVoiceActivity) ((AudioConcatCallback) this.target).activity);
                return;
            }
            case 16: {
                ((MusicVolumeCopyTask) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((MusicVolumeCopyTask) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 17: {
                // Passes the concatenation output path to the word activity's identification step.
                MusicWordActivity.startIdentifyOf((MusicWordActivity) ((AudioConcatCallback) this.target).activity, (String) ((AudioConcatCallback) this.target).outputPath);
                return;
            }
            case 18: {
                VideoExpediteActivity videoExpediteActivity = (VideoExpediteActivity) this.target;
                int currentPosition = videoExpediteActivity.mDataBinding.videoView.getCurrentPosition();
                videoExpediteActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(currentPosition, "mm:ss"));
                videoExpediteActivity.mDataBinding.sbProgress.setProgress(currentPosition / 1000);
                // While not started, the track view is scrolled so the playback position lines up
                // with the cursor: startX = cursorX − position × pixelsPerMs. For example, cursor
                // 540, position 2000 ms and 0.1 px/ms give startX 340.
                if (!VideoExpediteActivity.isStarted(videoExpediteActivity)) {
                    VideoChangeSpeedTrackView videoChangeSpeedTrackView = videoExpediteActivity.mDataBinding.trackView;
                    videoChangeSpeedTrackView.startX = videoChangeSpeedTrackView.cursorX - (currentPosition * videoChangeSpeedTrackView.pixelsPerMs);
                    // postInvalidate queues a redraw and may be called from any thread.
                    videoChangeSpeedTrackView.postInvalidate();
                }
                VideoExpediteActivity.getHandler(videoExpediteActivity).postDelayed(this, 500L);
                return;
            }
            case 19: {
                ((VideoExpediteSaver) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((VideoExpediteSaver) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 20: {
                VideoFormatActivity videoFormatActivity = (VideoFormatActivity) this.target;
                int currentPosition = videoFormatActivity.mDataBinding.mVideoView.getCurrentPosition();
                // This is the same 500 ms tick as the other players, but the label formats the
                // millisecond position with TimeUtil.getMmss.
                videoFormatActivity.mDataBinding.tvSeekNow.setText(TimeUtil.getMmss(currentPosition));
                videoFormatActivity.mDataBinding.sb.setProgress(currentPosition / 1000);
                VideoFormatActivity.getHandler(videoFormatActivity).postDelayed(this, 500L);
                return;
            }
            case 21: {
                // This saver reaches the activity through its listener and closes the activity's
                // conversion dialog directly, instead of calling dismissDialog.
                VideoFormatActivity.getMyConvDialog(((VideoFormatSaver) this.target).listener.activity).dismiss();
                ToastUtils.showShort(R.string.save_success);
                ((VideoFormatSaver) this.target).listener.activity.startActivity(HomeActivity.class);
                return;
            }
            case 22: {
                VideoSpeedActivity videoSpeedActivity = (VideoSpeedActivity) this.target;
                int currentPosition = videoSpeedActivity.mDataBinding.videoView.getCurrentPosition();
                videoSpeedActivity.mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(currentPosition, "mm:ss"));
                videoSpeedActivity.mDataBinding.playProgress.setProgress(currentPosition / 1000);
                VideoSpeedActivity.getHandler(videoSpeedActivity).postDelayed(this, 500L);
                return;
            }
            case 23: {
                ((VideoSpeedSaver) this.target).activity.dismissDialog();
                ToastUtils.showShort(R.string.save_success);
                ((VideoSpeedSaver) this.target).activity.startActivity(HomeActivity.class);
                return;
            }
            case 24: {
                // report the collected counters to the id provider, then reset them
                if (IdentifierStore.oaidQueryCount + IdentifierStore.oaidSuccessCount + IdentifierStore.oaidNullCount + IdentifierStore.oaidErrorCount + (IdentifierStore.vaidQueryCount + IdentifierStore.vaidSuccessCount + IdentifierStore.vaidNullCount + IdentifierStore.vaidErrorCount) + (IdentifierStore.aaidQueryCount + IdentifierStore.aaidSuccessCount + IdentifierStore.aaidNullCount + IdentifierStore.aaidErrorCount) > 0) {
                    // The block runs only when at least one of the twelve counters is non-zero, so
                    // an idle interval writes nothing. Each id kind gets one value, built by
                    // formatCounts from its query, success, null and error counts.
                    final ContentValues values = new ContentValues();
                    values.put("oaid", IdentifierStore.formatCounts((IdentifierStore) this.target, IdentifierStore.oaidQueryCount, IdentifierStore.oaidSuccessCount, IdentifierStore.oaidNullCount, IdentifierStore.oaidErrorCount));
                    values.put("vaid", IdentifierStore.formatCounts((IdentifierStore) this.target, IdentifierStore.vaidQueryCount, IdentifierStore.vaidSuccessCount, IdentifierStore.vaidNullCount, IdentifierStore.vaidErrorCount));
                    values.put("aaid", IdentifierStore.formatCounts((IdentifierStore) this.target, IdentifierStore.aaidQueryCount, IdentifierStore.aaidSuccessCount, IdentifierStore.aaidNullCount, IdentifierStore.aaidErrorCount));
                    final CallbackDispatcher dispatcher = IdentifierStore.dispatcher;
                    final Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (uri != null) {
                        try {
                            // The insert goes through the content resolver of the context held as
                            // the dispatcher's target. The logged number is what bulkInsert
                            // returns, and any exception is logged and swallowed.
                            Log.d("VMS_SDK_DB", "insert:" + ((Context) dispatcher.target).getContentResolver().bulkInsert(uri, new ContentValues[] { values }));
                        }
                        catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // The counters are zeroed whether or not the insert succeeded, so counts from
                    // a failed insert are dropped, not kept for a retry.
                    IdentifierStore.aaidSuccessCount = 0;
                    IdentifierStore.aaidQueryCount = 0;
                    IdentifierStore.vaidSuccessCount = 0;
                    IdentifierStore.vaidQueryCount = 0;
                    IdentifierStore.oaidSuccessCount = 0;
                    IdentifierStore.oaidQueryCount = 0;
                    IdentifierStore.aaidErrorCount = 0;
                    IdentifierStore.aaidNullCount = 0;
                    IdentifierStore.vaidErrorCount = 0;
                    IdentifierStore.vaidNullCount = 0;
                    IdentifierStore.oaidErrorCount = 0;
                    IdentifierStore.oaidNullCount = 0;
                }
                return;
            }
            // The title bar is registered as its own layout-change listener.
            case 25: {
                ((TitleBar) this.target).addOnLayoutChangeListener((TitleBar) this.target);
                return;
            }
            case 26: {
                ((LayoutHolder) this.target).execute();
                return;
            }
            case 27: {
                ((ListenerHolder) this.target).execute();
                return;
            }
            case 28: {
                // The play listener is cleared before the ad reference is dropped; a later run
                // finds null and does nothing.
                KsNativeAd ksNativeAd = ((KsNativeAdHolder) this.target).nativeAd;
                if (ksNativeAd != null) {
                    ksNativeAd.setVideoPlayListener(null);
                    ((KsNativeAdHolder) this.target).nativeAd = null;
                    return;
                }
                return;
            }
            default: {
                // Every taskId without its own case lands here and treats target as a full-screen
                // video loader. Like case 28, it clears the interaction listener, then the
                // reference, and does nothing once the field is null.
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy");
                KsFullScreenVideoAd ksFullScreenVideoAd = ((KsFullVideoLoader) this.target).fullScreenVideoAd;
                if (ksFullScreenVideoAd != null) {
                    ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
                    ((KsFullVideoLoader) this.target).fullScreenVideoAd = null;
                    return;
                }
                return;
            }
        }
    }
}

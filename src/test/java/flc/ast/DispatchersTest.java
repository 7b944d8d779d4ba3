/*
 * Checks the behaviours reached through the app's CallbackDispatcher, PendingTask and
 * DispatchRunnable, and the helper classes around them. Each test builds the real target, wraps it
 * with an integer argument, and invokes a callback or run directly. It then asserts on the
 * target's fields, on Robolectric shadows, or on rows collected by TestHost. Reed-Solomon decoding
 * is checked against ZXing's encoder. Route selection and the connection pool use OkHttp types
 * with real sockets and threads. Wi-Fi and ad callbacks are driven through shadows and directly
 * built ad objects.
 */
package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.PermissionRequester;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.kwad.sdk.api.KsNativeAd;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.stark.file.transfer.base.BaseReceiveScanQrActivity1;
import com.stark.more.CommonMoreInfoActivity;
import com.stark.ve.cut.CutOperationFragment;
import com.stark.ve.databinding.FragmentVeCutOperationBinding;
import com.stark.ve.filter.FilterAdapter;
import com.stark.ve.filter.FilterOperationFragment;
import com.stark.ve.format.FmtConvertOperationFragment;
import com.stark.ve.format.VideoFormatAdapter;
import com.stark.ve.gif.ShowGifActivity;
import com.stark.ve.gif.VideoGifActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import ads.InterstitialLoader;
import ads.NativeAdLoader;
import ads.NativeAdWrapper;
import ads.VideoInterstitialLoader;
import app.ads.KsNativeAdHolder;
import app.callback.DispatchRunnable;
import app.core.ConnectionCallback;
import app.dispatch.CallbackDispatcher;
import app.http.PingableConnection;
import app.identifier.IdentifierStore;
import app.net.ConnectionPool;
import app.net.IntSlots;
import app.net.PendingTask;
import app.net.PooledConnection;
import app.net.ReferentHolder;
import app.net.RouteSelector;
import app.net.TaggedWeakReference;
import app.task.WifiScanTask;
import app.wifi.ScanCallback;
import capture.ScanController;
import filter.FilterItem;
import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Route;
import reedsolomon.ReedSolomonException;
import reedsolomon.ReedSolomonField;
import stark.common.basic.media.video.VideoFormat;

import javax.net.SocketFactory;

/** The library pieces held in CallbackDispatcher, PendingTask, DispatchRunnable and the net classes. */
@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {
    /**
     * Single-slot arrays let the scan lambda and the anonymous Wi-Fi callback write values that
     * the test reads. Because they are static, values persist between tests in one JVM.
     */
    private static final int[] CODE = {0}, ERROR = {0};

    @Test
    public void reedSolomonDecodeCorrectsUpToCapacityAndThrowsBeyond() throws Exception {
        // A fixed seed keeps the data and error values the same on every run.
        Random random = new Random(7);
        // QR's field has generator base 0, Data Matrix's 1 (Forney's extra factor).
        for (GenericGF gf : new GenericGF[]{GenericGF.QR_CODE_FIELD_256, GenericGF.DATA_MATRIX_FIELD_256}) {
            // The primitive polynomial must match ZXing's field for the encoder and the decoder to
            // agree. The QR value is the one named in ReedSolomonField's comment.
            int primitive = gf == GenericGF.QR_CODE_FIELD_256 ? 0x011D : 0x012D;
            CallbackDispatcher rs = new CallbackDispatcher(new ReedSolomonField(primitive, 256, gf.getGeneratorBase()), 0);
            // 30 symbols: the first 20 are data, and encode fills the last 10 with check symbols.
            int[] word = new int[30];
            for (int i = 2; i < 20; i++) {
                word[i] = random.nextInt(256); // two leading zeros: the stripped syndrome path
            }
            new ReedSolomonEncoder(gf).encode(word, 10);
            // Ten check symbols correct up to five errors. Errors go at positions 0, 6, 12, 18 and
            // 24, and each XOR value lies in 1 to 255, so every error really changes its symbol.
            for (int errors = 0; errors <= 5; errors++) {
                int[] received = word.clone();
                for (int i = 0; i < errors; i++) {
                    received[i * 6] ^= 1 + random.nextInt(255);
                }
                // decode corrects received in place, so the array must then equal the encoded
                // word.
                rs.decode(received, 10);
                assertArrayEquals(word, received);
            }
            int[] received = word.clone();
            // Six errors, at positions 1, 6, 11, 16, 21 and 26, exceed the capacity of five, so
            // decode must throw ReedSolomonException.
            for (int i = 0; i < 6; i++) {
                received[i * 5 + 1] ^= 0x5A;
            }
            try {
                rs.decode(received, 10);
                fail("six errors with ten check symbols");
            } catch (ReedSolomonException expected) {
            }
        }
    }

    /**
     * Returns the listener and selector events in call order, with the selector's chosen proxy
     * list appended last. When the selector is consulted, that list sits at index 3.
     */
    private static List<Object> route(Proxy explicit, List<Proxy> selected, CallbackDispatcher routes) {
        List<Object> events = new ArrayList<>();
        // Records each URI it is asked about and answers with the given list, which may be null or
        // empty.
        ProxySelector selector = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                events.add("select " + uri);
                return selected;
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
            }
        };
        Address address = new Address("example.test", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                Authenticator.NONE, explicit, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT), selector);
        // A dynamic proxy that returns null for every method, enough to pass a non-null Call to
        // the listener.
        Call call = (Call) java.lang.reflect.Proxy.newProxyInstance(Call.class.getClassLoader(), new Class[]{Call.class}, (p, m, a) -> null);
        RouteSelector rs = new RouteSelector(address, routes, call, new EventListener() {
            @Override
            public void proxySelectStart(Call c, HttpUrl url) {
                events.add("start " + url);
            }

            @Override
            public void proxySelectEnd(Call c, HttpUrl url, List<Proxy> proxies) {
                events.add("end " + proxies);
            }
        });
        events.add(rs.proxies);
        return events;
    }

    @Test
    public void routeSelectorTakesAddressProxyElseSelectorElseNoProxy() {
        Proxy a = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("a.proxy.test", 8080));
        Proxy b = new Proxy(Proxy.Type.SOCKS, InetSocketAddress.createUnresolved("b.proxy.test", 1080));
        CallbackDispatcher routes = new CallbackDispatcher(3);
        // An explicit proxy on the address wins, and the selector is never asked.
        assertEquals(Arrays.asList("start http://example.test/", "end [" + a + "]", List.of(a)), route(a, List.of(b), routes));
        // With no explicit proxy, the selector's answer is used in its order.
        assertEquals(Arrays.asList("start http://example.test/", "select http://example.test/", "end [" + a + ", " + b + "]",
                List.of(a, b)), route(null, List.of(a, b), routes));
        // An empty or null selector answer falls back to NO_PROXY, read from index 3 because the
        // selector was asked.
        assertEquals(List.of(Proxy.NO_PROXY), route(null, List.of(), routes).get(3));
        assertEquals(List.of(Proxy.NO_PROXY), route(null, null, routes).get(3));
        // The route database forgets a route that has worked again.
        Address address = new Address("example.test", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null, null,
                Authenticator.NONE, a, List.of(Protocol.HTTP_1_1), List.of(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
        Route failed = new Route(address, a, InetSocketAddress.createUnresolved("example.test", 80));
        ((java.util.Set<Object>) routes.target).add(failed);
        // routes.target is treated as the failed-route set. removeRoute must take the route back
        // out of it.
        routes.removeRoute(failed);
        assertTrue(((java.util.Set<?>) routes.target).isEmpty());
    }

    /**
     * Polls in real time every 5 ms for up to 10 seconds, since the work checked here runs on
     * other threads.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    @Test
    public void connectionPoolEvictsLongestIdleThenStops() throws Exception {
        // Going by the checks below, the pool keeps at most one idle connection, with a keep-alive
        // of 2 seconds.
        ConnectionPool pool = new ConnectionPool(1, 2, TimeUnit.SECONDS);
        long now = System.nanoTime();
        PooledConnection older = new PooledConnection(new Socket()), newer = new PooledConnection(new Socket());
        PooledConnection leaked = new PooledConnection(new Socket()), inUse = new PooledConnection(new Socket());
        // older has been idle 100 ms and newer 50 ms. Both are within keep-alive, so only the idle
        // limit can close one, and the longer-idle one goes first.
        older.idleAtNanos = now - 100_000_000L;
        newer.idleAtNanos = now - 50_000_000L;
        // An allocation whose referent is null, with a recorded call site, is a leak.
        leaked.allocations.add(new TaggedWeakReference(null, new Throwable("call site")));
        // The call is held in a local variable, so inUse's weak reference stays reachable until
        // the test clears it.
        ReferentHolder call = new ReferentHolder();
        inUse.allocations.add(new TaggedWeakReference(call, null));
        // put runs holding the pool's lock, the same lock later used with notifyAll to wake the
        // cleanup.
        synchronized (pool) {
            for (PooledConnection c : new PooledConnection[]{older, newer, leaked, inUse}) {
                pool.put(c);
            }
        }
        // The leaked one counts as past keep-alive; two idle ones are over the limit of one.
        await(() -> leaked.socket().isClosed() && older.socket().isClosed());
        // A leaked connection is also marked against new streams.
        assertTrue(leaked.noNewStreams);
        assertFalse(newer.socket().isClosed());
        // Once newer is the only idle connection, it closes when its 2-second keep-alive runs out.
        await(() -> newer.socket().isClosed());
        // Cleanup keeps running because inUse is still allocated.
        assertTrue(pool.cleanupRunning);
        synchronized (pool) {
            assertSame(call, inUse.allocations.get(0).get());
            // Clearing the allocations and back-dating idleAtNanos by 3 seconds puts inUse past
            // keep-alive. notifyAll wakes the waiting cleanup instead of leaving it to time out.
            inUse.allocations.clear();
            inUse.idleAtNanos = System.nanoTime() - 3_000_000_000L;
            pool.notifyAll();
        }
        // Reads cleanupRunning under the lock. It turns false once the pool is empty and the loop
        // ends.
        await(() -> {
            synchronized (pool) {
                return !pool.cleanupRunning;
            }
        });
        assertTrue(inUse.socket().isClosed());
        assertTrue(pool.connections.isEmpty());
    }

    @Test
    public void settingsSlotDefaultsThenHoldsSetValue() {
        // The value under slot 7 reads 65535 until slot 7 itself is set. Setting slots 10 and 3
        // does not change it.
        IntSlots settings = new IntSlots();
        assertEquals(65535, settings.getSeventhValue());
        settings.setValue(10, 1);
        settings.setValue(3, 100);
        assertEquals(65535, settings.getSeventhValue());
        settings.setValue(7, 1 << 20);
        assertEquals(1 << 20, settings.getSeventhValue());
    }

    @Test
    public void identifierStatisticsAreReportedThenReset() {
        TestHost.setUp();
        // Registers TestHost's provider under the authority that the identifier code queries. The
        // rows it receives are read back from TestHost.ROWS under the key files.
        Robolectric.setupContentProvider(TestHost.Provider.class, "com.vivo.vms.IdProvider");
        IdentifierStore.dispatcher = new CallbackDispatcher(TestHost.app(), 0);
        IdentifierStore.oaidErrorCount = 2;
        IdentifierStore.vaidQueryCount = 3;
        IdentifierStore.vaidSuccessCount = 1;
        // The counters go out as four comma-separated values per identifier kind: oaid "0,0,0,2",
        // vaid "3,1,0,0", and an all-zero aaid. After sending, all counters are reset to zero.
        new PendingTask(new IdentifierStore(), 24).run();
        ContentValues sent = TestHost.ROWS.get("files").get(0);
        assertEquals("0,0,0,2", sent.getAsString("oaid"));
        assertEquals("3,1,0,0", sent.getAsString("vaid"));
        assertEquals("0,0,0,0", sent.getAsString("aaid"));
        assertEquals(0, IdentifierStore.oaidErrorCount + IdentifierStore.vaidQueryCount + IdentifierStore.vaidSuccessCount);
        // Nothing counted since: nothing is sent.
        new PendingTask(new IdentifierStore(), 24).run();
        // A second run with all counters at zero adds no row.
        assertEquals(1, TestHost.ROWS.get("files").size());
        // OAID errors alone are reported.
        IdentifierStore.oaidErrorCount = 1;
        new PendingTask(new IdentifierStore(), 24).run();
        // A single counted error is enough to send a second row.
        assertEquals("0,0,0,1", TestHost.ROWS.get("files").get(1).getAsString("oaid"));
    }

    @Test
    public void adLoadAndErrorReachTheListener() {
        // Each listener result is a SparseArray keyed by integers. The assertions read an event
        // code and payloads under fixed keys.
        List<SparseArray<Object>> got = new ArrayList<>();
        NativeAdLoader nativeLoader = new NativeAdLoader();
        nativeLoader.listener = r -> got.add(r);
        CallbackDispatcher dispatcher = new CallbackDispatcher(nativeLoader, 26);
        // Anonymous subclasses give two distinct ad objects.
        NativeUnifiedADData ad1 = new NativeUnifiedADData() { }, ad2 = new NativeUnifiedADData() { };
        // One load with two ads gives one result. Its list wraps each ad in order, and each
        // wrapper's helper points back to the wrapper.
        dispatcher.onADLoaded(List.of(ad1, ad2));
        assertEquals(60000, got.get(0).get(-99999987));
        List<NativeAdWrapper> ads = (List<NativeAdWrapper>) got.get(0).get(50015);
        assertSame(ad2, ads.get(1).data);
        assertSame(ads.get(0), ads.get(0).helper.ad);
        AdError error = new AdError();
        // A no-ad error arrives as a second result that carries the same AdError inside a wrapper.
        dispatcher.onNoAD(error);
        assertEquals(60001, got.get(1).get(-99999987));
        assertSame(error, ((ads.AdErrorWrapper) got.get(1).get(50006)).error);
        // Interstitials: the error, then the received ad (wrapped once) and its events.
        InterstitialLoader interstitial = new InterstitialLoader();
        interstitial.listener = r -> got.add(r);
        interstitial.ad = "ad";
        CallbackDispatcher plain = new CallbackDispatcher(interstitial, 0);
        plain.onNoAD(error);
        assertSame(error, ((ads.AdErrorWrapper) got.get(2).get(50006)).error);
        // Only one of the exposure and receive events adds a result: the count goes from three to
        // four.
        plain.onADExposure();
        plain.onADReceive();
        assertEquals(4, got.size());
        // Receiving wraps the loader's ad once in adData. adData's own listener then gets the open
        // event.
        assertEquals("ad", interstitial.adData.ad);
        interstitial.adData.listener = r -> got.add(r);
        plain.onADOpened();
        assertEquals(60011, got.get(4).get(-99999987));
        VideoInterstitialLoader video = new VideoInterstitialLoader();
        video.listener = r -> got.add(r);
        CallbackDispatcher videoDispatcher = new CallbackDispatcher(video, 27);
        // Caching and then receiving give two results that carry the same object under one key.
        videoDispatcher.onVideoCached();
        videoDispatcher.onADReceive();
        assertSame(got.get(5).get(50005), got.get(6).get(50005));
        assertEquals(60008, got.get(6).get(-99999987));
        // The native ad clean-up drops its listener once.
        KsNativeAdHolder holder = new KsNativeAdHolder();
        holder.nativeAd = new KsNativeAd();
        KsNativeAd nativeAd = holder.nativeAd;
        nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() { });
        // The clean-up task clears both the holder's field and the ad's play listener.
        new PendingTask(holder, 28).run();
        assertNull(holder.nativeAd);
        assertNull(nativeAd.videoPlayListener);
    }

    /**
     * Returns a platform list-item layout in place of the screen's own layout so the activity can
     * be built here.
     */
    public static class GifScreen extends VideoGifActivity {
        @Override
        protected int onCreate() {
            return android.R.layout.simple_list_item_1;
        }
    }

    /**
     * An adapter implementing LoadMoreModule so that getLoadMoreModule works. convert is empty
     * because no rows are ever bound.
     */
    static class LoadMoreAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements LoadMoreModule {
        LoadMoreAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
        }
    }

    @Test
    public void eachHandlerActsOnItsTarget() throws Exception {
        TestHost.setUp();
        Context app = TestHost.app();
        // Title bar back.
        CommonMoreInfoActivity more = Robolectric.buildActivity(CommonMoreInfoActivity.class).setup().get();
        // A left title-bar click finishes the screen.
        new CallbackDispatcher(more, 0).onLeftClick(null);
        assertTrue(more.isFinishing());
        // Cut sliders.
        CutOperationFragment cut = new CutOperationFragment();
        // A binding subclass with empty binding methods that holds the two time labels the cut
        // handler writes.
        cut.mDataBinding = new FragmentVeCutOperationBinding(null, new View(app), 0, new TextView(app), new TextView(app)) {
            @Override
            protected boolean onFieldChange(int i, Object o, int f) {
                return false;
            }

            @Override
            public boolean setVariable(int v, Object o) {
                return false;
            }

            @Override
            protected void executeBindings() {
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }
        };
        // 65000 ms is 1 min 5 s, shown as 01:05, and 125000 ms is 2 min 5 s, shown as 02:05. The
        // right time is stored as the cut end.
        new CallbackDispatcher(cut, 0).clipLeftSliderChange(0, 65000, 125000, 0, 200000);
        assertEquals("01:05", cut.mDataBinding.tvStartTime.getText().toString());
        assertEquals("02:05", cut.mDataBinding.tvEndTime.getText().toString());
        assertEquals(125000, cut.mCutEndTime);
        // Filter and format lists.
        FilterOperationFragment filter = new FilterOperationFragment();
        FilterAdapter filters = new FilterAdapter(android.R.layout.simple_list_item_1);
        FilterItem second = new FilterItem();
        filters.setList(List.of(new FilterItem(), second));
        // Clicking position 1 selects the second item and marks that position in the adapter.
        new CallbackDispatcher(filter, 5).onItemClick(filters, null, 1);
        assertSame(second, filter.mSelFilterItem);
        assertEquals(1, filters.selectedPosition);
        FmtConvertOperationFragment format = new FmtConvertOperationFragment();
        format.mFormatAdapter = new VideoFormatAdapter(android.R.layout.simple_list_item_1);
        format.mFormatAdapter.setList(Arrays.asList(VideoFormat.values()));
        // Position 2 of VideoFormat.values() must be MOV, so the list follows the enum's order.
        new CallbackDispatcher(format, 0).onItemClick(format.mFormatAdapter, null, 2);
        assertEquals(VideoFormat.MOV, format.mSelVideoFormat);
        assertEquals(2, format.mFormatAdapter.selectedPosition);
        // GIF: progress, failure, success with and without a requested result.
        GifScreen gif = Robolectric.buildActivity(GifScreen.class).setup().get();
        CallbackDispatcher gifDispatcher = new CallbackDispatcher(gif, 9);
        // Progress 42 shows as the progress dialog message "42%".
        gifDispatcher.onProgress(42);
        assertEquals("42%", ((ShadowProgressDialog) Shadow.extract(ShadowDialog.getLatestDialog())).getMessage());
        gifDispatcher.onFailure();
        assertEquals(gif.getString(R.string.str_err_op_fail), ShadowToast.getTextOfLatestToast());
        // hasReqRet decides the success path. When set, the screen starts another activity for
        // request code 1 and stays open. When clear, it opens ShowGifActivity with the path and
        // finishes.
        gif.hasReqRet = true;
        gifDispatcher.onSuccess("/x/a.gif");
        assertEquals(1, shadowOf(gif).getNextStartedActivityForResult().requestCode);
        assertFalse(gif.isFinishing());
        gif.hasReqRet = false;
        gifDispatcher.onSuccess("/x/b.gif");
        Intent shown = shadowOf(gif).getNextStartedActivity();
        assertEquals(ShowGifActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("/x/b.gif", shown.getStringExtra("path"));
        assertTrue(gif.isFinishing());
        // Permission rationale: a grant asks for the pending permissions, a denial closes.
        UtilsTransActivity trans = Robolectric.buildActivity(UtilsTransActivity.class).get();
        // The static requester carries RECORD_AUDIO as its pending permission. A grant must
        // request exactly that.
        PermissionRequester.instance = new PermissionRequester(List.of(Manifest.permission.RECORD_AUDIO), () -> { });
        CallbackDispatcher rationale = new CallbackDispatcher(null, trans);
        rationale.onPermissionResult(true);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(trans).getLastRequestedPermission().requestedPermissions);
        assertFalse(trans.isFinishing());
        rationale.onPermissionResult(false);
        assertTrue(trans.isFinishing());
        // Scan confirm restarts the scan.
        BaseReceiveScanQrActivity1 scan = new BaseReceiveScanQrActivity1() {
            public int getLayoutId() { return 0; }
            public int getSurfaceViewId() { return 0; }
            public int getViewfinderViewId() { return 0; }
            public int getIvTorchId() { return 0; }
            public void goFileReceiveActivity(String result) { }
        };
        // The first confirm runs before any controller exists and must not fail. The second, with
        // a decode task installed, runs that task once.
        new CallbackDispatcher(scan, 0).onConfirm();
        scan.getCaptureHelper().controller = new ScanController();
        scan.getCaptureHelper().controller.decodeTask = () -> CODE[0]++;
        new CallbackDispatcher(scan, 0).onConfirm();
        assertEquals(1, CODE[0]);
        // DispatchRunnable's library cases.
        int[] runs = new int[3];
        // Kinds 1, 4 and 7 each bump one counter once: dispose, plain run and load-more.
        new DispatchRunnable(new MainThreadDisposable() {
            @Override
            public void onDispose() {
                runs[0]++;
            }
        }, 1).run();
        // The process lifecycle is driven to RESUMED first, so ending at CREATED shows the
        // runnable moved it down.
        ProcessLifecycleOwner process = new ProcessLifecycleOwner();
        ((LifecycleRegistry) process.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        new DispatchRunnable(process, 2).run();
        assertEquals(Lifecycle.State.CREATED, process.getLifecycle().getCurrentState());
        new DispatchRunnable(new InputConfirmPopupView(app), 3).run();
        new DispatchRunnable((Runnable) () -> runs[1]++, 4).run();
        // The empty disposable stays undisposed until kind 6 disposes it.
        Disposable disposable = Disposable.empty();
        new DispatchRunnable(disposable, 6).run();
        LoadMoreAdapter adapter = new LoadMoreAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> runs[2]++);
        new DispatchRunnable(adapter.getLoadMoreModule(), 7).run();
        assertArrayEquals(new int[]{1, 1, 1}, runs);
        assertTrue(disposable.isDisposed());
        // The HTTP/2 ping writes one PING frame and gives the thread its name back.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
             Socket peer = server.accept()) {
            String name = Thread.currentThread().getName();
            new PendingTask(new PingableConnection("h2", client), 1).run();
            // readFully blocks until all 17 bytes have arrived from the real loopback socket, so
            // the ping must already have been written.
            byte[] frame = new byte[17];
            new DataInputStream(peer.getInputStream()).readFully(frame);
            assertArrayEquals(new byte[]{0, 0, 8, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, frame);
            assertEquals(name, Thread.currentThread().getName());
        }
        // Wi-Fi connect timeout: failure 5 unless the access point came up.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult ap = new ScanResult();
        ap.BSSID = "02:00:00:00:00:01";
        // ERROR holds -1 on success and the failure code otherwise. It starts at 0, so 0 means no
        // callback yet.
        ScanCallback callback = new ScanCallback() {
            public void onSuccess() {
                ERROR[0] = -1;
            }

            public void onFailure(int code) {
                ERROR[0] = code;
            }
        };
        // 4 seconds of looper time is under the 5000 ms timeout, so nothing is reported yet. One
        // more second reaches the timeout and delivers failure 5.
        new WifiScanTask(wifi, ap, callback, new ConnectionCallback()).start(5000);
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals(0, ERROR[0]);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(5, ERROR[0]);
        // Connection info with the access point's BSSID and an address counts as connected, so the
        // second task reports success once its 5 seconds have run.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(ap.BSSID);
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
        new WifiScanTask(wifi, ap, callback, new ConnectionCallback()).start(5000);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(-1, ERROR[0]);
        // The vivo id comes from the id provider's "value" column.
        Robolectric.setupContentProvider(TestHost.Provider.class, "com.vivo.vms.IdProvider");
        ContentValues row = new ContentValues();
        row.put("value", "oaid-1");
        TestHost.ROWS.put("files", new ArrayList<>(List.of(row)));
        CallbackDispatcher ids = new CallbackDispatcher(app, 0);
        // Kind 0 reads the value column, and kind 9 gives null. Once the provider has no rows,
        // kind 1 also gives null instead of throwing.
        assertEquals("oaid-1", ids.queryVivoId(0, app.getPackageName()));
        assertNull(ids.queryVivoId(9, app.getPackageName()));
        TestHost.ROWS.get("files").clear();
        assertNull(ids.queryVivoId(1, app.getPackageName()));
    }
}

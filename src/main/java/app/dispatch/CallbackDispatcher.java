/*
 * Routes callbacks from many unrelated UI, media, ad and permission listener interfaces through
 * one class. The int `type`, fixed at construction, picks the branch each callback takes. The
 * Object `target` is the thing that branch casts to and acts on, so the two must be paired
 * correctly before any callback fires. Most handlers either update a screen or fragment, or pack
 * an event into a SparseArray for a listener. The class also holds a Reed-Solomon decoder that
 * works on a field kept in `target`, a content-provider ID lookup that needs a Context in
 * `target`, and a lazily built shared instance whose `target` is a memory cache.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import app.trim.TrackListener;

import ads.AdErrorWrapper;
import ads.InterstitialAd;
import ads.InterstitialLoader;
import ads.NativeAdHelper;
import ads.NativeAdLoader;
import ads.NativeAdWrapper;
import ads.NativeExpressAdData;
import ads.VideoInterstitialAd;
import ads.VideoInterstitialLoader;

import capture.ScanController;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionDelegate;
import com.blankj.utilcode.util.PermissionRequestCallback;
import com.blankj.utilcode.util.PermissionRequester;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.stark.file.transfer.base.BaseReceiveScanQrActivity1;
import com.stark.more.CommonMoreInfoActivity;
import com.stark.ve.cut.CutOperationFragment;
import com.stark.ve.filter.FilterAdapter;
import com.stark.ve.filter.FilterOperationFragment;
import com.stark.ve.format.FmtConvertOperationFragment;
import com.stark.ve.format.VideoFormatAdapter;
import com.stark.ve.gif.ShowGifActivity;
import com.stark.ve.gif.VideoGifActivity;

import convert.ConvertListener;

import editor.EditorListener;

import expedite.ExpediteListener;

import filter.FilterItem;
import filter.FilterListener;

import flc.ast.R;
import flc.ast.activity.MusicCropActivity;
import flc.ast.activity.MusicFormatActivity;
import flc.ast.activity.MusicSpeedActivity;
import flc.ast.activity.MusicVolumeActivity;
import flc.ast.activity.VideoExpediteActivity;
import flc.ast.activity.VideoSpeedActivity;

import gif.GifListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.Route;

import reedsolomon.GfPoly;
import reedsolomon.ReedSolomonException;
import reedsolomon.ReedSolomonField;

import provider.RemixHolder;

import scan.ScanListener;

import shared.SharedHolder;

import speed.SpeedListener;

import stark.common.basic.media.video.VideoFormat;

import titlebar.TitleBarListener;

import track.TrackSliderListener;

import util.LogUtils;

/**
 * Each interface method casts `target` to the class its `type` branch expects, so a wrong pairing
 * fails with ClassCastException only when that callback runs, not at construction.
 */
public final class CallbackDispatcher implements TrackSliderListener, EditorListener, OnItemClickListener, FilterListener, ConvertListener, TitleBarListener, SpeedListener, ExpediteListener, GifListener, TrackListener, PermissionRequestCallback, OnConfirmListener, ScanListener, NativeADUnifiedListener, UnifiedInterstitialADListener, NativeExpressMediaListener {

    /**
     * Selects the branch in every switch; values used here are 5, 9, 13, 14 to 17, 18, 22, 26 and
     * 27, and any other value falls to the default branch of each switch.
     */
    public final int type;
    /**
     * Public and reassignable; its runtime class must match what the callbacks for the current
     * `type` cast it to.
     */
    public Object target;
    /**
     * Volatile so that the unlocked read in getInstance sees a fully constructed dispatcher once
     * another thread has published it.
     */
    public static volatile CallbackDispatcher instance;

    /**
     * Double-checked lazy creation; the cache is sized at one eighth of the maximum heap, e.g. a
     * 256 MiB heap (268435456 bytes) gives 33554432.
     */
    public static CallbackDispatcher getInstance() {
        // The first check skips locking on every call after creation; the second check inside the
        // lock stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    CallbackDispatcher dispatcher = new CallbackDispatcher(0, false);
                    int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8L);
                    dispatcher.target = new MemoryCache(cacheSize);
                    // The instance is assigned only after its target is set, so no thread can
                    // observe a shared dispatcher whose cache is still null.
                    instance = dispatcher;
                }
            }
        }
        return instance;
    }

    /**
     * Leaves `target` null; the caller must assign it before any callback that casts it.
     */
    public CallbackDispatcher(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Type 13 takes the current SharedHolder.value; every other type starts with an empty
     * insertion-ordered set, which is the shape removeRoute casts to.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 13: {
                target = SharedHolder.value;
            }
            break;
            default: {
                target = new LinkedHashSet<>();
            }
            break;
        }
    }

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 22 is fixed here; the activity becomes the target that onPermissionResult finishes or
     * asks for permissions.
     */
    public CallbackDispatcher(PermissionDelegate delegate, UtilsTransActivity activity) {
        this.type = 22;
        this.target = activity;
    }

    /**
     * Locks on this dispatcher; `target` must be the LinkedHashSet made by the int-only
     * constructor, and removing a route that is absent changes nothing.
     */
    public synchronized void removeRoute(Route route) {
        ((LinkedHashSet) target).remove(route);
    }

    /**
     * Corrects a Reed-Solomon codeword in place. `received` holds coefficients from highest degree
     * down, and twoS is the number of check symbols, so at most twoS/2 symbol errors can be fixed.
     * `target` must be the ReedSolomonField. A codeword that cannot be corrected raises
     * ReedSolomonException; in that case no symbol of `received` has been changed.
     */
    public void decode(int[] received, int twoS) throws ReedSolomonException {
        // An empty codeword has no polynomial to evaluate and is rejected at once.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        // syndromes are computed without leading zero coefficients; corrections still go into received
        int[] coefficients = received;
        // Example: {0,0,5,7} becomes coefficients {5,7}. Positions are later measured from the end
        // of `received`, so the stripped zeros do not shift where corrections land.
        if (received.length > 1 && received[0] == 0) {
            // find the first non-zero element
            int newReceivedStart = 1;
            while (newReceivedStart < received.length && received[newReceivedStart] == 0) {
                newReceivedStart++;
            }
            // if this polynomial is all 0s
            if (newReceivedStart == received.length) {
                coefficients = new int[]{0};
            } else {
                int newReceivedLength = received.length - newReceivedStart;
                coefficients = new int[newReceivedLength];
                System.arraycopy(received, newReceivedStart, coefficients, 0, newReceivedLength);
            }
        }

        // Syndrome i is the codeword evaluated at the field element expTable[generatorBase + i].
        int[] syndromeCoefficients = new int[twoS];
        ReedSolomonField field = (ReedSolomonField) target;
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            int eval;
            int coeff = field.expTable[field.generatorBase + i];
            // At zero only the constant term, the last coefficient, survives.
            if (coeff == 0) {
                eval = coefficients[coefficients.length - 1];
            } else if (coeff == 1) {
                eval = 0;
                for (int datum : coefficients) {
                    eval ^= datum;
                }
            } else {
                // Horner's rule: for {a,b,c} at x it computes (a·x ^ b)·x ^ c, needing one
                // multiply per coefficient.
                eval = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    eval = field.multiply(coeff, eval) ^ coefficients[j];
                }
            }
            // Stored reversed so the syndrome for the highest i becomes the leading coefficient,
            // matching the highest-first order GfPoly expects.
            syndromeCoefficients[twoS - 1 - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        // All syndromes zero means no detectable error, so `received` is left untouched.
        if (noError) {
            return;
        }
        GfPoly syndrome = new GfPoly(field, syndromeCoefficients);

        // Euclidean algorithm for the error locator and error evaluator
        GfPoly rLast = syndrome;
        // Euclid starts from x^twoS and the syndrome polynomial; the swap makes rLast the one of
        // higher degree.
        GfPoly r = field.buildMonomial(twoS, 1);
        if (r.getDegree() >= rLast.getDegree()) {
            GfPoly temp = r;
            r = rLast;
            rLast = temp;
        }
        // t follows the multiplier of the syndrome through each division step, starting from 0 and
        // 1; it ends as the error locator up to a scalar.
        GfPoly tLast = field.zero;
        GfPoly t = field.one;
        // Stops once the remainder's degree drops below twoS/2; e.g. with twoS = 10 it loops while
        // deg r is at least 5.
        while (r.getDegree() >= twoS / 2) {
            if (r.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            // The leading coefficient of r is inverted once per step and reused for every quotient
            // term below.
            int dltInverse = field.inverse(r.getCoefficient(r.getDegree()));
            GfPoly q = field.zero;
            // Long division of rLast by r: each pass cancels rLast's leading term and adds the
            // matching monomial to the quotient q.
            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDiff = rLast.getDegree() - r.getDegree();
                int scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                q = q.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDiff, scale));
            }
            // In characteristic 2, subtraction equals addition, so q·t − tLast is built with
            // addOrSubtract.
            GfPoly newT = q.multiply(t).addOrSubtract(tLast);
            // A correct division always leaves a remainder of lower degree than the divisor;
            // anything else means the state is inconsistent.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
            GfPoly remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = newT;
        }
        // Dividing by t(0) scales the locator so sigma(0) = 1 and omega by the same factor; a zero
        // constant term cannot be normalised, so decoding fails.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        GfPoly sigma = t.multiplyScalar(inverse);
        GfPoly omega = r.multiplyScalar(inverse);

        // roots of the error locator give the error locations
        int numErrors = sigma.getDegree();
        int[] errorLocations;
        // For degree one, the normalised sigma is 1 + c·x, whose root's inverse is c, so the
        // location is read directly with no search.
        if (numErrors == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[numErrors];
            int found = 0;
            // Tries every nonzero field element; a root i gives location inverse(i), and the
            // search stops early once all expected roots are found.
            for (int i = 1; i < field.size && found < numErrors; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[found] = field.inverse(i);
                    found++;
                }
            }
            // Fewer roots than the degree means the errors exceed what the code can correct.
            if (found != numErrors) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }

        // Forney's formula gives each error's value from omega and the other locations.
        int errorCount = errorLocations.length;
        int[] errorMagnitudes = new int[errorCount];
        for (int i = 0; i < errorCount; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < errorCount; j++) {
                if (i != j) {
                    int term = field.multiply(errorLocations[j], xiInverse);
                    // Adding 1 in GF(2^m) flips bit 0, e.g. 6 (110) becomes 7 and 7 becomes 6; the
                    // product of (1 + Xj·Xi⁻¹) over j ≠ i forms the denominator.
                    int termPlus1 = (term & 1) == 0 ? term | 1 : term & ~1;
                    denominator = field.multiply(denominator, termPlus1);
                }
            }
            // Magnitude = omega(Xi⁻¹) divided by that denominator, done as a multiply by its
            // inverse.
            errorMagnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            // With a nonzero generator base an extra factor of Xi⁻¹ applies; with base 0 the plain
            // quotient is used.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(errorMagnitudes[i], xiInverse);
            }
        }

        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            // Zero has no logarithm, so it cannot name a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The log of the location is the power counted from the last coefficient, e.g. length
            // 10 and log 3 give index 6.
            int position = received.length - 1 - field.logTable[location];
            // A log at or beyond the codeword length points before the start of the array.
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR adds the magnitude, fixing that symbol in place.
            received[position] ^= errorMagnitudes[i];
        }
    }

    /**
     * Title and right clicks are ignored; only the left click acts.
     */
    @Override
    public void onTitleClick(View view) {

    }

    /**
     * `target` must be a CommonMoreInfoActivity; the left click behaves like the back button.
     */
    @Override
    public void onLeftClick(View v) {
        ((CommonMoreInfoActivity) target).onBackPressed();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * `target` must be the NativeAdLoader. Each loaded ad is wrapped with hasVideo false and its
     * own helper, and the list is delivered under key 50015. Every result map built in this class
     * carries keys -99999987 and -99999985, with the value under -99999987 chosen per event
     * method.
     */
    @Override
    public void onADLoaded(List list) {
        // A null list is logged with size 0, and nothing is delivered when the list is null or no
        // listener is set.
        LogUtils.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
        NativeAdLoader wrapper = (NativeAdLoader) target;
        if (wrapper.listener != null && list != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60000);
            result.put(-99999985, null);
            // An empty list is still delivered, as an empty wrapper list.
            List<NativeAdWrapper> wrappers = new ArrayList<>(list.size());
            for (Object adData : list) {
                NativeAdWrapper nativeData = new NativeAdWrapper();
                nativeData.hasVideo = false;
                nativeData.helper = new NativeAdHelper(nativeData);
                // Every element must be a NativeUnifiedADData, or the cast throws partway through
                // the loop.
                nativeData.data = (NativeUnifiedADData) adData;
                wrappers.add(nativeData);
            }
            result.put(50015, wrappers);
            wrapper.listener.apply(result);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // Type 26 reports to a NativeAdLoader, 27 to a VideoInterstitialLoader and any other type
        // to an InterstitialLoader; all three send the same code with the error wrapped under key
        // 50006.
        switch (type) {
            case 26: {
                LogUtils.log("onNoAD adError = " + adError);
                NativeAdLoader wrapper = (NativeAdLoader) target;
                if (wrapper.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60001);
                    result.put(-99999985, null);
                    result.put(50006, new AdErrorWrapper(adError));
                    wrapper.listener.apply(result);
                }
            }
            break;
            case 27: {
                LogUtils.log("adnOnError adError = " + adError);
                VideoInterstitialLoader wrapper = (VideoInterstitialLoader) target;
                if (wrapper.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60001);
                    result.put(-99999985, null);
                    result.put(50006, new AdErrorWrapper(adError));
                    wrapper.listener.apply(result);
                }
            }
            break;
            default: {
                LogUtils.log("adnOnError adError = " + adError);
                InterstitialLoader wrapper = (InterstitialLoader) target;
                if (wrapper.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60001);
                    result.put(-99999985, null);
                    result.put(50006, new AdErrorWrapper(adError));
                    wrapper.listener.apply(result);
                }
            }
            break;
        }
    }

    /**
     * Render results and most video lifecycle events are accepted and ignored; only completion and
     * error are forwarded.
     */
    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {

    }

    /**
     * `target` must be a NativeExpressAdData; event results put Void.class under -99999985 where
     * load results put null.
     */
    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        LogUtils.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);
        NativeExpressAdData wrapper = (NativeExpressAdData) target;
        if (wrapper.listener != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60005);
            result.put(-99999985, Void.class);
            wrapper.listener.apply(result);
        }
    }

    /**
     * Same shape as completion, plus the wrapped error under 50006.
     */
    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        LogUtils.log("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
        NativeExpressAdData wrapper = (NativeExpressAdData) target;
        if (wrapper.listener != null) {
            SparseArray<Object> result = new SparseArray<>();
            result.put(-99999987, 60010);
            result.put(-99999985, Void.class);
            result.put(50006, new AdErrorWrapper(adError));
            wrapper.listener.apply(result);
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }

    /**
     * The ad wrapper is created once and reused, so the receive and cached results carry the same
     * object. Its own listener later gets exposure, click and close events. The wrapper is only
     * built here or in onVideoCached, and only when the loader has a listener.
     */
    @Override
    public void onADReceive() {
        switch (type) {
            case 27: {
                LogUtils.log("adn onADReceive");
                VideoInterstitialLoader wrapper = (VideoInterstitialLoader) target;
                if (wrapper.listener != null) {
                    if (wrapper.adData == null) {
                        VideoInterstitialAd adData = new VideoInterstitialAd();
                        adData.ad = wrapper.ad;
                        wrapper.adData = adData;
                    }
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60008);
                    result.put(-99999985, null);
                    result.put(50005, wrapper.adData);
                    wrapper.listener.apply(result);
                }
            }
            break;
            default: {
                LogUtils.log("adn onADReceive");
                InterstitialLoader wrapper = (InterstitialLoader) target;
                if (wrapper.listener != null) {
                    if (wrapper.adData == null) {
                        InterstitialAd adData = new InterstitialAd();
                        adData.ad = wrapper.ad;
                        wrapper.adData = adData;
                    }
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60008);
                    result.put(-99999985, null);
                    result.put(50005, wrapper.adData);
                    wrapper.listener.apply(result);
                }
            }
            break;
        }
    }

    @Override
    public void onVideoCached() {
        // Only type 27 reacts to caching; every other type ignores it.
        switch (type) {
            case 27: {
                LogUtils.log("adn onVideoCached");
                VideoInterstitialLoader wrapper = (VideoInterstitialLoader) target;
                if (wrapper.listener != null) {
                    if (wrapper.adData == null) {
                        VideoInterstitialAd adData = new VideoInterstitialAd();
                        adData.ad = wrapper.ad;
                        wrapper.adData = adData;
                    }
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60003);
                    result.put(-99999985, null);
                    result.put(50005, wrapper.adData);
                    wrapper.listener.apply(result);
                }
            }
            break;
        }
    }

    /**
     * Exposure, click, close, open and leave events go to the ad wrapper's listener, not the
     * loader's, and are dropped if no wrapper exists yet.
     */
    @Override
    public void onADExposure() {
        switch (type) {
            case 27: {
                LogUtils.log("onADExposure");
                VideoInterstitialAd adData = ((VideoInterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60009);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
            default: {
                LogUtils.log("onADExposure");
                InterstitialAd adData = ((InterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60009);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
        }
    }

    @Override
    public void onADClicked() {
        switch (type) {
            case 27: {
                LogUtils.log("onADClicked");
                VideoInterstitialAd adData = ((VideoInterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60004);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
            default: {
                LogUtils.log("onADClicked");
                InterstitialAd adData = ((InterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60004);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
        }
    }

    @Override
    public void onADClosed() {
        switch (type) {
            case 27: {
                LogUtils.log("onADClose");
                VideoInterstitialAd adData = ((VideoInterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60006);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
            default: {
                LogUtils.log("onADClose");
                InterstitialAd adData = ((InterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60006);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
        }
    }

    @Override
    public void onADLeftApplication() {
        // Type 27 ignores this event; other types forward it.
        switch (type) {
            case 27:
                break;
            default: {
                LogUtils.log("onADLeftApplication");
                InterstitialAd adData = ((InterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60012);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
        }
    }

    @Override
    public void onADOpened() {
        switch (type) {
            // Type 27 ignores the open event as well.
            case 27:
                break;
            default: {
                LogUtils.log("onADOpened");
                InterstitialAd adData = ((InterstitialLoader) target).adData;
                if (adData != null && adData.listener != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    result.put(-99999987, 60011);
                    result.put(-99999985, Void.class);
                    adData.listener.apply(result);
                }
            }
            break;
        }
    }

    /**
     * The default label is written first but still matches only types without a case. For it,
     * `target` is a RemixHolder: the end is stored, then playback seeks to the stored start and
     * resumes. Types 14 to 17 pass the value to their activity and refresh the shown times. Values
     * are narrowed from long to int.
     */
    @Override
    public void onEndChanged(long end) {
        switch (type) {
            default: {
                RemixHolder holder = (RemixHolder) target;
                holder.adapter.lastStatus = (int) end;
                if (holder.adapter.audioPlayer != null) {
                    holder.adapter.audioPlayer.seekTo(holder.adapter.lastIndex);
                    holder.adapter.audioPlayer.resume();
                }
            }
            break;
            case 14: {
                MusicCropActivity context = (MusicCropActivity) target;
                MusicCropActivity.setEndMusicTime(context, (int) end);
                MusicCropActivity.refreshMusicTime(context);
            }
            break;
            case 15: {
                MusicFormatActivity context = (MusicFormatActivity) target;
                MusicFormatActivity.setEndMusicTime(context, (int) end);
                MusicFormatActivity.refreshMusicTime(context);
            }
            break;
            case 16: {
                MusicSpeedActivity context = (MusicSpeedActivity) target;
                MusicSpeedActivity.setEndMusicTime(context, (int) end);
                MusicSpeedActivity.updateMusicTime(context);
            }
            break;
            case 17: {
                MusicVolumeActivity context = (MusicVolumeActivity) target;
                MusicVolumeActivity.setEndMusicTime(context, (int) end);
                MusicVolumeActivity.callSetMusicTime(context);
            }
            break;
        }
    }

    /**
     * Mirrors onEndChanged for the start value; the default branch seeks straight to the new
     * start.
     */
    @Override
    public void onStartChanged(long start) {
        switch (type) {
            default: {
                RemixHolder holder = (RemixHolder) target;
                holder.adapter.lastIndex = (int) start;
                if (holder.adapter.audioPlayer != null) {
                    holder.adapter.audioPlayer.seekTo(holder.adapter.lastIndex);
                    holder.adapter.audioPlayer.resume();
                }
            }
            break;
            case 14: {
                MusicCropActivity context = (MusicCropActivity) target;
                MusicCropActivity.setStartMusicTime(context, (int) start);
                MusicCropActivity.refreshMusicTime(context);
            }
            break;
            case 15: {
                MusicFormatActivity context = (MusicFormatActivity) target;
                MusicFormatActivity.setStartMusicTime(context, (int) start);
                MusicFormatActivity.refreshMusicTime(context);
            }
            break;
            case 16: {
                MusicSpeedActivity context = (MusicSpeedActivity) target;
                MusicSpeedActivity.setStartMusicTime(context, (int) start);
                MusicSpeedActivity.updateMusicTime(context);
            }
            break;
            case 17: {
                MusicVolumeActivity context = (MusicVolumeActivity) target;
                MusicVolumeActivity.setStartMusicTime(context, (int) start);
                MusicVolumeActivity.callSetMusicTime(context);
            }
            break;
        }
    }

    /**
     * Sets both ends before the single refresh or seek, so the UI never shows a half-updated
     * range.
     */
    @Override
    public void onRangeChanged(long start, long end) {
        switch (type) {
            default: {
                RemixHolder holder = (RemixHolder) target;
                holder.adapter.lastIndex = (int) start;
                holder.adapter.lastStatus = (int) end;
                if (holder.adapter.audioPlayer != null) {
                    holder.adapter.audioPlayer.seekTo(holder.adapter.lastIndex);
                    holder.adapter.audioPlayer.resume();
                }
            }
            break;
            case 14: {
                MusicCropActivity context = (MusicCropActivity) target;
                MusicCropActivity.setStartMusicTime(context, (int) start);
                MusicCropActivity.setEndMusicTime(context, (int) end);
                MusicCropActivity.refreshMusicTime(context);
            }
            break;
            case 15: {
                MusicFormatActivity context = (MusicFormatActivity) target;
                MusicFormatActivity.setStartMusicTime(context, (int) start);
                MusicFormatActivity.setEndMusicTime(context, (int) end);
                MusicFormatActivity.refreshMusicTime(context);
            }
            break;
            case 16: {
                MusicSpeedActivity context = (MusicSpeedActivity) target;
                MusicSpeedActivity.setStartMusicTime(context, (int) start);
                MusicSpeedActivity.setEndMusicTime(context, (int) end);
                MusicSpeedActivity.updateMusicTime(context);
            }
            break;
            case 17: {
                MusicVolumeActivity context = (MusicVolumeActivity) target;
                MusicVolumeActivity.setStartMusicTime(context, (int) start);
                MusicVolumeActivity.setEndMusicTime(context, (int) end);
                MusicVolumeActivity.callSetMusicTime(context);
            }
            break;
        }
    }

    /**
     * Type 9 opens the GIF viewer, with request code 1 while keeping the screen when a result is
     * wanted, or else finishing it. Type 18 and the default store the path and open a rename
     * dialog prefilled with the name without extension, e.g. "/x/out.mp4" gives "out". Each branch
     * first closes the progress dialog.
     */
    @Override
    public void onSuccess(String outFilePath) {
        switch (type) {
            case 9: {
                VideoGifActivity context = (VideoGifActivity) target;
                context.dismissDialog();
                if (context.hasReqRet) {
                    ShowGifActivity.startForRet(context, outFilePath, 1);
                } else {
                    ShowGifActivity.start(context, outFilePath);
                    context.finish();
                }
            }
            break;
            case 18: {
                VideoExpediteActivity context = (VideoExpediteActivity) target;
                context.dismissDialog();
                VideoExpediteActivity.setSavePath(context, outFilePath);
                VideoExpediteActivity.getDialogRename(context).setText(FileUtils.getFileNameNoExtension(outFilePath));
                VideoExpediteActivity.getRenameDialog(context).show();
            }
            break;
            default: {
                VideoSpeedActivity context = (VideoSpeedActivity) target;
                context.dismissDialog();
                VideoSpeedActivity.setSavePath(context, outFilePath);
                VideoSpeedActivity.getDialogRename(context).setText(FileUtils.getFileNameNoExtension(outFilePath));
                VideoSpeedActivity.getRenameDialog(context).show();
            }
            break;
        }
    }

    @Override
    public void onFailure() {
        // Type 9 hands failure to the activity's own edit-failure path, while the others close
        // their dialog and show a short toast.
        switch (type) {
            case 9: {
                VideoGifActivity context = (VideoGifActivity) target;
                context.onEditFailure(null, context.getString(R.string.str_err_op_fail));
            }
            break;
            case 18: {
                ((VideoExpediteActivity) target).dismissDialog();
                ToastUtils.showShort(R.string.tip_op_fail);
            }
            break;
            default: {
                ((VideoSpeedActivity) target).dismissDialog();
                ToastUtils.showShort(R.string.tip_op_fail);
            }
            break;
        }
    }

    /**
     * The progress number is appended to a label with a percent sign, e.g. 42 gives the label
     * followed by "42%".
     */
    @Override
    public void onProgress(int progress) {
        switch (type) {
            case 9: {
                ((VideoGifActivity) target).onEditProgress(progress);
            }
            break;
            case 18: {
                VideoExpediteActivity context = (VideoExpediteActivity) target;
                context.showDialog(context.getString(R.string.circular_velocity) + progress + "%");
            }
            break;
            default: {
                VideoSpeedActivity context = (VideoSpeedActivity) target;
                context.showDialog(context.getString(R.string.space_vs) + progress + "%");
            }
            break;
        }
    }

    /**
     * Maps categories 0 to 5 to provider URIs, three of them suffixed with the package name; any
     * other category returns null with no query. `target` must be a Context. The result is the
     * "value" column of the first row, or null when the cursor is null, empty or any exception
     * occurs.
     */
    public String queryVivoId(int idCategory, String packageName) {
        String result = null;
        Uri parseUri = null;
        switch (idCategory) {
            case 0:
                parseUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                break;
            case 1:
                parseUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + packageName);
                break;
            case 2:
                parseUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + packageName);
                break;
            case 3:
                parseUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                break;
            case 4:
                parseUri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + packageName);
                break;
            case 5:
                parseUri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
                break;
        }
        if (parseUri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = ((Context) target).getContentResolver().query(parseUri,
                    null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
        } catch (Exception error) {
            Log.e("VMS_SDK_DB", "return cursor is error");
            result = null;
        } finally {
            // Closing in finally releases the cursor on both the success and exception paths.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The crop and split slider events are no-ops; only the two clip handlers act.
     */
    @Override
    public void cropFirstRightSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {

    }

    @Override
    public void cropFirstLeftSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {

    }

    @Override
    public void cropSecondRightSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {

    }

    @Override
    public void cropSecondLeftSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {

    }

    @Override
    public void splitSecondSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {

    }

    @Override
    public void splitFirstSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {

    }

    /**
     * `target` must be a CutOperationFragment. Both clip handlers are identical, so moving either
     * handle refreshes both labels and the stored cut range.
     */
    @Override
    public void clipRightSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {
        CutOperationFragment context = (CutOperationFragment) target;
        context.mDataBinding.tvStartTime.setText(LogUtils.formatTime(leftTime));
        context.mDataBinding.tvEndTime.setText(LogUtils.formatTime(rightTime));
        context.mCutStartTime = leftTime;
        context.mCutEndTime = rightTime;
    }

    @Override
    public void clipLeftSliderChange(long minGap, long leftTime, long rightTime, long totalRange, long totalDuration) {
        CutOperationFragment context = (CutOperationFragment) target;
        context.mDataBinding.tvStartTime.setText(LogUtils.formatTime(leftTime));
        context.mDataBinding.tvEndTime.setText(LogUtils.formatTime(rightTime));
        context.mCutStartTime = leftTime;
        context.mCutEndTime = rightTime;
    }

    /**
     * The default branch drives a FmtConvertOperationFragment and type 5 a
     * FilterOperationFragment. The full list redraw runs only when the selection actually changes,
     * but the selected item is re-applied on every click.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            default: {
                FmtConvertOperationFragment context = (FmtConvertOperationFragment) target;
                VideoFormatAdapter formatAdapter = context.mFormatAdapter;
                if (formatAdapter.selectedPosition != position) {
                    formatAdapter.selectedPosition = position;
                    formatAdapter.notifyDataSetChanged();
                }
                // The format is read from the fragment's own adapter, while the filter branch
                // reads from the adapter passed in.
                context.mSelVideoFormat = (VideoFormat) context.mFormatAdapter.getItem(position);
                context.updateSelFormatView(context.mSelVideoFormat);
            }
            break;
            case 5: {
                FilterOperationFragment context = (FilterOperationFragment) target;
                context.mSelFilterItem = (FilterItem) adapter.getItem(position);
                if (((FilterAdapter) adapter).selectedPosition != position) {
                    ((FilterAdapter) adapter).selectedPosition = position;
                    ((FilterAdapter) adapter).notifyDataSetChanged();
                }
            }
            break;
        }
    }

    /**
     * On refusal the pass-through activity finishes with no request. Otherwise it asks for the
     * requester's pending permissions with request code 1; the String[] form is what
     * requestPermissions takes.
     */
    public void onPermissionResult(boolean granted) {
        UtilsTransActivity context = (UtilsTransActivity) target;
        if (!granted) {
            context.finish();
            return;
        }
        context.requestPermissions((String[]) PermissionRequester.instance.permissionsToRequest.toArray(new String[0]), 1);
    }

    /**
     * After the dialog is confirmed, scanning restarts if the capture helper has a controller.
     */
    @Override
    public void onConfirm() {
        ScanController controller = ((BaseReceiveScanQrActivity1) target).getCaptureHelper().controller;
        if (controller != null) {
            controller.restart();
        }
    }
}

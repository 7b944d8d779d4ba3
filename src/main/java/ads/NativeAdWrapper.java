package ads;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded native ad, as handed to the listener.
 */
public class NativeAdWrapper {
    public boolean hasVideo;
    public NativeAdHelper helper;
    public NativeUnifiedADData data;
}

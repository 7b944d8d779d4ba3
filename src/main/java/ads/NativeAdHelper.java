package ads;

/**
 * Helper bound to one native ad.
 */
public class NativeAdHelper {
    public final NativeAdWrapper ad;

    public NativeAdHelper(NativeAdWrapper ad) {
        this.ad = ad;
    }
}

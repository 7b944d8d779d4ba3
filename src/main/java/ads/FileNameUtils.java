package ads;

/**
 * Helper bound to one native ad.
 */
public class FileNameUtils {
    public final NativeAdWrapper ad;

    public FileNameUtils(NativeAdWrapper ad) {
        this.ad = ad;
    }
}

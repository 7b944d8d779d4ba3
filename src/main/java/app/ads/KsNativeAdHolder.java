/*
 * Holds one native ad from the kwad SDK in a public field.
 */
package app.ads;

import com.kwad.sdk.api.KsNativeAd;

public final class KsNativeAdHolder {
    public KsNativeAd nativeAd;
}

/*
 * Holds one full-screen video ad from the kwad SDK; nothing else.
 */
package app.ads;

import com.kwad.sdk.api.KsFullScreenVideoAd;

public final class KsFullVideoLoader {
    public KsFullScreenVideoAd fullScreenVideoAd;
}

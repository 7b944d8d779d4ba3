package ads;

/**
 * A received video interstitial ad and the listener of its events.
 */
public class VideoInterstitialAd {
    public Object ad;
    public AdListener listener;
}

package ads;

/**
 * A received interstitial ad and the listener of its events.
 */
public class InterstitialAd {
    public Object ad;
    public AdListener listener;
}

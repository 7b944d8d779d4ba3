package ads;

/**
 * Interstitial ad loader: the loaded ad, its wrapper once received, and the load listener.
 */
public class InterstitialLoader {
    public AdListener listener;
    public InterstitialAd adData;
    public Object ad;
}

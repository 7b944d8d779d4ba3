package ads;

/**
 * Video interstitial ad loader: the loaded ad, its wrapper once received, and the load listener.
 */
public class VideoInterstitialLoader {
    public AdListener listener;
    public VideoInterstitialAd adData;
    public Object ad;
}

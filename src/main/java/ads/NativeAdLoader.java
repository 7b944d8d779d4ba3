package ads;

/**
 * Native ad loader: reports loaded ads and errors to its listener.
 */
public class NativeAdLoader {
    public AdListener listener;
}

package ads;

/**
 * Express native ad: reports video events to its listener.
 */
public class NativeExpressAdData {
    public AdListener listener;
}

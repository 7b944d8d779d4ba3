package ads;

import com.qq.e.comm.util.AdError;

/**
 * An ad error as handed to the listener.
 */
public class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }
}

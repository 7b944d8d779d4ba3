package ads;

import android.util.SparseArray;

/**
 * Receives the result map of an ad event (keys: -99999987 event code, -99999985 return class,
 * 50005 ad, 50006 error, 50015 list).
 */
public interface AdListener {
    Object apply(SparseArray<Object> result);
}

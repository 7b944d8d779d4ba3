package app.net;

/**
 * A call's use of a pooled connection; TaggedWeakReference detects when it leaks.
 */
public final class ReferentHolder {
}

package app.core;

/**
 * One proxy setting entry held by IntSlots.
 */
public final class ProxyEntry {
}

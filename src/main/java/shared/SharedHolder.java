package shared;

/**
 * Process-wide holder of one shared value.
 */
public final class SharedHolder {
    public static Object value;
}

package scan;

/**
 * Marks a listener of the QR scan screen.
 */
public interface ScanListener {
}

package app.trim;

/**
 * Where the two time labels of a trim view sit.
 */
public enum TimePos {
    TOP, BOTTOM, CENTER
}

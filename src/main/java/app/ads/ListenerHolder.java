package app.ads;

/**
 * A deferred ad listener step, run once by execute.
 */
public final class ListenerHolder {
    public Runnable step;

    public void execute() {
        Runnable r = step;
        step = null;
        if (r != null) {
            r.run();
        }
    }
}

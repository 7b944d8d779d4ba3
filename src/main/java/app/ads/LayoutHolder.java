package app.ads;

/**
 * A deferred ad layout step, run once by execute.
 */
public final class LayoutHolder {
    public Runnable step;

    public void execute() {
        Runnable r = step;
        step = null;
        if (r != null) {
            r.run();
        }
    }
}

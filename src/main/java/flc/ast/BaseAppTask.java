package flc.ast;

/**
 * A task the app runs on the main thread, posted through DispatchRunnable.
 */
public abstract class BaseAppTask {
    public abstract void execute();
}

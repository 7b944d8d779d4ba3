// Stands in for lifecycle-process's ProcessLifecycleOwner; dispatchPauseAndStopIfNeeded is its delayed dispatch
// of the pending pause and stop.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    public static void dispatchPauseAndStopIfNeeded(ProcessLifecycleOwner owner) {
        if (owner.registry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (owner.registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}

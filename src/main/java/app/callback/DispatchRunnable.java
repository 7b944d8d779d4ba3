/*
 * Pairs a target object with an integer code so that one Runnable class can carry several
 * different deferred calls. run() casts the target according to that code and makes a single call
 * on it. Both fields are fixed at construction, so the same instance repeats the same call every
 * time it runs.
 */
package app.callback;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import flc.ast.BaseAppTask;
import flc.ast.activity.VideoExpediteActivity;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int type;

    /**
     * The flag is never read, and type is always 5, so run() calls execute() on the task.
     */
    public DispatchRunnable(BaseAppTask baseAppTask, boolean flag) {
        this.type = 5;
        this.target = baseAppTask;
    }

    // Runs the action selected by type on the target
    @Override
    public final void run() {
        // Each case casts the target to the class its call needs, so a target that does not match
        // its code fails only here, with a ClassCastException.
        switch (this.type) {
            case 0:
                VideoExpediteActivity.callSpeedViewSetup((VideoExpediteActivity) this.target);
                return;
            case 1:
                ((MainThreadDisposable) this.target).onDispose();
                return;
            case 2:
                ProcessLifecycleOwner.dispatchPauseAndStopIfNeeded((ProcessLifecycleOwner) this.target);
                return;
            case 3:
                InputConfirmPopupView.applyInputUnderline((InputConfirmPopupView) this.target);
                return;
            case 4:
                XPopupUtils.runAfterApplySize((Runnable) this.target);
                return;
            case 5:
                ((BaseAppTask) this.target).execute();
                return;
            case 6:
                ((Disposable) this.target).dispose();
                return;
            // Every type outside 0 to 6, negative values included, ends here and treats the target
            // as a BaseLoadMoreModule.
            default:
                ((BaseLoadMoreModule) this.target).loadMoreToLoading();
                return;
        }
    }

    /**
     * The caller must match the target to the code, for example a Disposable with 6 or a
     * MainThreadDisposable with 1.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}

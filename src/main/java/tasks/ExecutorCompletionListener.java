/*
 * Delivers a finished task to one stored listener by posting a DispatchRunnable to the given
 * executor, so the listener runs on that executor rather than on onComplete's caller. Each
 * constructor fixes kind by listener type: 0 for CompleteCallback, 1 for FailureListener and 2 for
 * the remaining constructor. onComplete routes on kind, and each path checks the listener under
 * lock before posting.
 */
package tasks;

import com.google.android.gms.internal.ads.ih0;

import java.util.concurrent.Executor;

import callbacks.CompleteCallback;

import dispatch.DispatchExecutor;
import dispatch.DispatchRunnable;

public final class ExecutorCompletionListener implements CompletionListener {
    public final Executor executor;
    public final Object lock;
    public final Object listener;
    // Selects which listener type is notified.
    public final int kind;

    public ExecutorCompletionListener(Executor executor, FailureListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    private void dispatchFailure(ih0 task) {
        // The failure path posts only when task.d() returns false; the kind 2 path below posts
        // only when it returns true.
        if (!task.d()) {
            synchronized (this.lock) {
                if (((FailureListener) this.listener) == null) {
                    return;
                }
            }
            this.executor.execute(new DispatchRunnable(8, this, task));
        }
    }

    private void dispatchSuccess(ih0 task) {
        synchronized (this.lock) {
            if (((CompleteCallback) this.listener) == null) {
                return;
            }
        }
        this.executor.execute(new DispatchRunnable(7, this, task));
    }

    @Override
    public final void onComplete(ih0 task) {
        switch (this.kind) {
            case 0:
                // The CompleteCallback path posts for every completed task without consulting
                // task.d().
                dispatchSuccess(task);
                return;
            case 1:
                dispatchFailure(task);
                return;
            default:
                if (task.d()) {
                    synchronized (this.lock) {
                        if (((SuccessListener) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new DispatchRunnable(9, this, task));
                }
                return;
        }
    }

    public ExecutorCompletionListener(Executor executor, com.bumptech.glide.c listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ExecutorCompletionListener(DispatchExecutor executor, CompleteCallback listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }
}

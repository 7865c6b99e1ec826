/*
 * Completes the held task once, with either a result or an exception, and then flushes its
 * listener queue.
 */
package tasks;

import com.google.android.gms.internal.ads.ih0;

import dispatch.ListenerQueue;

public final class TaskCompletionSource {
    public final ih0 task = new ih0(4);

    public final void setException(Exception exc) {
        ih0 current = this.task;
        // Under the lock on task.b, the first call sets a and stores its value; any later call of
        // either method returns without flushing again. The flush runs after the lock is released.
        synchronized (current.b) {
            if (current.a) {
                return;
            }
            current.a = true;
            current.e = exc;
        }
        ((ListenerQueue) current.c).flush(current);
    }

    public final void setResult(Object obj) {
        ih0 current = this.task;
        synchronized (current.b) {
            if (current.a) {
                return;
            }
            current.a = true;
            current.d = obj;
        }
        ((ListenerQueue) current.c).flush(current);
    }
}

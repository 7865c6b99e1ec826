/*
 * Wraps a ResolvableFuture so that a worker can hand WorkManager a ListenableFuture now and
 * complete it later. Every future method delegates to the wrapped future.
 */
package app.notification

import androidx.concurrent.futures.ResolvableFuture
import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture

/**
 * The future a worker returns from startWork; WorkManager records the work's result once [set]
 * is called.
 */
class WorkerFuture(
    private val future: ResolvableFuture<ListenableWorker.Result> = ResolvableFuture.create(),
) : ListenableFuture<ListenableWorker.Result> by future {
    /**
     * Returns false when the future already has a result or was cancelled, so a second set has no
     * effect.
     */
    fun set(result: ListenableWorker.Result): Boolean = future.set(result)
}

/*
 * A single process-wide scope on the Default dispatcher. Jobs launched in it are not tied to any
 * screen's lifecycle.
 */
package app.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide scope: work launched here outlives the caller (worker call, broadcast, widget update),
 * and one failing job does not cancel the others.
 */
object AppCoroutineScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Default
}

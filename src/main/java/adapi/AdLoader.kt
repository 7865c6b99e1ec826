/*
 * Defines the load of one ad unit with a failure callback, and the waterfall that chains units by
 * giving each unit the next load as its onFailure.
 */
package adapi

import android.app.Activity
import android.view.ViewGroup

/** Loads one ad unit into a container; onFailure (may be null) is called when the load fails. */
interface AdLoader {
    fun load(container: ViewGroup, activity: Activity, onFailure: (() -> Unit)?)
}

/** The waterfall: loads the first unit, and each failure moves on to the next one. */
fun List<AdLoader>.loadInOrder(container: ViewGroup, activity: Activity, index: Int = 0) {
    // Past the end of the list getOrNull yields null, so an empty list, or a failure of the last
    // unit, just stops.
    getOrNull(index)?.load(container, activity) { loadInOrder(container, activity, index + 1) }
}

/*
 * The contract for a full-screen ad that is loaded with callbacks and then shown on an activity.
 */
package adapi

import android.app.Activity

/** A full-screen ad: load answers with onSuccess, or onFailure (may be null) when it fails. */
interface InterstitialAdapter {
    fun show(activity: Activity)

    fun load(activity: Activity, onFailure: (() -> Unit)?, onSuccess: () -> Unit)
}

/*
 * Packages the receiver, one broadcast's transition events and a context as a suspend block that a
 * coroutine scope can launch. Invoking the block runs checkAirQuality over those events.
 */
package tasks

import android.content.Context
import app.airquality.checkAirQuality
import com.google.android.gms.location.ActivityTransitionEvent
import com.solrevia.airquality.receiver.TransitionBroadcastReceiver
import kotlinx.coroutines.CoroutineScope

/** Runs the receiver's bad-air check over one broadcast's transition events. */
class TransitionEventsTask(
    private val receiver: TransitionBroadcastReceiver,
    private val events: List<ActivityTransitionEvent>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = receiver.checkAirQuality(events, context)
}

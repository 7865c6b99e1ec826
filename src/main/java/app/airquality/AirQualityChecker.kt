/*
 * Decides after activity transitions whether to show an air-quality warning, as an extension on
 * TransitionBroadcastReceiver using its DAOs, dateFormat and sharedPreferencesUtil. The latest
 * reading must be under two hours old with AQI above 150. More than 30 minutes must have passed
 * since the last stored transition, the warning preference must be on (default true), and
 * NetworkUtil.sameRange must accept the period bounds. Only then is a running, walking or cycling
 * enter event notified.
 */
package app.airquality

import android.content.Context
import app.alerts.NotificationHelper
import com.solrevia.airquality.R
import com.solrevia.airquality.receiver.TransitionBroadcastReceiver
import timing.NetworkUtil
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.DetectedActivity
import java.text.ParseException
import java.util.concurrent.TimeUnit

suspend fun TransitionBroadcastReceiver.checkAirQuality(
    events: List<ActivityTransitionEvent>,
    ctx: Context,
) {
    // A reading with no time, or a ParseException from its time, ends the check silently, with no notification.
    try {
        val latest = airQualityDao.latestAirQuality() ?: return
        val startTime = dateFormat.parse(latest.time?.s ?: return).time
        // A reading at 10:00 checked at 12:00 is exactly two hours old and is dropped; at 11:59 it
        // passes.
        if (System.currentTimeMillis() - startTime >= TimeUnit.HOURS.toMillis(2L)) {
            return
        }
        // AQI 150 stops here; 151 continues.
        if (latest.aqi <= 150) return
        // Inclusive: exactly 30 minutes since the last transition still stops the check.
        if (System.currentTimeMillis() - transitionDao.lastTransitionTime() <= TimeUnit.MINUTES.toMillis(30L)) {
            return
        }
        if (!sharedPreferencesUtil.getPreferences().getBoolean(
                sharedPreferencesUtil.context.getString(R.string.preferences_key_air_quality_warning),
                true,
            )
        ) {
            return
        }
        val dayStart = sharedPreferencesUtil.getPeriodStart(true)
        val dayEnd = sharedPreferencesUtil.getPeriodEnd(true)
        if (!NetworkUtil.sameRange(dayStart, dayEnd)) return
        // notify once, for the first item of a listed type in state 0
        for (event in events) {
            val isOutdoor = when (event.activityType) {
                DetectedActivity.RUNNING,
                DetectedActivity.WALKING,
                DetectedActivity.ON_BICYCLE,
                -> true
                else -> false
            }
            if (!isOutdoor || event.transitionType != ActivityTransition.ACTIVITY_TRANSITION_ENTER) continue
            NotificationHelper.showNotification(
                ctx,
                ctx.getString(R.string.notification_air_quality_title),
                ctx.getString(R.string.notification_air_quality_text, latest.aqi),
                latest.aqi > 200,
            )
            // Later qualifying events in the same list are ignored.
            break
        }
    } catch (e: ParseException) {
        // date parse failed, skip
    }
}

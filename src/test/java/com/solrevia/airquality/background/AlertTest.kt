/*
 * Robolectric tests for the bad-air alert path. Activity transition broadcasts reach
 * TransitionBroadcastReceiver, which stores transitions and posts a notification when the latest
 * reading and the settings allow it. Each test starts from a fresh database, and readings are
 * written through storeReading so their age and fetch time can be chosen.
 */
package com.solrevia.airquality.background

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.airquality.checkAirQuality
import app.alerts.ForecastPrefs
import app.alerts.NotificationHelper
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_ENTER
import com.google.android.gms.location.ActivityTransition.ACTIVITY_TRANSITION_EXIT
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.beans.TransitionBean
import com.solrevia.airquality.receiver.TransitionBroadcastReceiver
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.ui.ImpotentNoisyActivity
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.ui.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertTest {
    private lateinit var db: DataBase

    @Before fun setUp() { db = freshDb() }

    /**
     * Each event is stamped with the current elapsed-realtime clock.
     */
    private fun event(activity: Int, transition: Int) = ActivityTransitionEvent(activity, transition, SystemClock.elapsedRealtimeNanos())

    private fun broadcast(activity: Int, transition: Int) {
        val intent = Intent(app, TransitionBroadcastReceiver::class.java)
        // The result is serialized into the Intent as a parcel extra. awaitBackground then waits
        // until the receiver's work on the app scope is done, before anything is asserted.
        SafeParcelableSerializer.serializeToIntentExtra(ActivityTransitionResult(listOf(event(activity, transition))),
            intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")
        app.sendBroadcast(intent)
        awaitBackground()
    }

    /**
     * Counts rows with raw SQL through the open helper, without going through the DAO.
     */
    private fun storedTransitions() = db.openHelper.readableDatabase.query("select count(*) from TransitionBean")
        .use { it.moveToFirst(); it.getInt(0) }

    /**
     * The class a PendingIntent would launch, read from its saved Intent.
     */
    private fun target(pending: android.app.PendingIntent) = shadowOf(pending).savedIntent.component!!.className

    @Test fun walkingInBadAirAlertsFullScreen_transitionsStoredWithoutRepeats() {
        storeReading(230)
        broadcast(DetectedActivity.WALKING, ACTIVITY_TRANSITION_ENTER)
        // AQI 230 with walking entered gives exactly one alert, and it carries a full-screen
        // intent to ImpotentNoisyActivity.
        val alert = notifications().single()
        assertEquals(app.getString(R.string.notification_air_quality_title), shadowOf(alert).contentTitle)
        assertEquals(ImpotentNoisyActivity::class.java.name, target(alert.fullScreenIntent))
        assertEquals(1, storedTransitions())
        clearNotifications()
        // The same transition sent again is neither stored nor alerted, while an exit of the same
        // activity counts as new.
        broadcast(DetectedActivity.WALKING, ACTIVITY_TRANSITION_ENTER)
        assertEquals("repeat not stored", 1, storedTransitions())
        assertTrue("within 30 min of the last transition", notifications().isEmpty())
        broadcast(DetectedActivity.WALKING, ACTIVITY_TRANSITION_EXIT)
        assertEquals(2, storedTransitions())
    }

    private fun alerted(vararg events: ActivityTransitionEvent): Boolean {
        // Clearing first means the result reflects only this call.
        clearNotifications()
        // The receiver gets the test database's DAOs and prefs directly, and checkAirQuality runs
        // synchronously, so no broadcast or background wait is needed.
        val receiver = TransitionBroadcastReceiver().apply {
            transitionDao = db.transitionDao; airQualityDao = db.temperatureDao; sharedPreferencesUtil = ForecastPrefs(app)
        }
        runBlocking { receiver.checkAirQuality(events.toList(), app) }
        return notifications().isNotEmpty()
    }

    /**
     * Each gate alone must block the alert: no reading time, a reading 130 min old, AQI 150, a
     * still or exit event, or the warning preference off. AQI 180 with running entered and the
     * warning on does alert, but with no full-screen intent.
     */
    @Test fun alertGates() {
        val run = event(DetectedActivity.RUNNING, ACTIVITY_TRANSITION_ENTER)
        // This bean is inserted directly, not through storeReading, so its reading time is left
        // unset.
        runBlocking { db.temperatureDao.insert(AirQualityBean(aqi = 180)) }
        assertFalse("reading with no time", alerted(run))
        storeReading(180, minutesAgo = 130)
        assertFalse("reading 2 h old", alerted(run))
        storeReading(150)
        assertFalse("AQI 150", alerted(run))
        storeReading(180)
        assertFalse("still", alerted(event(DetectedActivity.STILL, ACTIVITY_TRANSITION_ENTER)))
        assertFalse("exit", alerted(event(DetectedActivity.ON_BICYCLE, ACTIVITY_TRANSITION_EXIT)))
        val key = app.getString(R.string.preferences_key_air_quality_warning)
        ForecastPrefs(app).getPreferences().edit().putBoolean(key, false).commit()
        assertFalse("warning off", alerted(run))
        ForecastPrefs(app).getPreferences().edit().putBoolean(key, true).commit()
        assertTrue(alerted(run))
        assertNull("AQI up to 200: no full-screen intent", notifications().single().fullScreenIntent)
        // A transition 20 min ago blocks the alert. The blocking insert runs on its own thread,
        // which is joined so the row exists before the check.
        Thread { db.transitionDao.insert(TransitionBean(0, System.currentTimeMillis() - 20 * 60_000L, 7, 0)) }.apply { start(); join() }
        assertFalse("transition 20 min ago", alerted(run))
    }

    @Test fun notificationOnCreatedChannelOpensMain() {
        // The channel must exist before posting, and the notification's content intent must open
        // MainActivity.
        MainViewModel(app).createNotificationChannel()
        NotificationHelper.showNotification(app, "title", "text", false)
        val n = notifications().single()
        val nm = app.getSystemService(android.app.NotificationManager::class.java)
        assertEquals(n.channelId, nm.getNotificationChannel(n.channelId).id)
        assertEquals(MainActivity::class.java.name, target(n.contentIntent))
    }

    @Test fun fullScreenAlertTakesLatestAqiColour() {
        storeReading(250)
        val activity = Robolectric.buildActivity(ImpotentNoisyActivity::class.java).setup().get()
        val colour = ContextCompat.getColor(app, R.color.aqi_very_unhealthy)
        // AQI 250 must turn the alert window's background to aqi_very_unhealthy once the activity
        // has loaded the reading.
        waitUntil { (activity.window.decorView.background as? ColorDrawable)?.color == colour }
    }
}

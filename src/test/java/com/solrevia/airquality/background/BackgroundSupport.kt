/*
 * Helpers shared by the background tests: a fresh database per test, readings stored with chosen
 * ages, polling that runs the main looper, and access to posted notifications. PartialUpdateShadow
 * is a Robolectric shadow that applies partial widget updates to the placed view.
 */
package com.solrevia.airquality.background

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.RemoteViews
import app.alerts.ForecastPrefs
import app.filter.AppCoroutineScope
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.beans.TimeBean
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.room.DataBaseProvider
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

val app: Application get() = RuntimeEnvironment.getApplication()

/** A fresh database for this test's application (the singleton outlives one test). */
fun freshDb(): DataBase {
    // Closes and clears the private static sInstance by reflection, so DataBaseProvider builds a
    // new database on the next call.
    DataBase::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.run { (get(null) as DataBase?)?.close(); set(null, null) }
    return DataBaseProvider.getInstance(app)
}

/** Stores a reading [minutesAgo] old, fetched [fetchedMinutesAgo] ago. */
fun storeReading(aqi: Int, minutesAgo: Long = 0, fetchedMinutesAgo: Long = 0) {
    // minutesAgo 130 puts the reading at now minus 7,800,000 ms. The TimeBean keeps the locally
    // formatted time, the offset and the time in whole seconds.
    val t = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo)
    val time = TimeBean(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(t), "+00:00", t / 1000)
    runBlocking { DataBaseProvider.getInstance(app).temperatureDao.insert(AirQualityBean(aqi = aqi, time = time)) }
    // TimeAQICatched is set separately, so a reading's age and its fetch time can differ.
    ForecastPrefs(app).preferences.edit()
        .putLong("TimeAQICatched", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(fetchedMinutesAgo)).commit()
}

fun waitUntil(what: () -> Boolean) {
    // Makes up to 400 tries with a 10 ms sleep each (about 4 s plus looper time), then fails with
    // an AssertionError.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (what()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Waits, running the main looper, until the app-wide scope has no running job. */
fun awaitBackground() = waitUntil { AppCoroutineScope.coroutineContext.job.children.none() }

fun notifications(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

fun clearNotifications() = app.getSystemService(NotificationManager::class.java).cancelAll()

/** Robolectric keeps no partial widget updates: this one applies them to the placed widget's view. */
@Implements(AppWidgetManager::class)
class PartialUpdateShadow : ShadowAppWidgetManager() {
    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
        // Reapplies the partial RemoteViews onto the view of the widget already placed under this
        // id.
        views.reapply(app, getViewFor(appWidgetId))
    }
}

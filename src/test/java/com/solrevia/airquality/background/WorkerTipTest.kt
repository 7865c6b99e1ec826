/*
 * Exercises AirQualityCollectionWorker and the good-air tip that AirQualityNotifier posts. setUp
 * builds a worker from WorkerParameters constructed by reflection. The first test runs the worker
 * end to end on a fresh reading, tipGates calls the notifier directly on successive beans to walk
 * through each condition that blocks a tip, and periodRange checks NetworkUtil.sameRange against
 * hours taken relative to now. tipGates shares the worker's preferences across its steps, so its
 * order matters: each step leaves the stored last-tip time and the period in place for the next.
 */
package com.solrevia.airquality.background

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.notification.AirQualityNotifier
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.worker.AirQualityCollectionWorker
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timing.NetworkUtil

@RunWith(RobolectricTestRunner::class)
class WorkerTipTest {
    private lateinit var worker: AirQualityCollectionWorker

    @Before fun setUp() {
        freshDb()
        // WorkerParameters' parts are WorkManager internals this worker never uses.
        val params = WorkerParameters::class.java.constructors[0].newInstance(UUID.randomUUID(), Data.EMPTY,
            emptyList<String>(), WorkerParameters.RuntimeExtras(), 1, 0, null, null, null, null, null) as WorkerParameters
        worker = AirQualityCollectionWorker(app, params)
    }

    @Test fun workerWithGoodAirPostsTipAndSucceeds() {
        // The reading itself is 70 minutes old but was fetched 20 minutes ago. Its AQI of 30 is
        // low enough for the tip, so exactly one notification is expected.
        storeReading(30, minutesAgo = 70, fetchedMinutesAgo = 20)
        val future = worker.startWork()
        waitUntil { future.isDone }
        assertEquals(ListenableWorker.Result.success(), future.get())
        val tip = shadowOf(notifications().single())
        assertEquals(app.getString(R.string.text_tip), tip.contentTitle)
        assertTrue("sentences keep their spaces", tip.contentText.contains("outdoors. Enjoy"))
    }

    /**
     * Returns [hour, 0] for the current hour shifted by offset and wrapped into 0..23. Adding 24
     * keeps a negative offset positive: in hour 0, hour(-1) gives (0 - 1 + 24) % 24 = 23.
     */
    private fun hour(offset: Int) = intArrayOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + offset + 24) % 24, 0)

    /**
     * Clears earlier notifications so the answer reflects only this one AirQualityNotifier call,
     * which is constructed inside runBlocking.
     */
    private fun tipPosted(bean: AirQualityBean): Boolean {
        clearNotifications()
        runBlocking { AirQualityNotifier(bean, worker) }
        return notifications().isNotEmpty()
    }

    @Test fun tipGates() {
        val prefs = worker.sharedPreferencesUtil
        val tipKey = app.getString(R.string.tip_pref_key)
        // AQI 50 posts nothing, while AQI 20 does once the other gates pass, so the AQI gate lies
        // between them.
        assertFalse("AQI 50", tipPosted(AirQualityBean(aqi = 50)))
        prefs.getPreferences().edit().putBoolean(tipKey, false).commit()
        assertFalse("tip switch off", tipPosted(AirQualityBean(aqi = 20)))
        prefs.getPreferences().edit().putBoolean(tipKey, true).commit()
        // Clearing the last-tip time leaves the period as the only gate that can block the next
        // call.
        prefs.preferences.edit().remove(prefs.goodAirNotifyTimeKey).commit()
        // A period from one to two hours ahead leaves the current time outside it.
        prefs.savePeriodStart(false, hour(1)[0], 0)
        prefs.savePeriodEnd(false, hour(2)[0], 0)
        assertFalse("outside the good-air period", tipPosted(AirQualityBean(aqi = 20)))
        // End equal to start is the case periodRange below shows counts as not set, so the period
        // stops blocking and only the stored last-tip time can.
        prefs.savePeriodEnd(false, hour(1)[0], 0)
        assertFalse("the suppressed attempt used up the 3 h window", tipPosted(AirQualityBean(aqi = 20)))
        prefs.preferences.edit().remove(prefs.goodAirNotifyTimeKey).commit()
        assertTrue("in range, no tip yet", tipPosted(AirQualityBean(aqi = 20)))
        assertFalse("within 3 h of the last tip", tipPosted(AirQualityBean(aqi = 20)))
    }

    @Test fun periodRange() {
        // From an hour back to an hour ahead spans now; one to two hours ahead lies wholly in the
        // future.
        assertTrue(NetworkUtil.sameRange(hour(-1), hour(1)))
        assertFalse(NetworkUtil.sameRange(hour(1), hour(2)))
        // An end earlier than its start, here an hour ahead to minute 59 of the current hour, is
        // read as running past midnight and so covers now.
        assertTrue("wraps midnight", NetworkUtil.sameRange(hour(1), hour(0).let { intArrayOf(it[0], 59) }))
        // An hour ahead to an hour back also wraps, but now falls in the gap between the end and
        // the start.
        assertFalse("wrapping, now outside", NetworkUtil.sameRange(hour(1), hour(-1)))
        assertTrue("not set", NetworkUtil.sameRange(intArrayOf(7, 0), intArrayOf(7, 0)))
    }
}

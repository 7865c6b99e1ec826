/*
 * Runs the refresh paths of MainViewModel and WeatherViewModel against an AirQualityStubServer on
 * a free local port, whose address reaches the app through the airquality.baseUrl system property.
 * Each test grants location permissions and sets the last known GPS fix. It then waits for the Job
 * each refresh returns and checks what the server counted, what the DAO holds and what
 * ForecastPrefs keeps. Together the tests fix when a refresh is skipped: a fresh stored reading, a
 * fetch less than ten minutes ago, or no location.
 */
package com.solrevia.airquality.data

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.alerts.ForecastPrefs
import com.solrevia.airquality.R
import com.solrevia.airquality.background.freshDb
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.background.storeReading
import com.solrevia.airquality.background.waitUntil
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.ui.MainViewModel
import com.solrevia.airquality.widget.WeatherViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AirQualityStubServer

/** Refresh through the view models against the stand-in service, with a device location. */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance per method, so each test gets its own server and request
     * count.
     */
    private val server = AirQualityStubServer()
    private val dao get() = DataBase.getInstance(app).airQualityDao()

    @Before
    fun setUp() {
        // start(0) binds a free port, and the property is set before freshDb and before any view
        // model exists.
        System.setProperty("airquality.baseUrl", "http://127.0.0.1:${server.start(0)}/")
        freshDb()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the property keeps later tests from reaching a stopped server.
        System.clearProperty("airquality.baseUrl")
    }

    private fun setLocation(lat: Double, lng: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /**
     * Polls until the refresh Job completes, so the assertions see all of its effects.
     */
    private fun await(job: Job) = waitUntil { job.isCompleted }

    @Test
    fun refreshFetchesStoresAndFillsTheForecastThenSkipsWhileFresh() {
        setLocation(31.23, 121.47)
        val model = MainViewModel(app)
        await(model.refreshCurrentWeather())

        val stored = runBlocking { dao.getLatest() }!!
        assertEquals("Shanghai Jing'an", stored.city!!.name)
        assertTrue(stored.aqi > 0)
        // The forecast is filled into the view model's list and is also saved under the Forecast
        // key of ForecastPrefs.
        assertTrue(model.airPollutionForecastList.isNotEmpty())
        assertTrue(ForecastPrefs(app).preferences.contains("Forecast"))
        // A single request was enough to store the reading and fill the forecast.
        assertEquals(1, server.requestCount())

        // Fresh now: neither path fetches again.
        await(model.refreshCurrentWeather())
        await(WeatherViewModel(app).refreshCurrentWeather())
        assertEquals(1, server.requestCount())
    }

    @Test
    fun staleReadingIsRefetchedOnlyTenMinutesAfterTheLastFetch() {
        setLocation(39.93, 116.42)
        // The reading is two hours old, but its fetch five minutes ago is inside the ten-minute
        // gap, so nothing is requested.
        storeReading(10, minutesAgo = 120, fetchedMinutesAgo = 5)
        await(WeatherViewModel(app).refreshCurrentWeather())
        assertEquals(0, server.requestCount())

        // Twenty minutes since the fetch is past the ten-minute gap, so the stale reading is
        // fetched again.
        storeReading(10, minutesAgo = 120, fetchedMinutesAgo = 20)
        await(WeatherViewModel(app).refreshCurrentWeather())
        assertEquals(1, server.requestCount())
        // The stored city now comes from the server's answer for the Beijing fix.
        assertEquals("Beijing Dongsi", runBlocking { dao.getLatest() }!!.city!!.name)

        // A stored reading with no time is stale too.
        DataBase.getInstance(app).openHelper.writableDatabase.execSQL("DELETE FROM AirQualityBean")
        runBlocking { dao.insert(AirQualityBean(aqi = 10)) }
        // Removing TimeAQICatched takes away the fetch made a moment ago, which would otherwise
        // fall inside the ten-minute gap.
        ForecastPrefs(app).preferences.edit().remove("TimeAQICatched").commit()
        await(WeatherViewModel(app).refreshCurrentWeather())
        assertEquals(2, server.requestCount())
    }

    @Test
    fun noLocationToastsAndFetchesNothing() {
        val model = MainViewModel(app)
        // No last known location was set, so the refresh posts the failure message to
        // toastLiveData and neither fetches nor stores anything.
        await(model.refreshCurrentWeather())
        assertEquals(app.getString(R.string.msg_location_failed), model.toastLiveData.value)
        assertEquals(0, server.requestCount())
        assertNull(runBlocking { dao.getLatest() })
    }
}

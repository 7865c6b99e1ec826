/*
 * Robolectric tests of the main screen flow. They cover the move from splash to a three-page
 * MainActivity, the settings menu, and the current page going from a missing-permission banner to
 * a reading fetched from AirQualityStubServer and stored in a fresh database.
 */
package com.solrevia.airquality.app

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import app.alerts.AqiInterpolator
import com.solrevia.airquality.room.DataBase
import org.robolectric.RuntimeEnvironment
import stubserver.AirQualityStubServer
import com.solrevia.airquality.R
import com.solrevia.airquality.background.freshDb
import com.solrevia.airquality.ui.AirQualityCurrentFragment
import com.solrevia.airquality.ui.AirQualityForecastDaysFragment
import com.solrevia.airquality.ui.AirQualityHistoryFragment
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.ui.SplashActivity
import com.solrevia.airquality.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startGoesFromSplashToMainWithItsThreePages() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash screen starts MainActivity by itself and finishes. The started Intent is
        // reused to build the main activity.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.binding.viewPager
        // The current and forecast pages exist at once; the history fragment is checked only after
        // its tab is selected.
        assertEquals(3, pager.adapter!!.count)
        val pages = main.supportFragmentManager.fragments
        assertTrue(pages.any { it is AirQualityCurrentFragment } && pages.any { it is AirQualityForecastDaysFragment })
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_history
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting the history tab moves the pager to item 2.
        assertEquals(2, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is AirQualityHistoryFragment })
    }

    @Test
    fun settingsMenuOpensSettingsAfterTheInterstitial() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        shadowOf(Looper.getMainLooper()).idle()
        // The idle before this check lets the interstitial answer, after which Settings opens.
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun currentPageAsksForLocationThenShowsTheFetchedReading() {
        val app = RuntimeEnvironment.getApplication()
        val server = AirQualityStubServer()
        // Port 0 lets the server take any free port. The app reads its base URL from this system
        // property, so the property must be set before MainActivity is built.
        System.setProperty("airquality.baseUrl", "http://127.0.0.1:${server.start(0)}/")
        freshDb()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val banner = main.findViewById<View>(R.id.noLocationPermission)
            // Without location permission, the current page shows this banner first.
            assertEquals(View.VISIBLE, banner.visibility)

            // Granting both permissions and adding a fresh GPS fix gives the location lookup
            // something to return when the banner is clicked.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
                LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.13; time = System.currentTimeMillis() })
            banner.performClick()
            val aqi = main.findViewById<android.widget.TextView>(R.id.textAQI)
            // Polls up to 300 times, idling the looper and sleeping 20 ms on each try (about 6 s
            // in all), until the AQI text is no longer "--".
            repeat(300) { if (aqi.text == "--") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

            val stored = kotlinx.coroutines.runBlocking { DataBase.getInstance(app).airQualityDao().getLatest() }!!
            // The shown value and colour must match the reading the fetch stored. The monitoring
            // point name comes from the server's reply.
            assertEquals(stored.aqi.toString(), aqi.text.toString())
            assertEquals(AqiInterpolator.getAqiColor(app, stored.aqi.toFloat()), aqi.currentTextColor)
            assertEquals("London Westminster", main.findViewById<android.widget.TextView>(R.id.textMonitoringPoints).text.toString())
            assertEquals(View.GONE, banner.visibility)
            // A repeated reading leaves one layout listener on the monitoring-point name.
            val page = main.supportFragmentManager.fragments.filterIsInstance<AirQualityCurrentFragment>().single()
            // Reads ViewTreeObserver's private listener list by reflection, to count global layout
            // listeners before and after.
            val listeners = android.view.ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }
            fun count() = listeners.get(aqi.viewTreeObserver).let { it.javaClass.getDeclaredMethod("size").apply { isAccessible = true }.invoke(it) as Int }
            val before = count()
            repeat(2) { page.onCurrentWeather(stored) }
            // Two more deliveries of the same reading must not add listeners, so each delivery has
            // to remove or reuse the earlier one.
            assertEquals(before, count())
        } finally {
            // Stopping the server and clearing the property keep later tests from using this
            // address.
            server.stop()
            System.clearProperty("airquality.baseUrl")
        }
    }
}

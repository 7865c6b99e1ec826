package com.solrevia.airquality.app

import android.os.Looper
import com.solrevia.airquality.R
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
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = main.binding.viewPager
        assertEquals(3, pager.adapter!!.count)
        val pages = main.supportFragmentManager.fragments
        assertTrue(pages.any { it is AirQualityCurrentFragment } && pages.any { it is AirQualityForecastDaysFragment })
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_history
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is AirQualityHistoryFragment })
    }

    @Test
    fun settingsMenuOpensSettingsAfterTheInterstitial() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}

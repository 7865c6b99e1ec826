/*
 * Drives the home-screen widget through Robolectric's AppWidgetManager shadow, with
 * PartialUpdateShadow installed for the whole class and a fresh database for each test. A stored
 * reading is placed, and the widget's views are read back once the provider has filled them. A
 * click broadcast then goes to the provider, and the activity it starts is checked. An options
 * change sets the text size, and a last check shows that a reading stored after the background
 * work ends does not reach the widget.
 */
package com.solrevia.airquality.background

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solrevia.airquality.R
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.widget.WidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PartialUpdateShadow::class])
class WidgetTest {
    @Before fun setUp() { freshDb() }

    @Test fun placedWidgetShowsStoredAqiInBandColour_clickOpensMain_resizeSetsTextSize() {
        storeReading(160)
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(WidgetProvider::class.java, R.layout.widget_stable_bottom)
        val view = shadowOf(manager).getViewFor(id)
        val value = view.findViewById<TextView>(R.id.tvValueWidget)
        // The provider fills the views asynchronously, so the test polls instead of reading the
        // text straight away.
        waitUntil { value.text.toString() == "160" }
        val status = view.findViewById<TextView>(R.id.tvAQIStatusWidget)
        assertEquals(app.getString(R.string.air_quality_not_good), status.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.aqi_unhealthy), status.currentTextColor)
        assertEquals(ContextCompat.getColor(app, R.color.aqi_unhealthy), value.currentTextColor)

        val provider = shadowOf(manager).getAppWidgetProviderFor(id)
        provider.onReceive(app, Intent("com.solrevia.airquality.widget.click"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // Masking with the flag checks only that NEW_TASK is set, whatever other flags the
        // provider adds to the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        val density = android.content.res.Resources.getSystem().displayMetrics.density
        provider.onAppWidgetOptionsChanged(app, manager, id,
            Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, (40 * density).toInt()) })
        val aqiView = view.findViewById<TextView>(R.id.aqiView)
        // textSize is in pixels, and dividing by scaledDensity gives sp. A minimum width of 40
        // scaled by the system density is expected to give 34 sp, within half a unit.
        assertEquals(34f, aqiView.textSize / app.resources.displayMetrics.scaledDensity, 0.5f)
        awaitBackground()
        // The refresh has ended, so its observer is gone: a later reading waits for the next update.
        storeReading(40)
        // Fifty rounds of main-looper idling plus a 20 ms sleep, about a second, give any late
        // update the chance to land before the value is checked as unchanged.
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("160", value.text.toString())
    }
}

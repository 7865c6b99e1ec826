/*
 * Opens MainActivity on a chosen ViewPager page and checks the forecast and history pages, plus
 * the AQI bands that SoundPlayer and AqiInterpolator share. Before each test SoundPlayer.instance
 * is reset and the database is fresh, so played() sees only clips from the current test. Each page
 * test feeds data into its fragment, polls the main looper until the views reflect it, then taps a
 * tile or bar and checks the colour shown and the clip played. The h1000dp qualifier gives the
 * screen enough height for both forecast tiles to be laid out.
 */
package com.solrevia.airquality.pages

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.alerts.AqiInterpolator
import app.alerts.SoundPlayer
import com.solrevia.airquality.R
import com.solrevia.airquality.background.freshDb
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.beans.DailyAll
import com.solrevia.airquality.beans.Pollutants
import com.solrevia.airquality.beans.TimeBean
import com.solrevia.airquality.customview.BarView
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.ui.AirQualityForecastDaysFragment
import com.solrevia.airquality.ui.AirQualityHistoryFragment
import com.solrevia.airquality.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // room for both forecast tiles
class PagesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun fresh() {
        // With the shared instance cleared, the next SoundPlayer built starts with a new sound
        // pool.
        SoundPlayer.instance = null
        freshDb()
    }

    /**
     * Asks Robolectric's SoundPool shadow whether the current player played the clip's resource.
     */
    private fun played(clip: Int) = shadowOf(SoundPlayer.instance.soundPool).wasResourcePlayed(clip)

    private fun waitUntil(what: () -> Boolean) {
        // Each of up to 300 rounds advances the main looper clock by 20 ms and sleeps 10 ms for
        // background threads, checking the condition in between. On timeout it fails, so the
        // assertions never run against stale views.
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); if (what()) return; Thread.sleep(10) }
        throw AssertionError("timed out")
    }

    /**
     * Builds and resumes MainActivity, moves the pager to index and waits until a fragment of type
     * F has a view. single() fails if the fragment manager holds two of that type.
     */
    private inline fun <reified F : Fragment> page(index: Int): Pair<MainActivity, F> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.viewPager.currentItem = index
        waitUntil { activity.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * The background must be a ColorDrawable; any other drawable fails the cast.
     */
    private fun colorOf(view: View) = (view.background as ColorDrawable).color

    /**
     * Flattens the semantics tree depth-first, each node before its children.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    @Test fun forecastShowsOneTilePerDay_tintsBars_tapPlaysBandSound_progressWhileEmpty() {
        val (activity, fragment) = page<AirQualityForecastDaysFragment>(1)
        val progress = activity.findViewById<View>(R.id.loadingProgress)
        // Before any forecast data arrives, the loading flag toggles the shared progress spinner
        // on and off.
        fragment.viewModel.loadingLiveData.value = true
        assertEquals(View.VISIBLE, progress.visibility)
        fragment.viewModel.loadingLiveData.value = false
        assertEquals(View.GONE, progress.visibility)

        // Builds a day with date d, average avg, maximum avg + 10 and minimum avg - 10, leaving
        // the other fields null.
        fun day(d: String, avg: Int) = DailyAll(null, null, Pollutants(avg, d, avg + 10, avg - 10), null, d, avg)
        fragment.viewModel.airPollutionForecastList.addAll(listOf(day("2030-01-01", 120), day("2030-01-02", 30)))
        val compose = fragment.requireView().findViewById<ComposeView>(R.id.composeLinear)
        lateinit var tiles: List<SemanticsNode>
        waitUntil {
            // Robolectric runs no draw pass, so the lazy list is laid out here (as compose-ui-test does).
            (compose.getChildAt(0) as RootForTest).measureAndLayoutForTest()
            tiles = nodes((compose.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode)
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            tiles.size == 2
        }
        assertEquals(listOf("2030-01-01", "2030-01-02"), tiles.map { it.config[SemanticsProperties.Text].first().text })
        // Weighted AQI (2 * 120 + 30) / 3 = 90 → moderate; loading now leaves the spinner alone.
        assertEquals(app.getColor(R.color.aqi_moderate), colorOf(fragment.requireView().findViewById(R.id.topBar)))
        fragment.viewModel.loadingLiveData.value = true
        assertEquals(View.GONE, progress.visibility)

        // The first tile's AQI of 120 falls in the band that starts at 100, which plays the
        // police-flashers clip according to the band map below.
        tiles[0].config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(played(R.raw.police_flashers_strobe))
    }

    @Test fun historyShowsStoredReadingsOldestFirst_tapShowsReadingTintsAndPlays() {
        val aqis = listOf(40, 160, 90)
        runBlocking {
            // Three readings an hour apart in time value, with AQIs 40, 160 and 90 in time order.
            DataBase.getInstance(app).temperatureDao.insert(*aqis.mapIndexed { i, aqi ->
                AirQualityBean(aqi = aqi, time = TimeBean("2030-01-01 0$i:00:00", "+00:00", 1_893_456_000L + i * 3600))
            }.toTypedArray())
        }
        val (_, fragment) = page<AirQualityHistoryFragment>(2)
        val bars = fragment.requireView().findViewById<BarView>(R.id.barView)
        // The test waits for the data and for a measured bar width, because the tap position below
        // is computed from barWidth.
        waitUntil { bars.dataList != null && bars.barWidth > 0 }
        assertEquals(aqis, bars.dataList.map { (it as AirQualityBean).aqi })
        // Before any tap, the page shows the newest reading, 90.
        assertEquals(90, fragment.airQualityHistory.value.aqi)

        // Scroll offset plus one and a half bar widths is the middle of the second bar, the 160
        // reading.
        val x = bars.scrollOffset + bars.barWidth * 1.5f
        fun tap() {
            // A down and an up 50 ms apart at the same point make a tap, not a drag.
            bars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
            bars.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 10f, 0))
        }
        tap()
        assertEquals(160, fragment.airQualityHistory.value.aqi)
        // An empty emission keeps the bars and the list they index; an over-scroll past the end draws.
        fragment.onAirQualityHistoryData(emptyList())
        tap()
        // The offset is set two bars beyond the furthest allowed scroll, and drawing must still
        // complete without error.
        bars.scrollOffset = -bars.maxScrollOffset - 2 * bars.barWidth
        bars.draw(Canvas(Bitmap.createBitmap(bars.width, bars.height, Bitmap.Config.ARGB_8888)))
        // The second tap and the over-scrolled draw leave the 160 reading, its unhealthy tint and
        // its siren clip in place.
        assertEquals(160, fragment.airQualityHistory.value.aqi)
        assertEquals(app.getColor(R.color.aqi_unhealthy), colorOf(fragment.requireView().findViewById(R.id.viewTop)))
        assertTrue(played(R.raw.siren_rising))
    }

    @Test fun eachAqiBandHasItsClipAndColour() {
        val player = SoundPlayer.getInstance(app)
        // Each lower bound at 50, 100, 150, 200 and 300 starts a new clip, and 49 still takes the
        // lowest one. A negative AQI falls through to the same clip as 300.
        val clips = mapOf(0 to R.raw.rain_birds, 49 to R.raw.rain_birds, 50 to R.raw.lightning_strike,
            100 to R.raw.police_flashers_strobe, 150 to R.raw.siren_rising, 200 to R.raw.siren_oscillating,
            299 to R.raw.siren_oscillating, 300 to R.raw.siren_steady, -1 to R.raw.siren_steady)
        clips.forEach { (aqi, clip) ->
            shadowOf(player.soundPool).clearPlayed()
            player.playForAqi(aqi)
            assertTrue("AQI $aqi", played(clip))
        }
        val colours = mapOf(49 to R.color.aqi_good, 50 to R.color.aqi_moderate, 100 to R.color.aqi_unhealthy_sensitive,
            150 to R.color.aqi_unhealthy, 200 to R.color.aqi_very_unhealthy, 300 to R.color.aqi_hazardous)
        // The colours switch at the same lower bounds as the clips, from good below 50 up to
        // hazardous at 300.
        colours.forEach { (aqi, colour) -> assertEquals("AQI $aqi", app.getColor(colour), AqiInterpolator.getAqiColor(app, aqi)) }
    }
}

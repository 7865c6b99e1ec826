/*
 * Runs the whole app under Robolectric with native graphics, so the captured screen holds real
 * pixels. It points the app at a local AirQualityStubServer through airquality.baseUrl, grants
 * location, and sets a GPS fix from the lat and lng system properties. It then starts
 * SplashActivity and launches MainActivity from the intent the splash started. The test polls
 * until the AQI text leaves "--" or 15 seconds pass, stops the server, renders the window into a
 * 1080 by 1920 bitmap saved as PNG, and prints every visible text.
 */
package com.solrevia.airquality.run

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.AirQualityStubServer
import java.io.File

/**
 * Starts the app in its host: the real MyApplication and SplashActivity, on to MainActivity, with
 * the air-quality stand-in on this machine and a device location (Beijing unless -Dlat/-Dlng).
 * Prints the texts shown and saves the screen to target/app-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {
    @Test
    fun start() {
        val server = AirQualityStubServer()
        System.setProperty("airquality.baseUrl", "http://127.0.0.1:${server.start(0)}/")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = System.getProperty("lat", "39.93").toDouble()
            longitude = System.getProperty("lng", "116.42").toDouble()
            time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // MainActivity is built from the intent SplashActivity started, so it gets whatever action
        // and extras the splash put there.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().visible().get()
        val aqi = main.findViewById<TextView>(com.solrevia.airquality.R.id.textAQI)
        val end = System.currentTimeMillis() + 15_000
        // The loop ends as soon as the AQI text changes. If 15 seconds pass first, the screen is
        // still saved, showing the placeholder.
        while (System.currentTimeMillis() < end && aqi.text == "--") {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        server.stop()

        val root = main.window.decorView
        // The decor view is measured and laid out at exactly 1080 by 1920 before drawing, so the
        // bitmap is filled whatever screen size Robolectric configured.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/app-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${main.javaClass.simpleName} (saved target/app-screen.png)")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Hidden views and views lying wholly left of 0 or right of 1080 pixels, such as
        // off-screen pager pages, are skipped along with their whole subtree.
        if (view.visibility != View.VISIBLE || at[0] >= 1080 || at[0] + view.width <= 0) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

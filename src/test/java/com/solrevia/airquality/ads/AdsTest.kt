/*
 * Robolectric tests for the ad layer: which banner and native ads each region shows, moving to the
 * next unit id when loads fail, per-unit close limits, and the settings menu waiting for the
 * interstitial. The tests flip static switches on the SDK classes and AppConfig, and they run the
 * main looper by hand so queued ad callbacks fire.
 */
package com.solrevia.airquality.ads

import adabroad.AdAbroad
import adchina.AdChina
import adconfig.AdOptions
import ads.GoogleBannerAd
import ads.NativeAdRenderer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.MBBannerView
import com.solrevia.airquality.R
import com.solrevia.airquality.ui.AirQualityCurrentFragment
import com.solrevia.airquality.ui.AirQualityHistoryFragment
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.ui.setting.SettingActivity
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import tracking.AdCloseLimiter

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The ordered banner unit ids. Tests expect the first id when loads succeed and the last once
     * every load has failed.
     */
    private val ids = AdOptions().adMobBannerIds

    /**
     * Resets the shared static switches after each test, so a failure mode or region set in one
     * test never leaks into the next.
     */
    @After fun reset() {
        MobileAds.failLoads = false
        MBridgeSDK.failLoads = false
        AppConfig.instance.china = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A bare activity whose whole content is one empty FrameLayout, giving the loaders a container
     * with no other views.
     */
    private fun host(): Pair<FragmentActivity, FrameLayout> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return activity to container
    }

    @Test fun currentPageBannerHoldsTheStandInAd() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun banner() = activity.supportFragmentManager.fragments.filterIsInstance<AirQualityCurrentFragment>()
            .firstOrNull()?.view?.findViewById<ViewGroup>(R.id.adViewContent)
        // Ads attach only after queued tasks run, so the looper is idled up to 100 times until the
        // current page's banner slot has a child.
        for (i in 1..100) if ((banner()?.childCount ?: 0) > 0) break else idle()
        val ad = banner()!!.getChildAt(0) as AdView
        assertEquals(ids[0], ad.adUnitId)
        // One child inside the AdView means an ad was loaded into it. A failing load leaves 0, as
        // failedLoadMovesToTheNextId checks.
        assertEquals(1, ad.childCount)
        assertTrue(ad.adSize!!.width > 0)
    }

    /**
     * A depth-first search for the first NativeAdRenderer in a view tree.
     */
    private fun View.nativeAd(): View? =
        if (this is NativeAdRenderer) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.nativeAd() }

    @Test fun historyPageShowsTheNativeAdOnlyInTheGlobalRegion() {
        for (china in listOf(false, true)) {
            AppConfig.instance.china = china
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Item 2 is the history page; switching to it creates the fragment that holds the
            // native ad.
            activity.binding.viewPager.currentItem = 2
            fun ad() = activity.supportFragmentManager.fragments.filterIsInstance<AirQualityHistoryFragment>()
                .firstOrNull()?.view?.nativeAd()
            for (i in 1..50) if (ad() != null) break else idle()
            // In the global region a native ad appears within 50 idles; in China there is none
            // after all 50.
            assertEquals(china, ad() == null)
        }
    }

    @Test fun failedLoadMovesToTheNextId() {
        val (activity, container) = host()
        MobileAds.failLoads = true
        AdAbroad().loadBanner(container, activity)
        idle()
        val ad = container.getChildAt(0) as AdView
        // With every load failing, the loader ends on the last id and its AdView holds no ad.
        assertEquals(ids.last(), ad.adUnitId)
        assertEquals(0, ad.childCount)
    }

    @Test fun onlyTheRegionsManagerActs() {
        val (activity, container) = host()
        val native = FrameLayout(activity)
        AdChina().loadBanner(container, activity)
        AdAbroad().pull(adRootViewGroup = native, fragmentActivity = activity)
        idle()
        // In the global region the China manager adds no banner, while the global manager renders
        // the native ad.
        assertEquals(0, container.childCount)
        assertTrue(native.getChildAt(0) is NativeAdRenderer)

        AppConfig.instance.china = true
        AdAbroad().loadBanner(container, activity)
        AdChina().loadBanner(container, activity)
        idle()
        // After switching to China the roles swap: only the China banner is added, so the
        // container holds exactly one view.
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is MBBannerView)
    }

    @Test fun closesAreLimitedPerUnit() {
        val (activity, container) = host()
        val banner = GoogleBannerAd(ids[0])
        banner.load(container, activity, null)
        // Each close goes through this banner's own listener, so the records land under ids[0]
        // only.
        repeat(AdCloseLimiter.LIMIT) { banner.listener.onAdClosed() }
        assertTrue(AdCloseLimiter(activity).isLimited(ids[0]))
        assertFalse(AdCloseLimiter(activity).isLimited(ids[1]))
        // Reaching the limit does not yet remove the banner.
        assertEquals(1, container.childCount)
        banner.listener.onAdClosed() // a close past the limit clears the banner
        assertEquals(0, container.childCount)
        banner.load(container, activity, null) // a limited unit sends no request
        // The AdView is still added, but it stays empty.
        assertEquals(0, (container.getChildAt(0) as AdView).childCount)
    }

    @Test fun menuOpensSettingsAfterTheInterstitialAnswers() {
        for (fail in listOf(false, true)) {
            MobileAds.failLoads = fail
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            activity.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
            idle()
            // Drains every started activity until the next one is null, so Settings is found
            // wherever it falls in the order.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }
            assertTrue(SettingActivity::class.java.name in started.toList())
        }
    }
}

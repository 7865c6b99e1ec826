/*
 * Loads Google ads only while the app is not in the China region. Banners and native ads run
 * through the loadInOrder waterfall over the ids in AdOptions. loadBanner and pull record their
 * container so that close and destroy can release it later. close clears only the banner, while
 * destroy also empties the native container and forgets it.
 */
package adabroad

import adapi.InterstitialAdapter
import adapi.loadInOrder
import adconfig.AdOptions
import ads.GoogleBannerAd
import ads.GoogleNativeAd
import ads.InterstitialAd
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdView
import config.AppConfig

/**
 * The abroad ad manager (Google, ads/): banner and native ads, each a waterfall over its ids,
 * and the menu interstitial. It acts only in the global region.
 */
class AdAbroad(private val options: AdOptions = AdOptions()) {
    /**
     * The container of the latest loadBanner call. A posted load checks against it, and close sets
     * it to null.
     */
    private var banner: ViewGroup? = null

    /** The native ad's container once pulled; null before. */
    var root: View? = null
        private set

    val interstitial: InterstitialAdapter = InterstitialAd(options.adMobInterstitialId)

    private val active get() = !AppConfig.instance.getIsChina()

    /** Loads a banner once the container is laid out, as its width sizes the ad. */
    fun loadBanner(container: ViewGroup, activity: Activity) {
        if (!active) return
        banner = container
        container.post {
            // The load is dropped when close ran, or another container replaced this one, before
            // the posted block got to run.
            if (banner === container) options.adMobBannerIds.map(::GoogleBannerAd).loadInOrder(container, activity)
        }
    }

    fun pull(adRootViewGroup: ViewGroup, fragmentActivity: FragmentActivity) {
        if (!active) return
        // Recorded before loading so that destroy can empty this container even while the
        // waterfall is still running.
        root = adRootViewGroup
        options.adMobNativeIds.map(::GoogleNativeAd).loadInOrder(adRootViewGroup, fragmentActivity)
    }

    fun close() {
        banner?.run {
            (getChildAt(0) as? AdView)?.destroy()
            removeAllViews()
        }
        banner = null
    }

    fun destroy() {
        close()
        (root as? ViewGroup)?.removeAllViews()
        root = null
    }
}

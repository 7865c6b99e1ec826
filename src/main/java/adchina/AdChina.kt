/*
 * Loads MBridge ads only in the China region. Banner ids from AdOptions run through the
 * loadInOrder waterfall, and pull loads the interstitial and shows it once loading succeeds. The
 * banner container is kept so that close can release the banner view. destroy does nothing more
 * than close.
 */
package adchina

import adapi.InterstitialAdapter
import adapi.loadInOrder
import adconfig.AdOptions
import ads2.BannerAd
import ads2.InterstitialAd
import android.app.Activity
import android.view.ViewGroup
import com.mbridge.msdk.out.MBBannerView
import config.AppConfig

/**
 * The China ad manager (MBridge, ads2/): a banner waterfall over its ids and the interstitial.
 * It acts only in the China region.
 */
class AdChina(private val options: AdOptions = AdOptions()) {
    private var banner: ViewGroup? = null

    /**
     * Built from the configured (placement id, unit id) pair when the manager is created, in
     * either region.
     */
    val interstitial: InterstitialAdapter =
        options.mintegralInterstitialId.let { (placementId, unitId) -> InterstitialAd(placementId, unitId) }

    private val active get() = AppConfig.instance.getIsChina()

    /** Loads a banner once the container is laid out, as its measured size sizes the ad. */
    fun loadBanner(container: ViewGroup, activity: Activity) {
        if (!active) return
        banner = container
        container.post {
            // close sets banner to null, so a load posted before close, or before a newer
            // container took over, is dropped.
            if (banner === container) {
                options.mintegralBannerIds.map { (placementId, unitId) -> BannerAd(placementId, unitId) }
                    .loadInOrder(container, activity)
            }
        }
    }

    /** Loads the interstitial and shows it once loaded. */
    fun pull(activity: Activity) {
        // A failed load is ignored, because onFailure is null here and only success leads to show.
        if (active) interstitial.load(activity, null) { interstitial.show(activity) }
    }

    fun close() {
        banner?.run {
            (getChildAt(0) as? MBBannerView)?.release()
            removeAllViews()
        }
        banner = null
    }

    fun destroy() = close()
}

/*
 * Base class for menu handlers: subclasses supply the item action, and each handler builds its
 * interstitial once, on the first use of globalMenu.
 */
package menu

import adabroad.AdAbroad
import adapi.InterstitialAdapter
import adchina.AdChina
import android.app.Activity
import android.view.MenuItem
import config.AppConfig

/** Runs menu actions behind the region's interstitial (ActionTask kind 1). */
abstract class MenuActionHandler(val activity: Activity) {
    /**
     * The region is read when the value is first taken, so a later change to
     * AppConfig.instance.china does not swap this interstitial.
     */
    val globalMenu: Lazy<InterstitialAdapter> = lazy {
        if (AppConfig.instance.getIsChina()) AdChina().interstitial else AdAbroad().interstitial
    }

    /** The menu item's own action. */
    abstract fun onMenuAction(item: MenuItem)
}

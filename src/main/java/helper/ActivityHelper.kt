/*
 * Gives MainActivity's menu its action: onMenuAction opens SettingActivity whichever item is
 * passed, and the base handler supplies the region's interstitial.
 */
package helper

import android.content.Intent
import android.view.MenuItem
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.ui.setting.SettingActivity
import menu.MenuActionHandler

/** MainActivity's menu actions, run after the region's interstitial answers. */
class ActivityHelper(private val mainActivity: MainActivity) : MenuActionHandler(mainActivity) {
    override fun onMenuAction(item: MenuItem) {
        mainActivity.startActivity(Intent(mainActivity, SettingActivity::class.java))
    }
}

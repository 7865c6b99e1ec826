/*
 * Hosts SettingFragment and, while the activity lives, follows the stored air-quality reading to
 * colour the action bar and a strip laid over the status bar. onCreate sets the layout, puts the
 * fragment in place, then starts a collector on lifecycleScope. Each distinct emission from the
 * DAO flow picks a colour from AQI bands and swaps out the previous strip held in statusBarView.
 * The Up arrow enabled here is handled in onOptionsItemSelected.
 */
package com.solrevia.airquality.ui

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout.LayoutParams
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.solrevia.airquality.R
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.ui.setting.SettingFragment
import com.zenvirex.baselib.baseui.BaseActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SettingActivity : BaseActivity<MainViewModel>() {
    // The coloured view over the status bar; the view added for an earlier reading is removed first.
    private var statusBarView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // replace, not add, clears whatever the fragment manager restored into framelayout on
        // recreation, so only one SettingFragment sits there.
        supportFragmentManager.commit {
            replace(R.id.framelayout, SettingFragment())
        }

        // The collector is bound to lifecycleScope, so it stops when the activity is destroyed;
        // distinctUntilChanged drops emissions equal to the previous one, so the bars are redrawn
        // only when the reading changes.
        lifecycleScope.launch {
            DataBase.getInstance(this@SettingActivity).airQualityDao().getAirQuality().distinctUntilChanged().collect {
                // Outside night mode, tint the action bar and status bar with the current AQI colour
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    // In night mode each reading is ignored and the bars are left as they are.
                    Configuration.UI_MODE_NIGHT_YES -> {
                    }
                    else -> {
                        if (it != null) {
                            // Bands take their lower bound inclusively: aqi 49 gives Good, 50
                            // gives Moderate, 150 gives Unhealthy, and 300 or more gives
                            // Hazardous; a negative value falls into Good.
                            supportActionBar?.setBackgroundDrawable(ColorDrawable(when {
                                it.aqi < 50 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirGood)
                                it.aqi < 100 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirModerate)
                                it.aqi < 150 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirNotGood)
                                it.aqi < 200 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirUnhealthy)
                                it.aqi < 300 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirVeryUnhealthy)
                                else -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirHazardous)
                            }))
                            // Same bands as the action bar above; thresholds must be changed in
                            // both places to keep the two bars matching.
                            val statusBarColorCode = when {
                                it.aqi < 50 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirGood)
                                it.aqi < 100 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirModerate)
                                it.aqi < 150 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirNotGood)
                                it.aqi < 200 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirUnhealthy)
                                it.aqi < 300 -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirVeryUnhealthy)
                                else -> ContextCompat.getColor(this@SettingActivity, R.color.colorAirHazardous)
                            }

                            val decorView = window.decorView as ViewGroup
                            val statusBar = View(this@SettingActivity)

                            // The height comes from the framework's own dimen resource; if it is
                            // not found the strip gets height 0 and shows nothing.
                            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                            val statusBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                            val params = LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight)
                            // With FrameLayout params, the gravity pins the strip to the top edge
                            // of the decor view, over the status bar area.
                            params.gravity = Gravity.TOP
                            statusBar.layoutParams = params
                            statusBar.setBackgroundColor(statusBarColorCode)
                            // Removing the last strip before adding the new one keeps a single
                            // coloured strip on the decor view; on the first emission
                            // statusBarView is still null.
                            decorView.removeView(statusBarView)
                            statusBarView = statusBar
                            decorView.addView(statusBar)
                        } else {
                            // A null reading means no stored row, so both bars fall back to the
                            // Good colour and the strip is rebuilt the same way.
                            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@SettingActivity, R.color.colorAirGood)))
                            val statusBarColorCode = ContextCompat.getColor(this@SettingActivity, R.color.colorAirGood)
                            val decorView = window.decorView as ViewGroup
                            val statusBar = View(this@SettingActivity)

                            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                            val statusBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                            val params = LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight)
                            params.gravity = Gravity.TOP
                            statusBar.layoutParams = params
                            statusBar.setBackgroundColor(statusBarColorCode)
                            decorView.removeView(statusBarView)
                            statusBarView = statusBar
                            decorView.addView(statusBar)
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up arrow enabled in onCreate; it acts as Back, and the item
        // still goes on to super, whose result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}

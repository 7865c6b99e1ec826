/*
 * Hosts three pages in a ViewPager kept in step with a bottom navigation bar, loads the
 * China-region ads at start, and shows toasts posted by the view model. Permissions are asked as a
 * chain through the three result methods. Location comes first and refreshes the current weather.
 * Activity recognition follows and registers transitions. Background location comes last and
 * starts the worker. Each step is asked only after the one before it is granted.
 */
package com.solrevia.airquality.ui

import adchina.AdChina
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.permission.PermissionRequester
import com.solrevia.airquality.R
import com.solrevia.airquality.databinding.ActivityMainBinding
import com.zenvirex.baselib.baseui.BaseActivity
import helper.ActivityHelper
import kotlinx.coroutines.launch

/** The main screen: current, forecast and history pages. */
class MainActivity : BaseActivity<MainViewModel>() {
    /**
     * Built lazily. It is first read in onCreate by setContentView, after the activity has been
     * created.
     */
    val binding by lazy { MainActivityBindingProvider(this, 0)() as ActivityMainBinding }
    val activityHelper by lazy { MainActivityBindingProvider(this, 1)() as ActivityHelper }
    val adChina by lazy { AirQualityStateProvider.variantOne() as AdChina }

    private val normalLocationPermission = PermissionRequester(
        this, FragmentCallbackAdapter(this, 6) as (Boolean) -> Unit, R.string.permission_title_usage_location,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    )
    private val activityPermission = PermissionRequester(
        this, FragmentCallbackAdapter(this, 4) as (Boolean) -> Unit, R.string.alert_permission,
        arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)
    )
    private val backLocationPermission = PermissionRequester(
        this, FragmentCallbackAdapter(this, 5) as (Boolean) -> Unit, R.string.permission_background_location,
        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Launched in lifecycleScope, so the ad loading is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { AdChinaLoader(this@MainActivity)(this) }
        viewModel.toastLiveData.observe(this) { showToast(it) }
        binding.viewPager.adapter = CommonFragmentAdapter(
            supportFragmentManager,
            listOf(AirQualityCurrentFragment(), AirQualityForecastDaysFragment(), AirQualityHistoryFragment())
        )
        // The pager positions and the menu ids must match in order: position i of the pager shows
        // the page for pages[i].
        val pages = listOf(R.id.navigation_current, R.id.navigation_forecast, R.id.navigation_history)
        binding.bottomNavigation.setOnItemSelectedListener {
            // indexOf returns -1 for an id that is not in the list, and ViewPager clamps -1 to the
            // first page.
            binding.viewPager.currentItem = pages.indexOf(it.itemId)
            true
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The item listener this triggers asks for the page already shown, which ViewPager
                // ignores, so the two listeners do not loop.
                binding.bottomNavigation.selectedItemId = pages[position]
            }
        })
        // Starts the permission chain on every creation, including recreation after a
        // configuration change.
        normalLocationPermission.requestPermission()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_settings) return super.onOptionsItemSelected(item)
        ActionTask(activityHelper, this, item, 1)()
        return true
    }

    internal fun onNormalLocationResult(result: Boolean) {
        if (!result) return
        viewModel.refreshCurrentWeather()
        // Below Android Q, activity recognition is not a runtime permission, so transitions are
        // registered without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) viewModel.registerTransition() else activityPermission.requestPermission()
    }

    internal fun onActivityPermissionResult(result: Boolean) {
        if (!result) return
        viewModel.registerTransition()
        // ACCESS_BACKGROUND_LOCATION exists as a separate permission from Q onward. It is asked
        // only once activity recognition is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) backLocationPermission.requestPermission()
    }

    internal fun onBackLocationPermissionResult(result: Boolean) {
        // The worker starts only when background location is granted. A denial leaves it
        // unstarted.
        if (result) viewModel.startWorker()
    }
}

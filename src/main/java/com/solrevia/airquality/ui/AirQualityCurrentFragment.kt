/*
 * Shows the current AQI, the main pollutant and the monitoring-station name from the
 * airQualityCurrent LiveData of the activity-shared MainViewModel. onCreateView pads the content
 * below the status and action bars and lifts the ad container above the navigation bars.
 * onViewCreated seeds two notification preferences, starts observing, loads both banners and wires
 * the permission button. A granted location permission refreshes the data and hides that button,
 * and onResume works out its visibility again each time.
 */
package com.solrevia.airquality.ui

import abroad.AbroadAd
import app.alerts.AqiInterpolator
import app.alerts.ForecastPrefs
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.RequiresPermission
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import china.ChinaAd
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.databinding.FragmentAirQualityCurrentBinding
import com.zenvirex.baselib.baseui.BaseFragment
import permission.RequestPermissionDelegate

class AirQualityCurrentFragment : BaseFragment<MainViewModel>() {
    private lateinit var binding:FragmentAirQualityCurrentBinding
    override val viewModel: MainViewModel by activityViewModels()
    private val sharedPreferencesUtil by lazy { ForecastPrefs(requireContext()) }
    private val adChina by lazy { ChinaAd() }
    private val adAbroad by lazy { AbroadAd() }
    private var cityNameLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        binding=FragmentAirQualityCurrentBinding.inflate(inflater,container,false)
            val typedValue = TypedValue()
        // resolveAttribute returns false when the theme lacks actionBarSize, and then no top
        // padding is set at all, not even for the status bar.
        if (requireContext().theme.resolveAttribute(
                android.R.attr.actionBarSize,
                typedValue,
                true
            )
        ) {
            val resources = requireActivity().resources//获取资源对象
            var statusBarHeight = 0//默认为0
            //获取status_bar_height资源的ID
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            // Top padding is the status bar plus the action bar in pixels, e.g. 72 px + 168 px =
            // 240 px.
            binding.contentView.setPadding(0,statusBarHeight+TypedValue.complexToDimensionPixelSize(typedValue.data, this.resources.displayMetrics),0,0)
        }
        (binding.adViewContent.layoutParams as ConstraintLayout.LayoutParams).also {
            // Bottom margin is the system navigation bar height (0 if that resource is absent)
            // plus the bottom navigation height, e.g. 126 + 168 = 294 px, so the banner sits above
            // both.
            it.bottomMargin=run {
                val resources = requireActivity().resources
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                (if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                })+this.resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height)
            }
        }

        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.createNotificationChannel()
        // The outer receiver supplies contains, and the inner one supplies getString. Each key is
        // written only when absent, so a value the user changed later is never reset to true.
        with(sharedPreferencesUtil.getPreferences()){
            with(sharedPreferencesUtil.context) {
                if (!contains(getString(R.string.key_notification_temperature_description_reverse))) {
                    sharedPreferencesUtil.getPreferences().edit().putBoolean(getString(R.string.key_notification_temperature_description_reverse), true).apply()
                }
                if (!sharedPreferencesUtil.getPreferences().contains(getString(R.string.key_notification_temperature))) {
                    sharedPreferencesUtil.getPreferences().edit().putBoolean(getString(R.string.key_notification_temperature), true).apply()
                }
            }
        }
        // Non-global builds start with the R.color.advance background, which onCurrentWeather
        // later replaces with the AQI color.
        if (!requireContext().isGlobal()) requireView().setBackgroundResource(R.color.advance)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.airQualityCurrent.observe(viewLifecycleOwner, this::onCurrentWeather)
        // Both banners load into the same container and are closed in onDestroy, not when the view
        // is destroyed.
        adChina.loadBanner(binding.adViewContent, requireActivity())
        adAbroad.loadBanner(binding.adViewContent, requireActivity())
        binding.noLocationPermission.setOnClickListener { normalLocationPermission.requestPermission() }
    }

    override fun onDestroy() {
        super.onDestroy()
        adChina.close()
        adAbroad.close()
    }

    /**
     * Ignores the flag and only logs.
     */
    override fun showLoading(loading: Boolean) {
        println("loading current fragment")
    }

    /**
     * A null bean leaves every view unchanged.
     */
    internal fun onCurrentWeather(bean: AirQualityBean?){
        println(bean)
        if (bean!=null){
                binding.textAQI.text=bean.aqi.toString()
                // Appends nothing after the summary label when dominentpol is null.
                binding.textMajorPollutant.text=getString(R.string.summary_major_pollution)+(bean.dominentpol?:"")
                // Only names containing both "(" and ")" go through formatCityName. Other names
                // are shown as they are. Only the latest bean's layout listener stays on the view.
                binding.textMonitoringPoints.viewTreeObserver.removeOnGlobalLayoutListener(cityNameLayoutListener)
                if (bean.city?.name.let { it != null && it.contains("(") && it.contains(")") }) {
                        cityNameLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                            // After each layout, a name that wraps past one line is set again.
                            // trimMargin drops the blank first and last lines and the indent up to
                            // the margin mark, so this text equals the one set below.
                            if (binding.textMonitoringPoints.lineCount > 1) {
                                binding.textMonitoringPoints.text = """
                            |${(bean.city?.name ?: "").formatCityName(cityNameFormat())}
                            """.trimMargin()
                            }
                        }
                        binding.textMonitoringPoints.text = (bean.city?.name ?: "").formatCityName(cityNameFormat())
                }else {
                    cityNameLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        if (binding.textMonitoringPoints.lineCount > 1) {
                            // trimIndent likewise reduces this to just the name.
                            binding.textMonitoringPoints.text = """
                            ${bean.city?.name ?: ""}
                            """.trimIndent()
                        }
                    }
                    binding.textMonitoringPoints.text = bean.city?.name ?: ""
                }
                binding.textMonitoringPoints.viewTreeObserver.addOnGlobalLayoutListener(cityNameLayoutListener)
            // The AQI color goes on the number for global builds and on the whole view background
            // otherwise.
            if (requireContext().isGlobal()) {
                binding.textAQI.setTextColor(AqiInterpolator.getAqiColor(requireContext(),bean.aqi))
            }else {
                requireView().setBackgroundColor(AqiInterpolator.getAqiColor(requireContext(),bean.aqi))
            }
        }
    }

    /**
     * Built as a field initializer, so it exists before any lifecycle callback. It covers both
     * fine and coarse location and reports to onNormalLocationResult.
     */
    private val normalLocationPermission= RequestPermissionDelegate(
            fragment = this,
            callback = this::onNormalLocationResult,
            titleId = R.string.permission_title_usage_location,
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION))

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    internal fun onNormalLocationResult(result: Boolean){
        // On refusal nothing changes, and the button keeps the state onResume gave it.
        if (result) {
            viewModel.refreshCurrentWeather()
        }
        // Transitions are registered here only below API 29 (Q).
        if (result && Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)viewModel.registerTransition()
        if (result) binding.noLocationPermission.visibility=View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so a permission granted elsewhere hides the button when the
        // user returns.
        binding.noLocationPermission.visibility=if(normalLocationPermission.hasAnyPermission()) View.GONE else View.VISIBLE
    }
}

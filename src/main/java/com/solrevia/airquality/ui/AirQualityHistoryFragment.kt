/*
 * Shows air-quality history as a bar chart (barView) next to a Compose panel that holds one
 * selected AirQualityBean and an ad, plus a hint for background location permission. Each
 * non-empty emission of viewModel.airPollutionHistoryList replaces airQualityBeanList, feeds
 * barView and selects the last entry. barView's click and visible-range callbacks index into
 * airQualityBeanList to choose an entry or an average, and they tint the top and bottom bars
 * through AqiInterpolator unless night mode is on. onStart refreshes the permission hint, and a
 * granted request starts the view model's worker.
 */
package com.solrevia.airquality.ui

import adabroad.AdAbroad
import adchina.AdChina
import android.Manifest
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import app.alerts.AqiInterpolator
import aqirecord.AqiRecordStore
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.databinding.FragmentAirQualityHistoryBinding
import com.zenvirex.baselib.baseui.BaseFragment
import app.permission.PermissionRequester

class AirQualityHistoryFragment : BaseFragment<MainViewModel>() {
    private lateinit var binding: FragmentAirQualityHistoryBinding
    override val viewModel by activityViewModels<MainViewModel>()

    /**
     * Holds the same entries passed to barView.setData, so the indices that barView reports select
     * matching beans here.
     */
    private val airQualityBeanList = mutableListOf<AirQualityBean>()

    private val adChina: AdChina by lazy {
        AdChina()
    }

    private val adAbroad: AdAbroad by lazy {
        AdAbroad()
    }

    override fun showLoading(loading: Boolean) {

    }

    /**
     * Compose state read by AirQualityHistoryContent; assigning value recomposes the panel. It
     * holds a default AirQualityBean until the first non-empty data arrives.
     */
    val airQualityHistory = mutableStateOf(AirQualityBean())

    /**
     * Created during fragment construction, before any lifecycle callback, with
     * onBackLocationPermissionResult as the result callback.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private val backLocationPermissionUtil =
        PermissionRequester(this, { onBackLocationPermissionResult(it) }, R.string.permission_background_location,
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(false)
        AqiRecordStore.getInstance(requireContext())
        binding = FragmentAirQualityHistoryBinding.inflate(inflater, container, false)

        val tv = TypedValue()
        // The top bar height is set only when actionBarSize resolves: action bar plus status bar,
        // with 0 used if the status bar dimen is not found.
        if (requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val topLayoutParams = binding.viewTop.layoutParams
            topLayoutParams.height =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics) +
                        with(requireActivity().resources) {
                            val resourceId = getIdentifier("status_bar_height", "dimen", "android")
                            if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
                        }
        }

        val bottomLayoutParams = binding.viewBottom.layoutParams
        // Navigation bar height (0 if it is not found) plus the app's bottom navigation height.
        bottomLayoutParams.height =
            with(requireActivity().resources) {
                val resourceId = getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
            } + resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This sets the initial primary color; the bar callbacks later replace it with AQI colors.
        if (!isNightMode(requireContext())) {
            binding.viewTop.setBackgroundResource(R.color.colorPrimary)
            binding.viewBottom.setBackgroundResource(R.color.colorPrimary)
        }
        // adAbroad is lazy and is first created by this pull; the composition shows its root.
        adAbroad.pull(FrameLayout(requireContext()), requireActivity())
        binding.composeView.setContent {
            // The lambda reads adAbroad.root each time the composition invokes it, not once here.
            AirQualityHistoryContent(airQualityHistory = airQualityHistory, adView = { adAbroad.root })
        }
        binding.barView.setOnItemClickListener { i, rect -> onBarViewItemClick(i, rect) }
        binding.barView.setOnCurrentSeenIndexListener { i, i2 -> onCurrentSeenIndex(i, i2) }
        viewModel.airPollutionHistoryList
            .observe(viewLifecycleOwner) { onAirQualityHistoryData(it) }

        binding.textNoBackLocationPermission.setOnClickListener {
            // Below Q there is nothing to request, so a tap simply hides the hint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                backLocationPermissionUtil.requestPermission()
            } else {
                binding.textNoBackLocationPermission.visibility = View.GONE
            }
        }
    }

    internal fun onBarViewItemClick(i: Int, rect: RectF) {
        // The clicked entry's AQI is stored in AqiRecordStore before the panel and the bars change
        // to that entry.
        AqiRecordStore.getInstance(requireContext()).record(airQualityBeanList[i].aqi)
        airQualityHistory.value = airQualityBeanList[i]
        if (!isNightMode(requireContext())) {
            binding.viewTop.setBackgroundColor(
                AqiInterpolator
                    .getAqiColor(
                        requireContext(),
                        airQualityBeanList[i].aqi.toFloat()
                    )
            )
            binding.viewBottom.setBackgroundColor(
                AqiInterpolator
                    .getAqiColor(
                        requireContext(),
                        airQualityBeanList[i].aqi.toFloat()
                    )
            )
        }
    }

    /**
     * Here i is the first visible index and i2 the number of visible items; i + i2 must not exceed
     * the list size, or subList throws.
     */
    internal fun onCurrentSeenIndex(i: Int, i2: Int) {
        // Color the bars by the average AQI of the visible items
        val aqiColor = AqiInterpolator
            .getAqiColor(
                requireContext(),
                airQualityBeanList
                    .subList(i, i + i2)
                    .map { it.aqi }
                    .average()
                    .toFloat()
            )
        if (!isNightMode(requireContext())) {
            binding.viewTop.setBackgroundColor(aqiColor)
            binding.viewBottom.setBackgroundColor(aqiColor)
        }
    }

    /**
     * An empty emission is ignored, so the list, barView and airQualityHistory keep the previous
     * data together.
     */
    internal fun onAirQualityHistoryData(it: List<AirQualityBean>) {
        if (it.isNotEmpty()) {
            airQualityBeanList.clear()
            airQualityBeanList.addAll(it)
            binding.barView.setData(it)
            // The last entry is selected, so the panel shows the newest data point after each
            // update.
            airQualityHistory.value = it.last()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    internal fun onBackLocationPermissionResult(it: Boolean) {
        if (it) {
            // The worker is started only on a grant; on a denial nothing changes until onStart
            // runs again.
            viewModel.startWorker()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adChina.destroy()
        adAbroad.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Re-evaluated on every start, so the hint disappears after the user grants the permission
        // in system settings and returns.
        binding.textNoBackLocationPermission.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !backLocationPermissionUtil.hasAnyPermission()) View.VISIBLE else View.GONE
    }
}

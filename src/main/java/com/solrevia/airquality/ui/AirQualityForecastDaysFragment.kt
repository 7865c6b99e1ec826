/*
 * Builds the forecast-days screen from a layout whose top and bottom bar views are sized to the
 * system bars plus the app's bars. The ComposeView is inset by the same amounts. Both ad loaders
 * are started, and the ad frame is passed to a Compose list of viewModel.airPollutionForecastList.
 * During each composition the list is reduced to one weighted AQI, whose color tints both bars
 * unless night mode is on. The ads are released in onDestroy, and showLoading drives the
 * activity's progress bar only while no forecast data exists.
 */
package com.solrevia.airquality.ui

import adabroad.AdAbroad
import adchina.AdChina
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.alerts.AqiInterpolator
import com.solrevia.airquality.R
import com.zenvirex.baselib.baseui.BaseFragment
import config.AppConfig

class AirQualityForecastDaysFragment : BaseFragment<MainViewModel>() {

    /**
     * activityViewModels returns the activity-scoped MainViewModel, so this list is the same
     * instance the hosting activity and its other fragments use.
     */
    override val viewModel: MainViewModel by activityViewModels()

    private val adChina: AdChina by lazy {
        AdChina()
    }

    private val adAbroad: AdAbroad by lazy {
        AdAbroad()
    }
    /**
     * Searched in the activity's view hierarchy, not this fragment's; being lazy, the lookup waits
     * until the first showLoading call.
     */
    private val loadingProgress by lazy { requireActivity().findViewById<ProgressBar>(R.id.loadingProgress) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(false)
        val root = inflater.inflate(R.layout.fragment_airquality_forecastdays, container, false)
        val topBar = root.findViewById<View>(R.id.topBar)
        val bottomBar = root.findViewById<View>(R.id.bottomBar)
        val composeView = root.findViewById<ComposeView>(R.id.composeLinear)

        val tv = TypedValue()
        // The top bar height and the compose top margin are only set when the theme resolves
        // actionBarSize; otherwise both keep their layout values.
        if (requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val topLayoutParams = topBar.layoutParams
            topLayoutParams.height =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics) +
                        with(requireActivity().resources) {
                            // The platform dimen is looked up by name; an id of 0 means it was not
                            // found and adds 0 pixels.
                            val resourceId = getIdentifier("status_bar_height", "dimen", "android")
                            if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
                        }

            // The cast requires composeView's layout params to be FrameLayout.LayoutParams, or it
            // throws ClassCastException.
            val composeLayoutParams = composeView.layoutParams as FrameLayout.LayoutParams
            // The margin is the same action bar plus status bar sum as topBar's height, plus
            // pxToDp(10) truncated to Int, so the list starts just below topBar.
            composeLayoutParams.topMargin =
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics) +
                        with(requireActivity().resources) {
                            val resourceId = getIdentifier("status_bar_height", "dimen", "android")
                            if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
                        } + pxToDp(10).toInt()
        }

        val bottomLayoutParams = bottomBar.layoutParams
        // The navigation bar height plus the app's bottom navigation height; the compose bottom
        // margin below uses the same sum, so the list ends where bottomBar begins.
        bottomLayoutParams.height =
            with(requireActivity().resources) {
                val resourceId = getIdentifier("navigation_bar_height", "dimen", "android")
                if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
            } + resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height)

        val composeLayoutParams = composeView.layoutParams as FrameLayout.LayoutParams
        composeLayoutParams.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height) +
                    with(requireActivity().resources) {
                        val resourceId = getIdentifier("navigation_bar_height", "dimen", "android")
                        if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
                    }

        val adFrame = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Gives the frame a non-zero height before adAbroad puts anything in it.
            minimumHeight = 1
            setBackgroundColor(Color.Red.value.toInt())
        }

        // Both pulls run on every onCreateView, so each view recreation requests ads again on the
        // same lazily created loaders.
        adChina.pull(requireActivity())
        adAbroad.pull(
            adRootViewGroup = adFrame,
            fragmentActivity = requireActivity()
        )

        // The list shows the same adFrame that was handed to adAbroad.pull.
        composeView.setContent {
            AirQualityForecastDaysView(
                viewModel.airPollutionForecastList,
                adFrame,
                AppConfig.showNativeOnTop
            ) { DailyAllCallback.instance(it) }

        // The weights run n, n-1, …, 1, so the first entry weighs most, and the denominator
        // n(n+1)/2 is their sum. For n = 3 it is 6. An empty list gives 0, but then no term is
        // divided and the sum is 0.
        // Read during composition, so the bars are tinted again whenever the list changes.
        val forecastList = viewModel.airPollutionForecastList
        // Weighted AQI over the forecast days, nearer days weigh more
        val denominator = forecastList
            .let { it.size * (it.size + 1) }
            .div(2)
        // Each term is divided by the denominator separately, using integer division. For idx 100,
        // 50 and 20 and a denominator of 6, the terms are 300/6 = 50, 100/6 = 16 and 20/6 = 3, for
        // a total of 69. A null idx counts as 0.
        val aqiWeight = forecastList
            .mapIndexed { index, airPollutionBean ->
                forecastList.size.minus(index)
                    .times(airPollutionBean.idx ?: 0)
                    .div(denominator)
            }.sum()
        val aqiColor = AqiInterpolator
            .getAqiColor(
                requireContext(),
                aqiWeight.toFloat()
            )
        // SideEffect runs after every successful composition, so the View bars are recolored only
        // once the new list has been composed; in night mode they keep their existing background.
        SideEffect {
            if (!isNightMode(requireContext())) {
                topBar.setBackgroundColor(aqiColor)
                bottomBar.setBackgroundColor(aqiColor)
            }
        }
        } // setContent

        return root
    }

    /**
     * The ads are destroyed with the fragment rather than with its view, so they survive view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        adChina.destroy()
        adAbroad.destroy()
    }

    override fun showLoading(loading: Boolean) {
        // Once forecast data exists, calls leave the spinner's visibility as it is.
        if (viewModel.airPollutionForecastList.isEmpty()) {
            loadingProgress.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}

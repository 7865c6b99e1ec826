/*
 * Holds composable content chosen by kind: kind 0 draws the forecast-days screen of
 * AirQualityForecastDaysFragment, and any other kind draws one forecast item. The untyped invoke
 * unboxes a Composer and an Int and forwards them to the typed overload, which reads owner and
 * extra either as the fragment and a FrameLayout or as a DailyAll and its click callback.
 */
package com.solrevia.airquality.ui

import android.widget.FrameLayout

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.Dp

import com.solrevia.airquality.beans.DailyAll

import config.AppConfig

class ForecastDaysComposableLambda(
    private val kind: Int,
    private val owner: Any,
    private val extra: Any,
) : (Any?, Any?) -> Any {
    override fun invoke(p0: Any?, p1: Any?): Any {
        invoke((p0 as Composer), ((p1 as Number).toInt()))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // With i = 2 the masked value is 2, so a skipping composer jumps past the whole
                // group; with i = 3 the value is 3 and the content is emitted.
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1547503726,
                            i,
                            -1,
                            "com.solrevia.airquality.ui.AirQualityForecastDaysFragment.onCreateView.<anonymous> (AirQualityForecastFragment.kt:71)"
                        )
                    }
                    val fragmentActivity: AirQualityForecastDaysFragment = owner as AirQualityForecastDaysFragment
                    // Reads the forecast list from the fragment's view model at composition time;
                    // if owner is not an AirQualityForecastDaysFragment the cast throws.
                    val airPollutionForecastList = fragmentActivity.viewModel.airPollutionForecastList
                    val view: FrameLayout = extra as FrameLayout
                    // Item detail clicks go to the shared kind-0 DailyAllCallback.
                    val onDetailClick: DailyAllCallback = DailyAllCallback.instance
                    AirQualityForecastDaysView(
                        airPollutionForecastList,
                        view,
                        AppConfig.showNativeOnTop,
                        onDetailClick,
                        composer,
                        3136
                    )
                    // traceEventEnd runs under the same check as traceEventStart, so start and end
                    // events stay paired.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return
            }

            else -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            323949935,
                            i,
                            -1,
                            "com.solrevia.airquality.ui.AirQualityForecastDaysView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AirQualityForecastView.kt:74)"
                        )
                    }
                    val dailyAll: DailyAll = owner as DailyAll
                    val rce: RoundedCornerShape = RoundedCornerShape(Dp(16f))
                    // This group must be closed by endReplaceableGroup before AirForecastItem is
                    // emitted, which keeps the composer's group stack balanced.
                    composer.startReplaceableGroup(-200877710)

                    val onDetailClick = extra as (DailyAll) -> Unit
                    val changed: Boolean = composer.changedInstance(onDetailClick) or composer.changed(dailyAll)
                    var remembered: Any? = composer.rememberedValue()
                    // The click lambda is rebuilt only when the callback instance or the item
                    // changed, or when nothing has been stored yet; otherwise the stored lambda is
                    // reused.
                    if (changed || (remembered === Composer.Empty)) {
                        remembered = { onDetailClick(dailyAll) }
                        composer.updateRememberedValue(remembered)
                    }
                    val displayAt: () -> Unit = remembered as () -> Unit

                    composer.endReplaceableGroup()
                    AirForecastItem(dailyAll, rce, displayAt, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return
            }
        }
    }
}

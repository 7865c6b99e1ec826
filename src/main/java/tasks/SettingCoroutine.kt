/*
 * A coroutine body that observes the stored readings and hands each emission to a DataCollector
 * bound to the settings screen.
 */
package tasks

import com.solrevia.airquality.room.DataBaseProvider
import com.solrevia.airquality.ui.DataCollector
import com.solrevia.airquality.ui.setting.SettingActivity

import kotlinx.coroutines.CoroutineScope

/** Feeds each latest stored reading to SettingActivity.onAirQualityNow (DataCollector kind 1). */
class SettingCoroutine(
    private val activity: SettingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends while the flow emits, so this body ends only when the flow completes or
        // the coroutine is cancelled.
        DataBaseProvider.getInstance(activity).getTemperatureDao().getAll().collect(DataCollector(activity, 1))
    }
}

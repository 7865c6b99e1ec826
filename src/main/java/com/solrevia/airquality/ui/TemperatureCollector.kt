/*
 * Collects the temperature DAO's getAll stream, from the database given by DataBaseProvider, into
 * a new kind-0 DataCollector for the activity, staying suspended in collect meanwhile.
 */
package com.solrevia.airquality.ui

import com.solrevia.airquality.room.DataBaseProvider

import kotlinx.coroutines.CoroutineScope

class TemperatureCollector(
    private val activity: ImpotentNoisyActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = DataBaseProvider.getInstance(activity)
        val temperatures = db.getTemperatureDao().getAll()
        val dataCollector = DataCollector(activity, 0)
        temperatures.collect(dataCollector)
    }
}

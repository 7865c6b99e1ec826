/*
 * Holds one reading of eight pollutant concentrations and turns six of them into AQI sub-indices
 * through AqiInterpolator.
 */
package com.solrevia.airquality.beans

import app.alerts.AqiInterpolator

data class Components(
    val co: Double,
    val nh3: Double,
    val no: Double,
    val no2: Double,
    val o3: Double,
    val pm10: Double,
    val pm2_5: Double,
    val so2: Double
) {
     // AQI sub-index of each pollutant, in the order co, no2, o3, pm10, pm2_5, so2
     fun getAqiList() : List<Int> {
        // nh3 and no are stored but never passed in, so the list always has six entries; asList
        // wraps the array instead of copying it.
        return arrayOf(
            AqiInterpolator.interpolate(co, AqiInterpolator.coBreaks),
            AqiInterpolator.interpolate(no2, AqiInterpolator.no2Breaks),
            AqiInterpolator.interpolate(o3, AqiInterpolator.ozoneBreaks),
            AqiInterpolator.interpolate(pm10, AqiInterpolator.pm10Breaks),
            AqiInterpolator.interpolate(pm2_5, AqiInterpolator.pm25Breaks),
            AqiInterpolator.interpolate(so2, AqiInterpolator.so2Breaks)
        ).asList()
    }
}

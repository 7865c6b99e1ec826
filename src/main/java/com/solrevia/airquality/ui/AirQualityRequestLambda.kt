/*
 * Wraps the air-quality API call for one location as a suspend function, passing the location's
 * latitude and longitude along with a fixed token string.
 */
package com.solrevia.airquality.ui

import android.location.Location

import com.solrevia.airquality.beans.AirQualityResult

class AirQualityRequestLambda(
    private val viewModel: MainViewModel,
    private val location: Location
) : suspend () -> AirQualityResult? {
    override suspend fun invoke(): AirQualityResult? {
        return viewModel.aqiApi.getAirQuality(
            location.latitude,
            location.longitude,
            "YOUR_AQI_API_TOKEN",
        )
    }
}

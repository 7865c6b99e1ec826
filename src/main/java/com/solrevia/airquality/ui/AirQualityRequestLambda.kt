package com.solrevia.airquality.ui

import android.location.Location

import com.solrevia.airquality.beans.AirQualityBean

class AirQualityRequestLambda(
    private val viewModel: MainViewModel,
    private val location: Location
) : suspend () -> AirQualityBean? {
    override suspend fun invoke(): AirQualityBean? {
        // Latitude goes before longitude; a null result is returned as is.
        return viewModel.aqiApi.fetchAirQuality(
            location.latitude,
            location.longitude,
            "YOUR_AQI_API_TOKEN",
        )
    }
}

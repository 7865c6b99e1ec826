/*
 * Wraps a response status string with an optional AirQualityBean payload.
 */
package com.solrevia.airquality.beans

data class AirQualityResult(
        var status: String?,
        var data: AirQualityBean?
)

/*
 * Groups nullable, reassignable lists of Pollutants for o3, pm10, pm25 and uvi.
 */
package com.solrevia.airquality.beans

data class Daily(
    var o3: List<Pollutants>?,
    var pm10: List<Pollutants>?,
    var pm25: List<Pollutants>?,
    var uvi: List<Pollutants>?
)

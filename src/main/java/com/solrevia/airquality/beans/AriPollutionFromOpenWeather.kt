/*
 * Room entity pairing coord_-prefixed coordinate columns with a list of pollution samples.
 */
package com.solrevia.airquality.beans

import androidx.room.Embedded
import androidx.room.Entity

@Entity
data class AriPollutionFromOpenWeather(
    @Embedded(prefix = "coord_") val coord: Coord,
    val list: List<AirPollution>
): BaseBean()

/*
 * Holds a latitude and longitude pair as two immutable doubles.
 */
package com.solrevia.airquality.beans

data class Coord(
    val lat: Double,
    val lon: Double
)

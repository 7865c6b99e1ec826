/*
 * Pairs a timestamp dt with component and main readings for one sample.
 */
package com.solrevia.airquality.beans

data class AirPollution(
    val components: Components,
    val dt: Long,
    val main: Main
)

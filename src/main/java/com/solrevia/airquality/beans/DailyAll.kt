/*
 * One nullable Pollutants per field, plus an optional day and idx.
 */
package com.solrevia.airquality.beans

data class DailyAll(
    val o3: Pollutants?,
    val pm10: Pollutants?,
    val pm25: Pollutants?,
    val uvi: Pollutants?,
    val day:String?,
    val idx:Int?,
)

package com.solrevia.airquality.beans

/**
 * toDailyAll reads avg for each row's max and day for its date.
 */
data class Pollutants(
    val avg: Int,   //平均指数
    val day: String,    //日期
    val max: Int,   //最大指数
    val min: Int    //最小指数
)

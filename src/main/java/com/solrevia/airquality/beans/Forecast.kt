/*
 * Merges per-day pollutant forecasts into one DailyAll row per day: toDailyAll trims each list to
 * future days, stores the trimmed lists back into daily, then pairs entries by list position, not
 * by date.
 */
package com.solrevia.airquality.beans

import android.text.TextUtils
import java.text.SimpleDateFormat

data class Forecast(
    val daily: Daily
) : BaseBean() {


    fun toDailyAll(): List<DailyAll> {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dailyAlls = mutableListOf<DailyAll>()

        // Keeps a day only if its midnight is after now, so today itself is dropped; the result
        // replaces the stored list, so the trim persists on daily.
        daily.o3?.filter {
            (simpleDateFormat.parse(it.day + " 00:00:00")?.time ?: 0) > System.currentTimeMillis()
        }?.let {
            daily.o3 = it
        }
        daily.pm10?.filter {
            (simpleDateFormat.parse(it.day + " 00:00:00")?.time ?: 0) > System.currentTimeMillis()
        }?.let {
            daily.pm10 = it
        }
        daily.pm25?.filter {
            (simpleDateFormat.parse(it.day + " 00:00:00")?.time ?: 0) > System.currentTimeMillis()
        }?.let {
            daily.pm25 = it
        }
        daily.uvi?.filter {
            (simpleDateFormat.parse(it.day + " 00:00:00")?.time ?: 0) > System.currentTimeMillis()
        }?.let {
            daily.uvi = it
        }


        // uvi is not counted, so uvi entries past the longest of the other three lists are left
        // out.
        val size = maxOf(daily.o3?.size ?: 0, daily.pm10?.size ?: 0, daily.pm25?.size ?: 0);
        for (i in 0 until size) {
            val o3 = daily.o3?.getOrNull(i)
            val pm10 = daily.pm10?.getOrNull(i)
            val pm25 = daily.pm25?.getOrNull(i)
            val uvi = daily.uvi?.getOrNull(i)
            // first list that has an entry with a day at this index
            val listWithDay = listOf(daily.o3, daily.pm10, daily.pm25).find {
                (it?.size ?: 0) > i && !TextUtils.isEmpty(it?.getOrNull(i)?.day)
            }
            val date = listWithDay?.getOrNull(i)?.day
            // Example: o3 avg 40, pm10 avg 55 and pm25 too short gives max 55; a missing entry
            // counts as 0.
            val max = listOf(daily.o3, daily.pm10, daily.pm25).filter {
                (it?.size ?: 0) > i
            }.map {
                it?.getOrNull(i)?.avg ?: 0
            }.maxOrNull()
            dailyAlls.add(DailyAll(o3, pm10, pm25, uvi, date, max))
        }
        return dailyAlls
    }

}

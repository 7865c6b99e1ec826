/*
 * Filters or augments values on their way to a downstream collector, with the type code choosing
 * how. Codes 0 and 1 pass air-quality beans on only while the stored catch time is under an hour
 * old. Code 3 runs a suspend action first. Other codes treat each value as a count for emitStart.
 */
package com.solrevia.airquality.ui

import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.widget.WeatherViewModel

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

class ThrottledCollector(
    private val downstream: FlowCollector<Any?>,
    private val ref: Any,
    private val type: Int
) : FlowCollector<Any?> {

    /**
     * Pairs a shared started flag with code 4, so every emit is routed to emitStart.
     */
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(downstream, started, 4)

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                // A missing timestamp reads as 0, which makes the age huge, so the value is
                // dropped.
                if (System.currentTimeMillis() - (ref as MainViewModel).sharedPreferencesUtil.sharedPreferences.getLong("TimeAQICatched", 0) < TimeUnit.HOURS.toMillis(1L)) {
                    downstream.emit(value as AirQualityBean)
                }
            }
            1 -> {
                if (System.currentTimeMillis() - (ref as WeatherViewModel).sharedPreferencesUtil.sharedPreferences.getLong("TimeAQICatched", 0) < TimeUnit.HOURS.toMillis(1L)) {
                    downstream.emit(value as AirQualityBean)
                }
            }
            3 -> {
                (ref as suspend (Any?) -> Unit).invoke(value)
                downstream.emit(value)
            }
            else -> emitStart((value as Number).toInt())
        }
    }

    // Sends START once, on the first positive count.
    suspend fun emitStart(data: Int) {
        // Setting the flag before emitting keeps later counts silent; counts of zero or below
        // leave it unset.
        if (data > 0 && !(ref as Ref.BooleanRef).element) {

            (ref as Ref.BooleanRef).element = true
            downstream.emit(SharingCommand.START)
        }
    }
}

/*
 * Base class for bar entries, ordered by integer value, with chart sizes shared in the companion.
 */
package com.solrevia.airquality.beans

import androidx.room.Ignore

abstract class BarData: Comparable<BarData?> {
    abstract val value: Int
    abstract val tag: String
    abstract val day: String

    override fun compareTo(other: BarData?): Int {
        return value -(other?.value ?: 0)
    }

    companion object {
        @Ignore var textheight: Float = 0f
        @Ignore var viewHeight: Float = 0f
    }

}

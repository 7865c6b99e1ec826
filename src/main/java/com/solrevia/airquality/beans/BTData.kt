/*
 * Base class for chart points. Each point's vertical pixel position is computed once from the
 * shared minimum, maximum and view height, then cached.
 */
package com.solrevia.airquality.beans

import androidx.room.Ignore

abstract class BTData: Comparable<BTData?> {

    // -1 marks the position as not computed yet
    @Ignore private var cachedPositionY:Float = -1f
    abstract val value: Float
    abstract val tag: String
    override fun compareTo(data: BTData?): Int {
        // The difference is truncated, so values less than 1 apart compare equal.
        val value1 = value - (data?.value ?: 0f)
        return value1.toInt()
    }
    val positionY: Float
        get() {
            if (cachedPositionY == -1f) {
                cachedPositionY =
                    if (maxValue == minValue) {
                        viewHeight / 2
                    } else {
                        // Worked example: with height 100, min 0, max 50 and value 25, the result
                        // is 100 - (80*0.5+10) = 50.
                        viewHeight - ((viewHeight - 20) * ((value - minValue) / (maxValue - minValue)) + 10)
                    }
            }

            return cachedPositionY
        }

    companion object {

        @Ignore var minValue: Float = -1f
        @Ignore var maxValue: Float = -1f
        @Ignore var viewHeight: Float = -1f
    }
}

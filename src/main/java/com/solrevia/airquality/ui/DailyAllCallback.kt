/*
 * Kind 0 checks that its argument is a DailyAll and returns Unit, while any other kind returns
 * null without touching the argument.
 */
package com.solrevia.airquality.ui

import com.solrevia.airquality.beans.DailyAll

class DailyAllCallback(
    private val kind: Int,
) : (Any?) -> Any? {
    companion object {
        @JvmField
        val nullInstance: DailyAllCallback = DailyAllCallback(1)

        @JvmField
        val instance: DailyAllCallback = DailyAllCallback(0)
    }

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Throws ClassCastException for null or for any value that is not a DailyAll.
                p0 as DailyAll
                return Unit
            }
        }
        return null
    }
}

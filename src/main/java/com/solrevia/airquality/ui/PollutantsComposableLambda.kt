// updateChangedFlags is not public in the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solrevia.airquality.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.solrevia.airquality.beans.Pollutants

class PollutantsComposableLambda(
    private val modifier: Modifier,
    private val pollutants: Pollutants,
    private val index: Int,
    private val changedFlags: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(p0: Any?, p1: Any?): Any {
        // p0 must be a Composer, or the cast throws.
        val composer = p0 as Composer
        (p1 as Number).toInt()
        // The captured flags are ORed with 1 before updateChangedFlags, so a captured 0 becomes 1
        // and 6 becomes 7; the p1 value passed by the caller is not forwarded.
        AqiView(modifier, pollutants, index, composer, updateChangedFlags(changedFlags or 1))
        return Unit
    }
}

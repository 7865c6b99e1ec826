/*
 * Wraps a two-argument AirQualityHistoryFragment method as a function value, with reference
 * metadata naming the method chosen by kind. Kind 0 forwards an index and a RectF to
 * onBarViewItemClick, and kind 1 forwards two ints to onCurrentSeenIndex. Numeric arguments are
 * unboxed through Number.toInt, so any boxed number is accepted.
 */
package com.solrevia.airquality.ui

import android.graphics.RectF

import kotlin.jvm.internal.FunctionReferenceImpl

class HistoryFragmentCallbackAdapter(
    receiver: Any?,
    private val kind: Int,
) : FunctionReferenceImpl(
    2,
    receiver,
    AirQualityHistoryFragment::class.java,
    if (kind != 1) "onBarViewItemClick" else "onCurrentSeenIndex",
    if (kind != 1) "onBarViewItemClick(ILandroid/graphics/RectF;)V" else "onCurrentSeenIndex(II)V",
    0
), (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> (receiver as AirQualityHistoryFragment).onBarViewItemClick(
                (p0 as Number).toInt(),
                (p1 as RectF)
            )

            else -> (receiver as AirQualityHistoryFragment).onCurrentSeenIndex(
                (p0 as Number).toInt(),
                (p1 as Number).toInt()
            )
        }
        return Unit
    }
}

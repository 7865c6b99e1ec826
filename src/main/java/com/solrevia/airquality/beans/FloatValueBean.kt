/*
 * Holds one mutable Float v, which is zero when omitted.
 */
package com.solrevia.airquality.beans

data class FloatValueBean(
    var v: Float = 0.0f
)

/*
 * Chart bubble whose radius grows with value against the shared warningValue and whose height
 * scales against maxValue.
 */
package com.solrevia.airquality.beans

data class BubbleBean(
        val name: String,
        val value: Float
) : BaseBean(),Comparable<BubbleBean?>{
    /**
     * When value equals warningValue, the radius is half the view height plus minRadius.
     */
    val radius:Float
        get() = (value * viewHeight / 2) / warningValue + minRadius
    val positionY:Float
        get() = viewHeight -((viewHeight-2* minRadius)*(value)/maxValue+ minRadius)

    override fun compareTo(other: BubbleBean?): Int {
        val value1 = value - (other?.value ?: 0f)
        return value1.toInt()
    }

    companion object {
        var viewHeight:Float = 0f
        var maxValue:Float = 0f
        var warningValue:Float = 0f
        var minRadius:Float = 0f
    }
}

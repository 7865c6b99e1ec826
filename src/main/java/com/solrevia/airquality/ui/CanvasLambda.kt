package com.solrevia.airquality.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.alerts.AqiInterpolator

/**
 * Draws the AQI ring. Branch 0 needs a DrawScope argument and a Context target; other branches
 * (a library's own callback) do nothing.
 */
class CanvasLambda(@JvmField val target: Any, @JvmField val colorIndex: Int, @JvmField val branch: Int) :
        kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(o: Any?) {
        if (this.branch == 0) {
            val drawScope = o as DrawScope
            val it: List<*> = AqiInterpolator.ozoneBreaks
            val aqiRanges = AqiInterpolator.getAqiColor(target as Context, colorIndex)

            // 绘制圆环
            val center = drawScope.size.minDimension / 2f
            // The radius is shrunk by the stroke width. A Compose stroke straddles the circle's
            // edge, so this keeps the ring inside the canvas's shorter side.
            val radius = center - dpToPx(14)

            drawScope.drawCircle(
                color = Color(aqiRanges),
                radius = radius,
                style = Stroke(width = dpToPx(14))
            )
        }
    }
}

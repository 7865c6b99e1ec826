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
class CanvasLambda(@JvmField val target: Any, @JvmField val aqi: Int, @JvmField val branch: Int) :
        kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        if (this.branch == 0) {
            val drawScope = scope as DrawScope
            val ringColor = AqiInterpolator.getAqiColor(target as Context, aqi)

            // 绘制圆环
            val halfSize = drawScope.size.minDimension / 2f
            // The radius is shrunk by the stroke width. A Compose stroke straddles the circle's
            // edge, so this keeps the ring inside the canvas's shorter side.
            val radius = halfSize - dpToPx(14)

            drawScope.drawCircle(
                color = Color(ringColor),
                radius = radius,
                style = Stroke(width = dpToPx(14))
            )
        }
    }
}

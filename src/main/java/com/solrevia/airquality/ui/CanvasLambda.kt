package com.solrevia.airquality.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.alerts.AqiInterpolator
import com.google.android.gms.internal.ads.qa1
import storage.StorageWriter

/**
 * One callback for two jobs, picked by branch. Nonzero ignores the argument and calls onIoError on
 * target while holding its lock. Zero needs a DrawScope argument and a Context target.
 */
class CanvasLambda(@JvmField val target: Any, @JvmField val colorIndex: Int, @JvmField val branch: Int) :
        kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(o: Any?) {
        if (this.branch != 0) {
            val writer = target as StorageWriter
            synchronized(writer.lock) { writer.onIoError() }
        } else {
            val drawScope = o as DrawScope
            val it: List<Int> = AqiInterpolator.ozoneBreaks
            val aqiRanges = AqiInterpolator.getAqiColor(target as Context, colorIndex)

            // 绘制圆环
            val center = drawScope.size.minDimension / 2f
            // The radius is shrunk by the stroke width. A Compose stroke straddles the circle's
            // edge, so this keeps the ring inside the canvas's shorter side.
            val radius = center - qa1.u(14)

            drawScope.drawCircle(
                color = Color(aqiRanges),
                radius = radius,
                style = Stroke(width = qa1.u(14))
            )
        }
    }
}

/*
 * Callback that writes an air-quality reading into the shared RemoteViews and pushes them to each
 * widget id. A null reading changes nothing. Otherwise the AQI sets the value text, its status
 * label and the colour of both, and then every listed widget gets a partial update.
 */
package app.refresh

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.alerts.AqiInterpolator
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.widget.WidgetProvider

class WidgetUpdater(
	private val provider: WidgetProvider, private val mgr: AppWidgetManager, private val cxt: Context,
	private val ids: IntArray, private val views: RemoteViews,
) : (Any?) -> Unit {
	override fun invoke(p1: Any?) {
		val bean = p1 as AirQualityBean?
		if (bean != null) {
			val aqi = bean.aqi
			views.setTextViewText(
				R.id.tvValueWidget,
				"" + aqi,
			)

			aqi.toFloat().let { q ->
				views.setTextColor(
					R.id.tvValueWidget,
					AqiInterpolator.getAqiColor(cxt, q)
				)
				// Each band includes its lower bound but not its upper one, so an AQI of exactly
				// 100 shows as bad, and 300 or more shows as harmful.
				views.setTextViewText(
					R.id.tvAQIStatusWidget, when {
						q < 50 -> cxt.getString(R.string.air_quality_good)
						q < 100 -> cxt.getString(R.string.air_quality_moderate)
						q < 150 -> cxt.getString(R.string.air_quality_bad)
						q < 200 -> cxt.getString(R.string.air_quality_not_good)
						q < 300 -> cxt.getString(R.string.air_quality_dangerous)
						else -> cxt.getString(R.string.air_quality_harmful)
					}
				)

				views.setTextColor(
					R.id.tvAQIStatusWidget,
					AqiInterpolator.getAqiColor(cxt, q)
				)
			}

			for (i in ids) mgr.partiallyUpdateAppWidget(i, views)
		}
	}
}

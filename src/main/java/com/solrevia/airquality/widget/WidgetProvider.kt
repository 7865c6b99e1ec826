/*
 * Draws the air-quality widget and opens the main screen when it is tapped. onUpdate attaches a
 * click broadcast to aqiView and pushes a full update. It then observes a new WeatherViewModel's
 * reading through WidgetUpdater while a refresh runs, and once the refresh ends it drops the
 * observer and draws the latest reading once more. A tap arrives in onReceive, which starts
 * MainActivity and reruns onUpdate for every instance of this widget. onAppWidgetOptionsChanged
 * resizes the AQI text to the new minimum width.
 */
package com.solrevia.airquality.widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.widget.RemoteViews
import app.filter.AppCoroutineScope
import app.refresh.WidgetUpdater
import androidx.lifecycle.asFlow
import com.solrevia.airquality.R
import com.solrevia.airquality.ui.CallbackObserver
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.ui.pxToDp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class WidgetProvider: AppWidgetProvider() {

    /**
     * onReceive matches this action exactly, and the class name set in onUpdate delivers the
     * broadcast only to this provider.
     */
    private val clickAction = "com.solrevia.airquality.widget.click"

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_stable_bottom)

        val intent = Intent(clickAction)
        intent.setClassName(context.packageName, WidgetProvider::class.java.name)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates;
        // FLAG_IMMUTABLE is added from API 24 on, since Android 12 and later reject a
        // PendingIntent without a mutability flag.
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        remoteViews.setOnClickPendingIntent(R.id.aqiView, pendingIntent)
        // One full update, so the host takes the partial updates that follow.
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews)

        val model = WeatherViewModel(context.applicationContext as Application)
        val liveData = model.ariQuality
        val observer = CallbackObserver(WidgetUpdater(this, appWidgetManager, context, appWidgetIds, remoteViews), 2)
        // observeForever is tied to no lifecycle, so only the removeObserver below stops these
        // widget updates.
        liveData.observeForever(observer)

        val refresh = model.refreshCurrentWeather()
        AppCoroutineScope.launch(Dispatchers.Main) {
            refresh.join()
            // Once the refresh has ended the observer goes; the latest reading is drawn once more,
            // as the one the refresh stored may not have reached the observer yet.
            liveData.removeObserver(observer)
            // The wait is capped at 5 seconds; on timeout the result is null and the final draw is
            // skipped.
            withTimeoutOrNull(TimeUnit.SECONDS.toMillis(5)) { model.ariQuality.asFlow().first() }?.let(observer::onChanged)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        val views = RemoteViews(context.packageName, R.layout.widget_stable_bottom)
        val cellWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        // The new minimum width, converted to dp and cut to 85 percent, becomes the text size in
        // sp.
        views.setTextViewTextSize(R.id.aqiView, TypedValue.COMPLEX_UNIT_SP, geTextSizeBasedOnWidth(cellWidth))
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
    }

    private fun geTextSizeBasedOnWidth(width: Int): Float{
        // 85 percent: a result of 40 from pxToDp gives 34.
        return pxToDp(width) * 85 / 100
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass dispatches the standard widget broadcasts; the tap action passes through
        // it unhandled.
        super.onReceive(context, intent)

        if (intent.action == clickAction) {
            val mainActivity = Intent(context, MainActivity::class.java)
            mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(mainActivity)

            val manager = AppWidgetManager.getInstance(context)
            val widget = ComponentName(context, WidgetProvider::class.java)
            // Rerunning onUpdate for every widget id rebuilds the views and starts another
            // refresh, so each tap also refreshes the reading.
            onUpdate(context, manager, manager.getAppWidgetIds(widget))
        }
    }
}

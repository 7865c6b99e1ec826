package com.solrevia.airquality.worker

import airquality.dao.AirQualityDao
import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.alerts.ForecastPrefs
import app.filter.AppCoroutineScope
import app.notification.AirQualityNotifier
import app.notification.WorkerFuture
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.ui.ActionLambda
import com.solrevia.airquality.ui.CallbackObserver
import com.solrevia.airquality.widget.WeatherViewModel
import com.google.common.util.concurrent.ListenableFuture
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class AirQualityCollectionWorker(
        val appContext: Context,
        workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {

    val sharedPreferencesUtil: ForecastPrefs = ForecastPrefs(appContext)
    val airQualityDao: AirQualityDao = DataBase.getInstance(appContext).getTemperatureDao()

    // Format of the reading times checked by needReload
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    fun needReload(datetime: String?): Boolean {
        // No stored reading time means data must be fetched.
        if (datetime == null) return true

        try {
            // Both must hold: the reading is over an hour old and the last fetch was over 10
            // minutes ago; a missing "TimeAQICatched" counts as 0, so it never blocks. A reading
            // 90 minutes old, fetched 5 minutes ago, gives false.
            if (System.currentTimeMillis() - simpleDateFormat.parse(datetime).time > TimeUnit.HOURS.toMillis(1) && System.currentTimeMillis() - sharedPreferencesUtil.preferences.getLong("TimeAQICatched", 0L) > TimeUnit.MINUTES.toMillis(10)) {
                return true
            }
        } catch (ex: ParseException) {
            // An unparseable time falls through to false, so no reload.
            ex.printStackTrace()
        }

        return false
    }

    override fun startWork(): ListenableFuture<Result> {
        val workerFuture = WorkerFuture()

        val model = WeatherViewModel(appContext.applicationContext as Application)
        model.ariQuality.observeForever(CallbackObserver(ActionLambda(this, 1), 3))

        model.refreshCurrentWeather()

        // The future is not completed here; it is returned before the refresh ends.
        return workerFuture
    }

    fun showNotify(data: AirQualityBean) {
        // Runs on AppCoroutineScope, so the notification work is not tied to this call.
        AppCoroutineScope.launch {
            val notifier = AirQualityNotifier(data, this@AirQualityCollectionWorker)
            notifier()
        }
    }
}

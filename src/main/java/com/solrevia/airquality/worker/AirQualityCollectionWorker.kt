/*
 * Runs as WorkManager work that may post an air-quality notification and then refreshes the stored
 * reading. startWork reads the stored reading, waiting at most 5 seconds, and hands it to
 * ActionLambda. It then waits for any job started through showNotify, runs the view model's
 * refresh, and completes the returned future. The result is failure if that refresh was cancelled,
 * otherwise success. needReload decides whether a reading time is stale.
 */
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
import com.solrevia.airquality.widget.WeatherViewModel
import com.google.common.util.concurrent.ListenableFuture
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class AirQualityCollectionWorker(
        val appContext: Context,
        workerParams: WorkerParameters
) : ListenableWorker(appContext, workerParams) {

    val sharedPreferencesUtil: ForecastPrefs = ForecastPrefs(appContext)
    val airQualityDao: AirQualityDao = DataBase.getInstance(appContext).getTemperatureDao()

    // Format of the reading times checked by needReload
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * True for a null time, or when the reading is over one hour old and the TimeAQICatched stamp
     * is over ten minutes old. A reading from 90 minutes ago with a stamp from 5 minutes ago gives
     * false. An unparsable time is logged and gives false.
     */
    fun needReload(datetime: String?): Boolean {
        if (datetime == null) return true

        try {
            if (System.currentTimeMillis() - simpleDateFormat.parse(datetime).time > TimeUnit.HOURS.toMillis(1) && System.currentTimeMillis() - sharedPreferencesUtil.preferences.getLong("TimeAQICatched", 0L) > TimeUnit.MINUTES.toMillis(10)) {
                return true
            }
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }

        return false
    }

    override fun startWork(): ListenableFuture<Result> {
        val workerFuture = WorkerFuture()

        val model = WeatherViewModel(appContext.applicationContext as Application)
        AppCoroutineScope.launch {
            // The stored reading, as ariQuality gives it, decides the tip before the refresh
            // replaces it; ariQuality gives none for a reading fetched over an hour ago.
            withTimeoutOrNull(TimeUnit.SECONDS.toMillis(5)) { model.ariQuality.asFlow().first() }
                ?.let(ActionLambda(this@AirQualityCollectionWorker, 1))
            notifyJob?.join()

            val refresh = model.refreshCurrentWeather()
            refresh.join()
            // The future completes after the tip and the refresh, so WorkManager records the result.
            workerFuture.set(if (refresh.isCancelled) Result.failure() else Result.success())
        }
        return workerFuture
    }

    /**
     * Set by showNotify; startWork joins it before the refresh, so a notification launched in the
     * tip step finishes first.
     */
    private var notifyJob: Job? = null

    fun showNotify(data: AirQualityBean) {
        notifyJob = AppCoroutineScope.launch {
            AirQualityNotifier(data, this@AirQualityCollectionWorker)
        }
    }
}

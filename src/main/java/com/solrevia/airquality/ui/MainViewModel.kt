/*
 * Holds the main screen's air-quality state and its one-time setup calls. The current record and
 * the history come from Room DAO flows turned into LiveData, while forecast entries sit in a
 * Compose snapshot list. refreshCurrentWeather hands the view model itself to
 * loadAirQualityRoutine, which can reach the module-visible DAO, preferences, date format and API
 * client through it. Separate methods create the notification channel, subscribe a broadcast
 * receiver to activity transitions and schedule periodic background collection, and none of them
 * uses another's result.
 */
package com.solrevia.airquality.ui

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresPermission
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import api.WeatherApi
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.beans.DailyAll
import com.solrevia.airquality.receiver.TransitionBroadcastReceiver
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.worker.AirQualityCollectionWorker
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.zenvirex.baselib.baseui.BaseViewModel
import airquality.dao.AirQualityDao
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alerts.ForecastPrefs
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every context used here is the Application passed in, never an Activity, so nothing tied to a
 * single screen is kept alive.
 */
class MainViewModel(val localApplication: Application) : BaseViewModel(localApplication) {


    /**
     * Callers must hold coarse or fine location permission, though the annotation only drives lint
     * checks. The routine runs in viewModelScope, so it is cancelled when the view model is
     * cleared, and the returned Job lets a caller wait for or cancel a refresh.
     */
    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun refreshCurrentWeather(): Job {
        return viewModelScope.launch { loadAirQualityRoutine(this@MainViewModel) }
    }

    // The last 168 stored records, oldest first
    val airPollutionHistoryList: LiveData<List<AirQualityBean>>
        get() = airQualityDao.getAirQualityHistory(168).asLiveData()

    /**
     * Like the history getter, each access builds a new LiveData over a new DAO flow, so observers
     * should read the property once and keep the result. distinctUntilChanged drops a record equal
     * to the previous one, and catch ends the stream without emitting anything if the query fails.
     */
    val airQualityCurrent: LiveData<AirQualityBean>
        get() = airQualityDao.getLatestAirQuality()
            .distinctUntilChanged()
            .map { it }
            .catch { }
            .asLiveData()

    /**
     * Creating a channel again with the same id updates its name and description instead of adding
     * a second channel, so this can run on every start.
     */
    fun createNotificationChannel() {
        // NotificationChannel is only available on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getApplication<Application>().getString(R.string.channel_name)
            val descriptionText = getApplication<Application>().getString(R.string.channel_description)
            val channel = NotificationChannel(getApplication<Application>().getString(R.string.notification_channel_id), name, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager = getApplication<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun registerTransition() {

        val transitionIntent = Intent(getApplication<Application>(), TransitionBroadcastReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent.
        // From API 31 a mutability flag is required, and it must be mutable because Play services
        // adds the transition result to the intent.
        val pendingIntent = PendingIntent.getBroadcast(
            getApplication<Application>(), 0, transitionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
                    or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )

        getApplication<Application>().let {
            // Seven transitions are requested: entering and leaving walking, running and cycling,
            // plus entering still. Leaving still is not requested.
            val request = ActivityTransitionRequest(
                listOf(
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build(),
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build(),
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.RUNNING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build(),
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.RUNNING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build(),
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.ON_BICYCLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build(),
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.ON_BICYCLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build(),
                    ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.STILL)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build()
                )
            )
            // Transition events reach TransitionBroadcastReceiver through the PendingIntent, not
            // through these listeners.
            ActivityRecognition.getClient(it)
                .requestActivityTransitionUpdates(request, pendingIntent!!)
                .addOnSuccessListener {
                }.addOnFailureListener {
                }
        }
    }

    fun startWorker() {
        // Create a Constraints object that defines when the task should run
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // AirQualityCollectionWorker runs about every 45 minutes, and only while a network
        // connection is available. This is well above WorkManager's 15-minute minimum period.
        val collectionWorkRequest: PeriodicWorkRequest = PeriodicWorkRequestBuilder<AirQualityCollectionWorker>(45, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
        val workManager = WorkManager.getInstance(getApplication<Application>())
        // REPLACE cancels any work already scheduled under this name and enqueues this request, so
        // each call restarts the 45-minute cycle and at most one collection schedule exists.
        workManager.enqueueUniquePeriodicWork("AirQualityHistory", ExistingPeriodicWorkPolicy.REPLACE, collectionWorkRequest)
    }

    /**
     * This field is set at construction, after the getters above are declared. Those getters read
     * it only when they are accessed, so the order of declaration does not matter.
     */
    internal val airQualityDao: AirQualityDao = DataBase.getInstance(localApplication).temperatureDao

    /**
     * The pattern is a fixed 24-hour format with an English locale, so formatted timestamps do not
     * change with the device language.
     */
    internal val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    /**
     * This field is internal, like the DAO, the formatter and the API client, so code in the same
     * module can reach them through the view model instance that refreshCurrentWeather passes on.
     */
    internal val sharedPreferencesUtil: ForecastPrefs = ForecastPrefs(localApplication)

    internal val aqiApi: WeatherApi = getApi(WeatherApi::class.java, WeatherApi.BASE_URL, false)

    /**
     * Unlike the LiveData getters, this is one list held for the view model's whole life.
     * Composables that read it recompose whenever entries are added, removed or replaced, and it
     * starts empty.
     */
    val airPollutionForecastList: SnapshotStateList<DailyAll> =
        mutableStateListOf<DailyAll>()
}

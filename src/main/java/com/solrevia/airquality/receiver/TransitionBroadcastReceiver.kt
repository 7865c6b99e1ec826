package com.solrevia.airquality.receiver

import app.alerts.ForecastPrefs
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.solrevia.airquality.beans.TransitionBean
import com.solrevia.airquality.room.DataBaseProvider
import com.google.android.gms.location.ActivityTransitionResult
import airquality.dao.AirQualityDao
import airquality.dao.TransitionDao
import app.filter.AppCoroutineScope
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tasks.TransitionEventsTask

class TransitionBroadcastReceiver : BroadcastReceiver() {
    lateinit var transitionDao: TransitionDao
    lateinit var airQualityDao: AirQualityDao
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onReceive(context: Context, intent: Intent?) {
        Log.i("zrk", "activity receive")
        if (intent==null)return

        if(ActivityTransitionResult.hasResult(intent)){
            val result: ActivityTransitionResult ?
                    = ActivityTransitionResult.extractResult(intent)
            if (result!=null) {
                // The DAOs and prefs are looked up for each broadcast; checkAirQuality reads them.
                transitionDao= DataBaseProvider.getInstance(context).transitionDao
                airQualityDao= DataBaseProvider.getInstance(context).temperatureDao
                sharedPreferencesUtil= ForecastPrefs(context)
                // Checks and inserts run off the main thread; the broadcast stays alive until they end.
                val pending = goAsync()
                AppCoroutineScope.launch(Dispatchers.IO) {
                    // The bad-air check runs before this batch is stored, so the last transition
                    // time it reads is that of an earlier broadcast. A failing check stores the events all the same.
                    runCatching { TransitionEventsTask(this@TransitionBroadcastReceiver, result.transitionEvents, context).invoke(this) }
                    // store each received transition event unless it repeats the latest stored one
                    result.transitionEvents.forEach {
                        val latest = transitionDao.getLatest()
                        // time is when the event was received here, not the event's own timestamp.
                        if (latest == null || latest.activity != it.activityType || latest.transition != it.transitionType)
                            transitionDao.insert(TransitionBean(0, System.currentTimeMillis(), it.activityType, it.transitionType))
                    }
                    pending?.finish()
                }
            }
        }
    }


    lateinit var sharedPreferencesUtil: ForecastPrefs
}

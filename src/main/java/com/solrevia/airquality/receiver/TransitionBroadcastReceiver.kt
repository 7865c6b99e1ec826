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
import java.text.SimpleDateFormat
import java.util.concurrent.Executors

class TransitionBroadcastReceiver : BroadcastReceiver() {
    private var transitionDao: TransitionDao?=null
    private  var temperatureDao: AirQualityDao?=null
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onReceive(context: Context, intent: Intent?) {
        Log.i("zrk", "activity receive")
        if (intent==null)return

        if(ActivityTransitionResult.hasResult(intent)){
            val result: ActivityTransitionResult ?
                    = ActivityTransitionResult.extractResult(intent)
            if (result!=null) {
                // The DAOs and prefs are looked up on first use and kept for later broadcasts to
                // this instance.
                if (transitionDao==null) transitionDao= DataBaseProvider.getInstance(context).transitionDao
                if (temperatureDao==null) temperatureDao= DataBaseProvider.getInstance(context).temperatureDao
                if (prefsHelper==null)prefsHelper= ForecastPrefs(context)
                // Inserts run on a background thread because onReceive runs on the main thread.
                // Each broadcast gets its own executor.
                Executors.newSingleThreadExecutor().execute {
                    // store every received transition event
                    result.transitionEvents.forEach {
                        // time is when the event was received here, not the event's own timestamp.
                        transitionDao!!.insert(TransitionBean(0, System.currentTimeMillis(), it.activityType, it.transitionType))
                    }
                }
            }
        }
    }


    private var prefsHelper: ForecastPrefs?=null
}

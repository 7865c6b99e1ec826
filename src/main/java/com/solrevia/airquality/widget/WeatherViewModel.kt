/*
 * Supplies the air-quality reading and the refresh action used by the widget and the background
 * worker. ariQuality wraps the DAO's observed reading, with repeats dropped, in CollectingFlow and
 * exposes it as LiveData. Every access builds a new LiveData, so a caller that reads it twice gets
 * two separate streams. refreshCurrentWeather starts refreshAirQuality in viewModelScope and
 * returns its Job so callers can join it.
 */
package com.solrevia.airquality.widget

import airquality.dao.AirQualityDao
import android.app.Application
import androidx.annotation.RequiresPermission
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.alerts.ForecastPrefs
import app.refresh.refreshAirQuality
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.room.DataBase
import com.solrevia.airquality.ui.CollectingFlow
import com.zenvirex.baselib.baseui.BaseViewModel
import api.WeatherApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class WeatherViewModel(val localApplication: Application) : BaseViewModel(localApplication) {

    val airQualityDao: AirQualityDao = DataBase.getInstance(localApplication).getTemperatureDao()

    val ariQuality: LiveData<AirQualityBean>
        get() = CollectingFlow(airQualityDao.observeAirQuality().distinctUntilChanged(), this, 1).asLiveData() as LiveData<AirQualityBean>

    // Initializing SimpleDateFormat and API for server response
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    val api: WeatherApi = getApi(WeatherApi::class.java, WeatherApi.BASE_URL, false)
    val sharedPreferencesUtil: ForecastPrefs = ForecastPrefs(localApplication)

    /**
     * Lint checks that callers hold either location permission before calling.
     */
    @RequiresPermission(anyOf = ["android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"])
    fun refreshCurrentWeather(): Job {
        return viewModelScope.launch {
            refreshAirQuality(this@WeatherViewModel)
        }
    }
}

/*
 * Refreshes the view model's air-quality data. It first fills the forecast list from JSON cached
 * in preferences. Then, holding the shared AppDefaults lock, it checks the newest database row to
 * decide whether to fetch. A fetch needs a location, calls the API, stores the result and replaces
 * the list.
 */
package com.solrevia.airquality.ui

import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.room.CoroutinesRoom
import airquality.dao.AirQualityDaoImpl
import airquality.dao.DaoCallable
import app.alerts.AppDefaults
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.Forecast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import location.LocationFetcher
import java.util.concurrent.TimeUnit

internal suspend fun loadAirQualityRoutine(model: MainViewModel) {
	val localDataSource = model.airQualityDao as AirQualityDaoImpl
	val forecastJson = model.sharedPreferencesUtil.preferences.getString("Forecast", null)
	val forecast = forecastJson?.let { json ->
		Gson().fromJson(json, TypeToken.get(Forecast::class.java))
	}
	// A missing "Forecast" preference leaves the list as it is.
	forecast?.let {
		model.airPollutionForecastList.clear()
		model.airPollutionForecastList.addAll(forecast.toDailyAll())
	}

	// shared lock, held until the load is done
	AppDefaults.defaults.lock()
	try {
		val result = localDataSource.getLatest()
		// Since && binds tighter than ||, a fetch happens when there is no row, or when the row is
		// over an hour old and the last fetch was over ten minutes ago. Example: a row from 90
		// minutes ago with a fetch 5 minutes ago is not refreshed. A missing or unparseable time
		// counts as 0, so that row looks stale.
		if (result == null
			|| System.currentTimeMillis() - (result.time?.s?.let { model.simpleDateFormat.parse(it )?.time } ?: 0L) > TimeUnit.HOURS.toMillis(
				1
			)
			&& (System.currentTimeMillis() - model.sharedPreferencesUtil.preferences.getLong("TimeAQICatched", 0) > TimeUnit.MINUTES.toMillis(
				10
			))
		) {
			val locationManager = model.localApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager
			val location = LocationFetcher(locationManager).getLocation()

			// This return still runs the finally block, which unlocks.
			if (location == null) {
				val locationError = model.getApplication<Application>().getString(R.string.msg_location_failed)
				model.toastLiveData.value = locationError
				return
			}
			val newResult = model.runApi(true, false, false, false, AirQualityRequestLambda(model, location))
			val data = newResult?.data
			if (data != null) {
				//catch time
				model.sharedPreferencesUtil.preferences.edit().putLong("TimeAQICatched", System.currentTimeMillis()).apply()
				// The true argument runs the write inside a Room transaction.
				CoroutinesRoom.execute(localDataSource.database, true, DaoCallable(0, localDataSource, arrayOf(data)))
				val forecast = data.forecast
				if (forecast != null) {
					model.airPollutionForecastList.clear()
					model.airPollutionForecastList.addAll(forecast.toDailyAll())
					model.sharedPreferencesUtil.saveForecast(forecast)
				}
			}
		}
	} finally {
		AppDefaults.defaults.unlock()
	}
}

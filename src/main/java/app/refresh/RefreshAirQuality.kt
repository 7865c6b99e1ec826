package app.refresh

import android.content.Context
import android.location.LocationManager
import androidx.core.content.edit
import app.alerts.AppDefaults
import com.solrevia.airquality.widget.WeatherViewModel
import kotlinx.coroutines.sync.withLock
import location.LocationFetcher
import java.util.concurrent.TimeUnit

suspend fun refreshAirQuality(model: WeatherViewModel) {
	// Holding the mutex stops two concurrent refreshes from both fetching and inserting.
	AppDefaults.defaults.withLock {
		val cached = model.airQualityDao.getLatest()
		if (cached != null) {
			// A cached reading with no time counts as old.
			val date = cached.time?.s?.let { model.simpleDateFormat.parse(it)!!.time } ?: 0L
			val now = System.currentTimeMillis()
			// Skip when the cached data is at most an hour old or the last request was at most ten minutes ago
			if (now - date <= TimeUnit.HOURS.toMillis(1)
				|| now - model.sharedPreferencesUtil.preferences.getLong("TimeAQICatched", 0) <= TimeUnit.MINUTES.toMillis(
					10
				)
			) return
		}

		// Returning here records no attempt, so the next call tries again.
		val loc = LocationFetcher(model.localApplication.getSystemService(Context.LOCATION_SERVICE) as LocationManager).getLocation()
			?: return
		val air = model.runApi { fetchAirQuality(model, loc) } ?: return
		val data = air.data ?: return
		// The timestamp is saved only after valid data arrives, so a failed request never starts
		// the ten-minute wait.
		model.sharedPreferencesUtil.preferences.edit { putLong("TimeAQICatched", System.currentTimeMillis()) }
		model.airQualityDao.insert(data)
		data.forecast?.let { model.sharedPreferencesUtil.saveForecast(it) }
	}
}

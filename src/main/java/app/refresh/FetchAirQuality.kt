/*
 * Suspends while the model's API fetches the air-quality result for a location's latitude and
 * longitude.
 */
package app.refresh

import android.location.Location
import com.solrevia.airquality.beans.AirQualityResult
import com.solrevia.airquality.widget.WeatherViewModel

suspend fun fetchAirQuality(model: WeatherViewModel, loc: Location): AirQualityResult {
	return model.api.getAirQuality(
		loc.latitude,
		loc.longitude,
		"YOUR_API_TOKEN"
	)
}

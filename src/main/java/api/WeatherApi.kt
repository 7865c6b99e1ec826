/*
 * A Retrofit interface for the air-quality service. getAirQuality puts lat and lng into the path,
 * adds the token as a query parameter, and suspends until the parsed AirQualityResult arrives.
 */
package api

import com.solrevia.airquality.beans.AirQualityResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The air-quality service's geo feed: the reading of the station nearest to the given point. */
interface WeatherApi {
    /**
     * With lat 1.5 and lng 2.0 the path is feed/geo:1.5;2.0/, resolved relative to BASE_URL.
     */
    @GET("feed/geo:{lat};{lng}/")
    suspend fun getAirQuality(
        @Path("lat") lat: Double,
        @Path("lng") lng: Double,
        @Query("token") token: String,
    ): AirQualityResult

    companion object {
        /** The service's base URL: the system property airquality.baseUrl, else the public service. */
        val BASE_URL: String
            get() = System.getProperty("airquality.baseUrl") ?: "https://api.waqi.info/"
    }
}

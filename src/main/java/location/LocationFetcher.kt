/*
 * Picks the freshest cached location from the GPS and network providers without asking for new
 * updates.
 */
package location

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager

/** One location fix for the air-quality lookup. */
class LocationFetcher(private val locationManager: LocationManager) {
    /**
     * The newest last-known fix of the GPS and network providers; null without location
     * permission or when neither provider has a fix.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLocation(): Location? = try {
        // Only providers the manager lists are queried, and the fix with the newest time wins. For
        // example, GPS at 1000 and network at 2000 gives the network fix; an empty list gives
        // null.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.allProviders.contains(it) }
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    } catch (e: SecurityException) {
        null
    }
}

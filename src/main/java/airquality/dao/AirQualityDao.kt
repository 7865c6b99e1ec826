/*
 * The contract that AirQualityDaoImpl fulfils with Room queries. It offers live Flows of the
 * newest reading and of recent history, one-shot suspend reads, a last-good-air lookup and
 * inserts.
 */
package airquality.dao

import com.solrevia.airquality.beans.AirQualityBean
import kotlinx.coroutines.flow.Flow

/**
 * Readings stored in the AirQualityBean table. The latest reading is offered under the names its
 * callers use; the non-null Flows skip the empty table.
 */
interface AirQualityDao {
    fun observeAirQuality(): Flow<AirQualityBean>

    fun getLatestAirQuality(): Flow<AirQualityBean>

    fun getAirQuality(): Flow<AirQualityBean?>

    fun getAll(): Flow<AirQualityBean?>

    /** The last [count] readings, oldest first. */
    fun getAirQualityHistory(count: Int): Flow<List<AirQualityBean>>

    /**
     * A one-shot read that returns null while the table is empty.
     */
    suspend fun getLatest(): AirQualityBean?

    suspend fun latestAirQuality(): AirQualityBean?

    /** The time of the newest good-air reading (AQI below 50) whose time is not like [day]. */
    suspend fun getLastTimesByAqiNotLike(day: String): String?

    suspend fun insert(vararg beans: AirQualityBean)
}

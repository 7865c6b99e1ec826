/*
 * A hand-written Room DAO. Each query is acquired as a RoomSQLiteQuery and wrapped in an
 * AirQualityQuery with a kind number; the casts show that kinds 0 and 3 yield one bean, 1 a list
 * and 2 a time string. The result is then either observed as a Flow on the AirQualityBean table or
 * run once as a suspend call. Inserts go through DaoCallable in a write transaction. Every
 * lateinit field must be set before any call is made.
 */
package airquality.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.http.CalendarItemStyle
import com.solrevia.airquality.beans.AirQualityBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Runs the AirQualityBean queries through AirQualityQuery. DataBase_Impl sets the fields before
 * handing the DAO out.
 */
@Suppress("UNCHECKED_CAST")
class AirQualityDaoImpl : AirQualityDao {
    lateinit var database: RoomDatabase
    // The List<Double> converter for the citygeo column
    lateinit var style: CalendarItemStyle
    lateinit var insertAdapter: EntityInsertAdapter
    lateinit var deleteAdapter: EntityDeleteAdapter

    /**
     * Latest means the highest value in the times column. The query returns at most one row, and
     * none when the table is empty.
     */
    private val latestSql = "SELECT * FROM AirQualityBean ORDER BY times DESC LIMIT 1"

    /**
     * The Flow re-runs the query whenever the AirQualityBean table changes. The false argument
     * means the read runs outside a transaction. Each call acquires a fresh query.
     */
    private fun latestFlow(): Flow<AirQualityBean?> = CoroutinesRoom.createFlow(
        database, false, arrayOf("AirQualityBean"), AirQualityQuery(this, RoomSQLiteQuery.acquire(latestSql, 0), 0)
    ) as Flow<AirQualityBean?>

    override fun observeAirQuality(): Flow<AirQualityBean> = latestFlow().filterNotNull()

    override fun getLatestAirQuality(): Flow<AirQualityBean> = latestFlow().filterNotNull()

    override fun getAirQuality(): Flow<AirQualityBean?> = latestFlow()

    override fun getAll(): Flow<AirQualityBean?> = latestFlow()

    override fun getAirQualityHistory(count: Int): Flow<List<AirQualityBean>> {
        // The inner query takes the newest count rows and the outer query flips them to ascending
        // order. For example, count 3 over rows t1 to t5 gives t3, t4, t5.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM (SELECT * FROM AirQualityBean ORDER BY times DESC LIMIT ?) ORDER BY times ASC", 1
        )
        // Bound as a long. In SQLite a negative LIMIT sets no upper bound, so every row is
        // returned.
        query.bindLong(1, count.toLong())
        return CoroutinesRoom.createFlow(database, false, arrayOf("AirQualityBean"), AirQualityQuery(this, query, 1))
            as Flow<List<AirQualityBean>>
    }

    /**
     * The null argument is the cancellation signal. This is a single read outside a transaction,
     * with kind 3 for one bean.
     */
    override suspend fun getLatest(): AirQualityBean? =
        CoroutinesRoom.execute(database, false, null, AirQualityQuery(this, RoomSQLiteQuery.acquire(latestSql, 0), 3))
            as AirQualityBean?

    override suspend fun latestAirQuality(): AirQualityBean? = getLatest()

    /**
     * day is used as the LIKE pattern itself, so the caller's % and _ wildcards decide what is
     * excluded; a pattern ending in % excludes every time that starts with its prefix. Returns
     * null when no row matches.
     */
    override suspend fun getLastTimesByAqiNotLike(day: String): String? {
        val query = RoomSQLiteQuery.acquire(
            "SELECT times FROM AirQualityBean WHERE aqi < 50 AND times NOT LIKE ? ORDER BY times DESC LIMIT 1", 1
        )
        query.bindString(1, day)
        return CoroutinesRoom.execute(database, false, null, AirQualityQuery(this, query, 2)) as String?
    }

    override suspend fun insert(vararg beans: AirQualityBean) {
        // true marks this as a transactional write; kind 0 makes DaoCallable insert the beans.
        CoroutinesRoom.execute(database, true, DaoCallable(0, this, beans))
    }
}

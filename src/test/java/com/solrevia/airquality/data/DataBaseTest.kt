/*
 * Checks the Room database returned by DataBase.getInstance in two ways. A fresh file must open at
 * version 4, with the air-quality and transition DAOs answering their queries. A hand-built
 * version-3 file must be migrated with its rows carried over. Before each test the private static
 * sInstance is cleared by reflection, so getInstance opens the file anew instead of handing back
 * the database from an earlier test. The migration test writes the old schema with plain
 * SQLiteDatabase and only then calls getInstance, which runs the migration on that open.
 */
package com.solrevia.airquality.data

import android.database.sqlite.SQLiteDatabase
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.beans.CityBean
import com.solrevia.airquality.beans.TimeBean
import com.solrevia.airquality.beans.TransitionBean
import com.solrevia.airquality.room.DataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The version-4 database, its queries, and the migration of a version-3 file. */
@RunWith(RobolectricTestRunner::class)
class DataBaseTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetSingleton() {
        // Nulling the static field makes the next getInstance build a new instance. Without it the
        // migration test would reuse an already open database and never read the version-3 file.
        DataBase::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Only the AQI, time string and time value change between readings; the city with its geo list
     * stays fixed.
     */
    private fun reading(aqi: Int, s: String, v: Long) =
        AirQualityBean(aqi = aqi, city = CityBean("Station", null, listOf(31.2, 121.4)), time = TimeBean(s, "+08:00", v))

    @Test
    fun opensAtVersion4AndAnswersTheQueries() = runBlocking {
        val db = DataBase.getInstance(app)
        val dao = db.airQualityDao()
        // The readings are inserted out of time order, so the ordered results below come from the
        // data, not from insertion order.
        dao.insert(reading(120, "2024-03-02 09:00:00", 2), reading(40, "2024-03-01 09:00:00", 1), reading(80, "2024-03-03 09:00:00", 3))
        // The same time value replaces the stored reading rather than adding one.
        dao.insert(reading(85, "2024-03-03 09:00:00", 3))

        assertEquals(4, db.openHelper.readableDatabase.version)
        // After the replacement, the newest reading carries AQI 85.
        assertEquals(85, dao.getLatest()!!.aqi)
        assertEquals(listOf(31.2, 121.4), dao.getLatestAirQuality().first().city!!.geo)
        // With argument 2 only the two newest readings come back, in ascending time order, and
        // with 168 all three do.
        assertEquals(listOf(120, 85), dao.getAirQualityHistory(2).first().map { it.aqi })
        assertEquals(3, dao.getAirQualityHistory(168).first().size)
        assertEquals("2024-03-01 09:00:00", dao.getLastTimesByAqiNotLike("2024-03-03%"))
        // A pattern that matches the earliest reading's day leaves the query with no answer, so it
        // returns null.
        assertNull(dao.getLastTimesByAqiNotLike("2024-03-01%"))

        val transitions = db.transitionDao
        // An empty transition table answers 0, not null.
        assertEquals(0L, transitions.lastTransitionTime())
        withContext(Dispatchers.IO) {
            transitions.insert(TransitionBean(0, 1000, 7, 0), TransitionBean(0, 2000, 8, 1))
        }
        assertEquals(2000L, transitions.lastTransitionTime())
        assertEquals(8, withContext(Dispatchers.IO) { transitions.getLatest() }!!.activity)
    }

    @Test
    fun migratesAVersion3File() = runBlocking {
        // The file is created where getInstance looks for it: the database path named after the
        // package, with its directory made first.
        val file = app.getDatabasePath(app.packageName).apply { parentFile!!.mkdirs() }
        // The version-3 current-reading table keeps the city, each pollutant value and the time in
        // separate flat columns.
        val columns = "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, aqi INTEGER NOT NULL, idx INTEGER NOT NULL, " +
            "dominentpol TEXT, cityname TEXT, cityurl TEXT, citygeo TEXT, iaqicov REAL, iaqidv REAL, iaqihv REAL, " +
            "iaqino2v REAL, iaqio3v REAL, iaqipv REAL, iaqipm10v REAL, iaqipm25v REAL, iaqiso2v REAL, iaqitv REAL, " +
            "iaqiwv REAL, iaqiwdv REAL, times TEXT, timetz TEXT, timev INTEGER"
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE AirQualityCurrentBean ($columns)")
            execSQL("CREATE TABLE AttributionsBean (id INTEGER PRIMARY KEY NOT NULL, user_id INTEGER NOT NULL, url TEXT, name TEXT)")
            execSQL("create table TransitionBean(id INTEGER not null primary key,time INTEGER not null,activity INTEGER not null,transition INTEGER not null)")
            // One old reading with its city, geo text, PM2.5 and time columns filled. The
            // assertions below find these regrouped into city, iaqi and time objects.
            execSQL("INSERT INTO AirQualityCurrentBean (aqi, idx, cityname, citygeo, iaqipm25v, times, timev) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(64, 7, "Old Station", "[1.5,2.5]", 64.0, "2023-12-31 08:00:00", 99))
            execSQL("INSERT INTO TransitionBean (time, activity, transition) VALUES (5000, 1, 0)")
            // The user version of 3 is what makes Room run its migration to 4 on the next open.
            version = 3
            close()
        }

        val db = DataBase.getInstance(app)
        // This first getInstance call is the open that migrates the file.
        val moved = db.airQualityDao().getLatest()!!
        assertEquals(4, db.openHelper.readableDatabase.version)
        assertEquals(listOf(64, 7), listOf(moved.aqi, moved.idx))
        // The geo text becomes a list of doubles, and the absent URL stays null.
        assertEquals(CityBean("Old Station", null, listOf(1.5, 2.5)), moved.city)
        assertEquals(64f, moved.iaqi!!.pm25!!.v)
        // The transition row written under version 3 is still there after the migration.
        assertEquals(5000L, db.transitionDao.lastTransitionTime())
    }
}

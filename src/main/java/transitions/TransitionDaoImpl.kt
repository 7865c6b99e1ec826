/*
 * Runs the TransitionBean table's queries by hand on a Room database. Inserts go through the
 * insertion adapter inside a transaction. Reads use pooled RoomSQLiteQuery statements, released
 * after each query. getLatest blocks its caller, while lastTransitionTime runs through
 * CoroutinesRoom.
 */
package transitions

import airquality.dao.EntityDeleteAdapter
import airquality.dao.EntityInsertAdapter
import airquality.dao.TransitionDao
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.solrevia.airquality.beans.TransitionBean

/** The TransitionBean queries, run on the given database. */
class TransitionDaoImpl(@JvmField val database: RoomDatabase) : TransitionDao {
    @JvmField val insertionAdapter = EntityInsertAdapter(this, database, 1)
    @JvmField val deleteAdapter = EntityDeleteAdapter(this, database, 1)

    override fun insert(vararg beans: TransitionBean) {
        database.assertNotSuspendingTransaction()
        // The transaction makes all the given beans a single write.
        database.runInTransaction { insertionAdapter.insert(beans) }
    }

    override fun getLatest(): TransitionBean? {
        val statement = RoomSQLiteQuery.acquire("select * from TransitionBean order by time desc limit 1", 0)
        database.assertNotSuspendingTransaction()
        try {
            // use closes the cursor. No rows gives null; otherwise the first row is the newest by
            // time.
            query(database, statement, false, null).use {
                return if (it.moveToFirst()) TransitionBean(
                    it.getLong(it.getColumnIndexOrThrow("id")), it.getLong(it.getColumnIndexOrThrow("time")),
                    it.getInt(it.getColumnIndexOrThrow("activity")), it.getInt(it.getColumnIndexOrThrow("transition"))
                ) else null
            }
        } finally {
            // Releasing returns the statement to Room's pool even when the query throws.
            statement.release()
        }
    }

    override suspend fun lastTransitionTime(): Long {
        val statement = RoomSQLiteQuery.acquire("SELECT time FROM TransitionBean ORDER BY time DESC LIMIT 1", 0)
        return CoroutinesRoom.execute(database, false, null) {
            try {
                // Only the time column is selected, hence index 0. Rows with times 100 and 300
                // give 300, and an empty table gives 0.
                query(database, statement, false, null).use { if (it.moveToFirst()) it.getLong(0) else 0L }
            } finally {
                statement.release()
            }
        }
    }
}

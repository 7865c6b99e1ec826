/*
 * A Callable that Room runs to write rows through AirQualityDaoImpl's adapters. runInTransaction
 * makes a multi-row batch apply all together or not at all.
 */
package airquality.dao

import java.util.concurrent.Callable

/** Kind 0 inserts [items] through the DAO's insert adapter in one transaction, any other kind deletes them. */
class DaoCallable(private val kind: Int, private val dao: AirQualityDaoImpl, private val items: Array<*>) : Callable<Unit> {
    override fun call() {
        dao.database.runInTransaction {
            if (kind == 0) dao.insertAdapter.insert(items) else dao.deleteAdapter.handleMultiple(items)
        }
    }
}

/*
 * The contract for storing activity transitions and reading back the newest one or its time.
 * insert and getLatest block the calling thread, while lastTransitionTime suspends.
 */
package airquality.dao

import com.solrevia.airquality.beans.TransitionBean

/** Activity transitions stored in the TransitionBean table. */
interface TransitionDao {
    fun insert(vararg beans: TransitionBean)

    fun getLatest(): TransitionBean?

    /** The time of the newest transition, 0 when none is stored. */
    suspend fun lastTransitionTime(): Long
}

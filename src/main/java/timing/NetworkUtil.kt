/*
 * Tests whether the current local time of day falls inside a daily window given in hours and
 * minutes.
 */
package timing

import java.util.Calendar

object NetworkUtil {
    /**
     * True when the time of day now lies within [start, end] (each {hour, minute}); a period whose
     * end is before its start runs past midnight. Equal start and end mean no period is set: true.
     */
    @JvmStatic
    fun sameRange(start: IntArray, end: IntArray): Boolean {
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
        val from = start[0] * 60 + start[1]
        val to = end[0] * 60 + end[1]
        // Times are in minutes since midnight. Start {22,0} and end {6,0} give 1320 and 360, so
        // 23:30 (1410) is inside and 12:00 (720) is outside; both ends count as inside.
        return when {
            from == to -> true
            from < to -> now in from..to
            else -> now >= from || now <= to
        }
    }
}

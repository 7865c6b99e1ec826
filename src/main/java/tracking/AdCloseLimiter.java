/*
 * Counts how often each ad unit was closed today, keeping the count per unit in private
 * SharedPreferences. The count resets by comparing dates, not by being cleared.
 */
package tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

/**
 * The ad limiter: counts the closes of each ad unit per day in SharedPreferences. A unit closed
 * LIMIT times today is limited until the next day.
 */
public final class AdCloseLimiter {
    public static final int LIMIT = 3;
    // A limiter that forwards its records to a parent under parentKey (DismissTask kind 1).
    public AdCloseLimiter parent;
    public String parentKey;
    private final SharedPreferences prefs;

    public AdCloseLimiter(Context context) {
        this.prefs = context.getSharedPreferences("ad_limit", Context.MODE_PRIVATE);
    }

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }

    private int closesToday(String unitId) {
        // A count stored under another day reads as 0, so the first record on a new day writes 1.
        return today().equals(prefs.getString(unitId + "_day", null)) ? prefs.getInt(unitId + "_count", 0) : 0;
    }

    public boolean isLimited(String unitId) {
        return closesToday(unitId) >= LIMIT;
    }

    public void record(String unitId) {
        // Reads, then writes: three records today make the count 3 and isLimited true. apply
        // updates memory at once and writes to disk in the background.
        prefs.edit().putString(unitId + "_day", today()).putInt(unitId + "_count", closesToday(unitId) + 1).apply();
    }
}

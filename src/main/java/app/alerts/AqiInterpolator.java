/*
 * Converts pollutant readings to an AQI number, and AQI numbers to display colors. Each pollutant
 * table lists ascending breakpoints that pair index by index with aqiBreaks. interpolate finds the
 * segment that holds the value and scales it linearly onto the matching AQI segment. getAqiColor
 * picks a color resource from fixed AQI thresholds and resolves it through the context. The int
 * overload widens to float and reuses the float version.
 */
package app.alerts;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.solrevia.airquality.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AqiInterpolator {
    /**
     * Every table has eight entries, the same count as aqiBreaks. interpolate relies on this when
     * it reads aqiBreaks at the same index as the pollutant table.
     */
    public static final List ozoneBreaks = CollectionsKt.listOf(new Integer[]{0, 100, 250, 328, 408, 808, 1008, 1208});
    public static final List coBreaks = CollectionsKt.listOf(new Integer[]{0, 5038, 10763, 14198, 17633, 34350, 46258, 57708});
    public static final List no2Breaks = CollectionsKt.listOf(new Integer[]{0, 99, 188, 676, 1220, 2350, 3100, 3850});
    public static final List so2Breaks = CollectionsKt.listOf(new Integer[]{0, 91, 196, 484, 793, 1582, 2106, 2630});
    public static final List pm10Breaks = CollectionsKt.listOf(new Integer[]{0, 54, 154, 254, 354, 424, 504, 600});
    public static final List pm25Breaks = CollectionsKt.listOf(new Integer[]{0, 12, 35, 55, 150, 250, 350, 500});
    public static final List aqiBreaks = CollectionsKt.listOf(new Integer[]{0, 50, 100, 150, 200, 300, 400, 500});

    // Maps a value onto the AQI scale by linear interpolation between the matching breakpoints.
    public static int interpolate(Double value, List listLA) {
        int aqiLow;
        int aqiHigh;
        int breakLow;
        int breakHigh;
        Intrinsics.checkNotNullParameter(value, "<this>");
        Intrinsics.checkNotNullParameter(listLA, "listLA");
        // listLA needs at least two entries and no more than aqiBreaks, or the index lookups
        // throw. Example with pm25Breaks and value 12.7: intValue gives 12, which matches [12,
        // 35), so the result is 50 + 0 = 50.
        int size = listLA.size();
        int i = 0;
        while (true) {
            if (i >= size - 1) {
                // No segment matched: extrapolate from the last segment.
                breakLow = ((Number) listLA.get(listLA.size() - 2)).intValue();
                breakHigh = ((Number) CollectionsKt.last(listLA)).intValue();
                aqiLow = ((Number) aqiBreaks.get(aqiBreaks.size() - 2)).intValue();
                aqiHigh = ((Number) CollectionsKt.last(aqiBreaks)).intValue();
                break;
            }
            int next = i + 1;
            // Segments are half-open [low, high), and the fractional part of value is dropped before
            // comparing.
            if (((Number) listLA.get(i)).intValue() <= value.intValue() && value.intValue() < ((Number) listLA.get(next)).intValue()) {
                breakLow = ((Number) listLA.get(i)).intValue();
                breakHigh = ((Number) listLA.get(next)).intValue();
                aqiLow = ((Number) aqiBreaks.get(i)).intValue();
                aqiHigh = ((Number) aqiBreaks.get(next)).intValue();
                break;
            }
            i = next;
        }
        // Example with ozoneBreaks and value = 300: the segment is [250, 328), which maps to [100,
        // 150], so 100 + (50 * 50) / 78 = 132 after integer truncation.
        return aqiLow + ((value.intValue() - breakLow) * (aqiHigh - aqiLow)) / (breakHigh - breakLow);
    }

    public static int getAqiColor(Context context, float aqi) {
        int colorRes;
        Intrinsics.checkNotNullParameter(context, "context");
        // Each threshold is an exclusive upper bound. Exactly 50 is moderate and exactly 200 is
        // very unhealthy. Anything from 300 up is hazardous, and negative values fall into good.
        if (aqi < 50.0f) {
            colorRes = R.color.aqi_good;
        } else {
            if (aqi < 100.0f) {
                colorRes = R.color.aqi_moderate;
            } else if (aqi < 150.0f) {
                colorRes = R.color.aqi_unhealthy_sensitive;
            } else if (aqi < 200.0f) {
                colorRes = R.color.aqi_unhealthy;
            } else {
                colorRes = aqi < 300.0f ? R.color.aqi_very_unhealthy : R.color.aqi_hazardous;
            }
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /** For Kotlin callers holding an Int AQI. */
    public static int getAqiColor(Context context, int aqi) {
        return getAqiColor(context, (float) aqi);
    }
}

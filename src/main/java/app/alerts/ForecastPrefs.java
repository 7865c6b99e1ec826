/*
 * Stores alert settings and the latest forecast in the preferences store inherited from
 * PreferencesHolder. Period start and end times are kept as separate hour and minute ints. Their
 * keys are built from a mode prefix, a period name and a suffix, so the save and get methods must
 * all build keys the same way through selectKeyPrefix. saveForecast stores the forecast as JSON
 * together with a save timestamp.
 */
package app.alerts;

import android.content.Context;
import android.util.Log;

import com.solrevia.airquality.beans.Forecast;

import app.permission.PreferencesHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastPrefs extends PreferencesHolder {
    public final String badExerciseKeyPrefix;
    public final String goodAirKeyPrefix;
    public final String goodAirNotifyTimeKey;
    public final String hourSuffix;
    public final String keyPeriodEnd;
    public final String keyPeriodStart;
    public final String minuteSuffix;
    public final String needShowPrivacyKey;
    public final String showActivityKey;
    public final String showBackLocationKey;
    public final String showNormalLocationKey;
    public final String timeSuffix;

    public ForecastPrefs(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.timeSuffix = "_TIME";
        this.keyPeriodStart = "KeyPeriodStartTime";
        this.keyPeriodEnd = "KeyPeriodEndTime";
        this.hourSuffix = "_H";
        this.minuteSuffix = "_M";
        // The prefixes select between the two alert modes. For example, the good-air start hour is
        // stored under KeyGoodAir_KeyPeriodStartTime_H.
        this.badExerciseKeyPrefix = "KeyBadExercese_";
        this.goodAirKeyPrefix = "KeyGoodAir_";
        this.goodAirNotifyTimeKey = "KeyGoodAirNotifyTime";
        this.needShowPrivacyKey = "KeyNeedShowPrivacy";
        this.showNormalLocationKey = "KeyShowNormalLocation";
        this.showBackLocationKey = "KeyShowBackLocation";
        this.showActivityKey = "KeyShowActivity";
    }

    // Returns {hour, minute}
    public final int[] getPeriodEnd(boolean isBadWeather) {
        // Unset keys read as 0, so a period that was never saved comes back as {0, 0}.
        return new int[]{this.preferences.getInt(selectKeyPrefix(isBadWeather) + this.keyPeriodEnd + this.hourSuffix, 0), this.preferences.getInt(selectKeyPrefix(isBadWeather) + this.keyPeriodEnd + this.minuteSuffix, 0)};
    }

    // Returns {hour, minute}
    public final int[] getPeriodStart(boolean isBadWeather) {
        return new int[]{this.preferences.getInt(selectKeyPrefix(isBadWeather) + this.keyPeriodStart + this.hourSuffix, 0), this.preferences.getInt(selectKeyPrefix(isBadWeather) + this.keyPeriodStart + this.minuteSuffix, 0)};
    }

    /** Saves {hour, minute} under the keys getPeriodStart reads. */
    public final void savePeriodStart(boolean isBadWeather, int hour, int minute) {
        String key = selectKeyPrefix(isBadWeather) + this.keyPeriodStart;
        // Both ints go into one editor and one apply, so the hour and minute are written together.
        this.preferences.edit().putInt(key + this.hourSuffix, hour).putInt(key + this.minuteSuffix, minute).apply();
    }

    /** Saves {hour, minute} under the keys getPeriodEnd reads. */
    public final void savePeriodEnd(boolean isBadWeather, int hour, int minute) {
        String key = selectKeyPrefix(isBadWeather) + this.keyPeriodEnd;
        this.preferences.edit().putInt(key + this.hourSuffix, hour).putInt(key + this.minuteSuffix, minute).apply();
    }

    public final String selectKeyPrefix(boolean isBadWeather) {
        return isBadWeather ? this.badExerciseKeyPrefix : this.goodAirKeyPrefix;
    }

    public final void saveForecast(Forecast forecast) {
        Log.i("aqlog", "Forecast");
        // Stores the JSON under Forecast, then in a second edit stores the current epoch
        // milliseconds under Forecast_TIME. A null forecast fails at toJson before anything is
        // written.
        this.preferences.edit().putString("Forecast", forecast.toJson()).apply();
        this.preferences.edit().putLong("Forecast" + this.timeSuffix, System.currentTimeMillis()).apply();
    }
}

/*
 * Decides whether to post a good-air tip for a collected reading and builds its text. It returns
 * early unless the AQI is below 50 or there is no reading, three hours have passed since the last
 * stored attempt, the tip preference is on, and NetworkUtil.sameRange accepts the configured
 * period. The message joins the AQI line with optional temperature and humidity phrases, a
 * temperature label and a streak count from airQualityDao, all read through the worker's members.
 */
package app.notification

import app.alerts.NotificationHelper
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.worker.AirQualityCollectionWorker
import timing.NetworkUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

suspend fun AirQualityNotifier(
    airQuality: AirQualityBean?,
    collectionWorker: AirQualityCollectionWorker,
) {
    // A null reading does not stop here; it goes on and is shown with AQI 0.
    if (airQuality != null && airQuality.aqi >= 50) {
        return
    }

    collectionWorker.apply {
        // At most one notification every three hours
        sharedPreferencesUtil.apply {
            val lastNotifyTime = preferences.getLong(goodAirNotifyTimeKey, 0)
            // With the default of 0 the first call always passes, while a gap of exactly three
            // hours still returns.
            if (System.currentTimeMillis() - lastNotifyTime <= TimeUnit.HOURS.toMillis(3)) {
                return
            }

            // The time is saved before the preference and period checks, so an attempt stopped by
            // them still opens a new three-hour window.
            preferences.edit().putLong(goodAirNotifyTimeKey, System.currentTimeMillis()).apply()
        }

        if (!sharedPreferencesUtil.getPreferences()
                .getBoolean(sharedPreferencesUtil.context.getString(R.string.tip_pref_key), true) ||
            !NetworkUtil.sameRange(
                sharedPreferencesUtil.getPeriodStart(false),
                sharedPreferencesUtil.getPeriodEnd(false)
            )
        ) {
            return
        }

        val temperatureLabel: String
        val temperatureIntro: String
        if (airQuality?.iaqi?.t != null) {
            val temperature = airQuality!!.iaqi?.t?.v ?: 0f
            temperatureLabel = applicationContext.getString(
                when {
                    // For example, 12 gives the low label, 31 the high label, and exactly 15 or 30
                    // the plain one.
                    temperature < 15f -> R.string.temperature_low
                    temperature > 30f -> R.string.temperature_high
                    else -> R.string.temperature
                }
            )
            temperatureIntro = applicationContext.getString(
                R.string.temperature_intro,
                temperature
            )
        } else {
            temperatureLabel = applicationContext.getString(R.string.temperature_normal)
            temperatureIntro = ""
        }
        val humidityIntro = airQuality?.iaqi?.h?.let {
            applicationContext.getString(R.string.humidity_intro, it.v)
        }.orEmpty()

        val today = SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        try {
            // Latest record with aqi < 50 from a day other than today
            val date = airQualityDao.getLastTimesByAqiNotLike("$today%")
            val continuityDays = if (date != null) {
                // Whole days since the parsed record plus one: 50 hours elapsed gives 50 / 24 = 2,
                // then 3.
                val days = ((System.currentTimeMillis() - simpleDateFormat.parse(date)?.time!!) / TimeUnit.DAYS.toMillis(1)).toInt() + 1
                applicationContext.getString(
                    R.string.continuity_days,
                    days
                )
            } else {
                ""
            }
            NotificationHelper.showNotification(
                applicationContext,
                applicationContext.getString(R.string.text_tip),
                applicationContext.getString(
                    R.string.tip,
                    airQuality?.aqi ?: 0
                ) + temperatureIntro + humidityIntro + temperatureLabel + continuityDays,
                false
            )
        } catch (e: ParseException) {
            // A date that cannot be parsed drops the notification without rethrowing.
            e.printStackTrace()
        }
    }
}

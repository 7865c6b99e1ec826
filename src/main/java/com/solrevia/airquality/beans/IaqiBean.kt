/*
 * Holds one value per air-quality index component, each an embedded FloatValueBean, and offers two
 * factories. One copies three ready-made integer indexes into the o3, pm10 and pm25 slots. The
 * other turns raw concentrations from Components into index values through AqiInterpolator, with a
 * separate breakpoint table per pollutant. Fields a factory does not set stay null.
 */
package com.solrevia.airquality.beans

import androidx.room.Embedded
import app.alerts.AqiInterpolator

/**
 * Each embedded field gets its own column prefix so that the identical FloatValueBean columns can
 * share one Room table without name clashes.
 */
data class IaqiBean(
    @Embedded(prefix = "co") var co: FloatValueBean? = null,
    @Embedded(prefix = "d") var dew: FloatValueBean? = null,
    @Embedded(prefix = "h") var h: FloatValueBean? = null,
    @Embedded(prefix = "no2") var no2: FloatValueBean? = null,
    @Embedded(prefix = "o3") var o3: FloatValueBean? = null,
    @Embedded(prefix = "p") var p: FloatValueBean? = null,
    @Embedded(prefix = "pm10") var pm10: FloatValueBean? = null,
    @Embedded(prefix = "pm25") var pm25: FloatValueBean? = null,
    @Embedded(prefix = "so2") var so2: FloatValueBean? = null,
    @Embedded(prefix = "t") var t: FloatValueBean? = null,
    @Embedded(prefix = "w") var w: FloatValueBean? = null,
    @Embedded(prefix = "wd") var wd: FloatValueBean? = null
) {

    companion object {
        /**
         * aqiLevel goes into the o3 slot rather than a field of its own, and each Int is widened
         * to Float.
         */
        fun of(aqiLevel: Int, aqiUsPm10: Int, aqiUsPm25: Int): IaqiBean {
            return IaqiBean(
                o3 = FloatValueBean(aqiLevel.toFloat()),
                pm10 = FloatValueBean(aqiUsPm10.toFloat()),
                pm25 = FloatValueBean(aqiUsPm25.toFloat())
            )
        }

        /**
         * Each interpolated result is converted with toFloat; dew and the other fields not listed
         * here stay null.
         */
        fun of(components: Components): IaqiBean {
            return IaqiBean(
                co = FloatValueBean(AqiInterpolator.interpolate(components.co,
                    AqiInterpolator.coBreaks
                ).toFloat()),
                no2 = FloatValueBean(AqiInterpolator.interpolate(components.no2,
                    AqiInterpolator.no2Breaks
                ).toFloat()),
                o3 = FloatValueBean(AqiInterpolator.interpolate(components.o3,
                    AqiInterpolator.ozoneBreaks
                ).toFloat()),
                pm10 = FloatValueBean(AqiInterpolator.interpolate(components.pm10,
                    AqiInterpolator.pm10Breaks
                ).toFloat()),
                pm25 = FloatValueBean(AqiInterpolator.interpolate(components.pm2_5,
                    AqiInterpolator.pm25Breaks
                ).toFloat()),
                so2 = FloatValueBean(AqiInterpolator.interpolate(components.so2,
                    AqiInterpolator.so2Breaks
                ).toFloat())
            )
        }
    }

}

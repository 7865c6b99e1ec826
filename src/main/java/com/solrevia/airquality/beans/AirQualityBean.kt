/*
 * Room entity for one air-quality record: the city, iaqi and time objects are flattened into
 * prefixed columns, and a unique index on the timev column keeps one row per value. Through
 * BarData it feeds the bar chart, where value is the aqi, tag is the time of day cut from time.s
 * and day is its date part.
 */
package com.solrevia.airquality.beans

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.http.CalendarItemStyle

@Entity(
    indices = [Index("timev", unique = true)]
)
@TypeConverters(CalendarItemStyle::class)
data class AirQualityBean  constructor(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var aqi: Int=0,
    var idx: Int=0,
    @Embedded(prefix = "city") var city: CityBean?=null,
    var dominentpol: String?=null,
    @Embedded(prefix = "iaqi") var iaqi: IaqiBean?=null,
    @Embedded(prefix = "time") var time: TimeBean? = null,
):BarData(){

    override val value:Int
        get() = aqi

    override val tag:String
        get(){

            if(time?.s?.length!=null && time?.s?.length!!>16){
                // Forecast entries carry no time of day
                if(time?.s?.contains("forecast") == true){
                    return ""
                }
                // Takes characters 11 through 15, which is the hh:mm part when s has the form
                // yyyy-MM-dd hh:mm.
                return time?.s?.substring(11.. 15) ?: ""
            }
            return ""
        }
    /**
     * Room stores neither forecast nor debug, so they are not persisted.
     */
    @Ignore
    var forecast:Forecast? = null
    @Ignore
    var debug:Debug? = null

    override val day: String
        get() {
            if (time?.s?.length != null && time?.s?.length!! > 10) {
                // Takes characters 5 through 9, which is MM-dd when s starts with yyyy-MM-dd.
                return time?.s?.substring(5..9) ?: ""
            }
            return ""
        }


    override fun toString(): String {
        return "AirQualityBean(id=$id, aqi=$aqi, idx=$idx, city=$city, dominentpol=$dominentpol, iaqi=$iaqi, time=$time)"
    }
}

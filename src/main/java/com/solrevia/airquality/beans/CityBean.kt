/*
 * Holds a city name, url and geo list, which toString prints.
 */
package com.solrevia.airquality.beans

data class CityBean(
    var name: String? = null,
    var url: String? = null,
    var geo: List<Double>?=null,
) {
    override fun toString(): String {
        return "CityBean(name=$name, url=$url, geo=$geo)"
    }
}

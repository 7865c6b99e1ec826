/*
 * Holds a single integer air-quality index value.
 */
package com.solrevia.airquality.beans

data class Main(val aqi: Int)

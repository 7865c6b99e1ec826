/*
 * Data holder with a required string s and optional, mutable tz and v that default to null.
 */
package com.solrevia.airquality.beans

data class TimeBean (val s:String, var tz:String?=null, var v:Long?=null)

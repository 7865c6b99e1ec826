/*
 * Wraps a single sync string in an immutable data class.
 */
package com.solrevia.airquality.beans

data class Debug(
    val sync: String
)

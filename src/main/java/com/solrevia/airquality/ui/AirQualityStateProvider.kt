/*
 * Builds a new ad object on each invoke, choosing an AdAbroad or an AdChina from the type fixed at
 * construction. The companion holds one ready provider for each of the eight types the mapping
 * handles, so callers can reuse those instead of constructing their own.
 */
package com.solrevia.airquality.ui

import adchina.AdChina
import adconfig.AdOptions
import adabroad.AdAbroad

class AirQualityStateProvider(private val type: Int) : () -> Any {

    /**
     * Types 0, 3, 6 and 8 give an AdAbroad, and types 1, 4, 7 and 9 give an AdChina. Any other
     * value returns Unit.
     */
    override fun invoke(): Any = when (type) {
        0 -> createPrimary()
        1 -> createSecondary()
        3 -> createPrimary()
        4 -> createSecondary()
        else -> when (type) {
            6 -> createPrimary()
            7 -> createSecondary()
            else -> when (type) {
                8 -> createPrimary()
                9 -> createSecondary()
                else -> Unit
            }
        }
    }

    /**
     * Each call wraps a new AdOptions, so no options object is shared between results.
     */
    private fun createPrimary() = AdAbroad(AdOptions())

    private fun createSecondary(): AdChina {
        AdOptions()
        return AdChina()
    }

    companion object {
        @JvmField
        val variantZero = AirQualityStateProvider(0)

        @JvmField
        val variantOne = AirQualityStateProvider(1)

        @JvmField
        val variantThree = AirQualityStateProvider(3)

        @JvmField
        val variantFour = AirQualityStateProvider(4)

        @JvmField
        val variantSix = AirQualityStateProvider(6)

        @JvmField
        val variantSeven = AirQualityStateProvider(7)

        @JvmField
        val variantEight = AirQualityStateProvider(8)

        @JvmField
        val variantNine = AirQualityStateProvider(9)
    }
}

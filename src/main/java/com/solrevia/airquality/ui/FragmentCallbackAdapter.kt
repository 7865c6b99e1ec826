/*
 * Turns one of several fragment or activity callbacks into a one-argument function value. The
 * constructor gives FunctionReferenceImpl the arity, receiver, owner class, method name and JVM
 * signature chosen by kind. invoke then casts the argument and calls the matching method on the
 * receiver. Boolean location and permission results pass through dispatchLocationResult, while
 * kinds 1 and 3 call their data methods directly.
 */
package com.solrevia.airquality.ui

import com.solrevia.airquality.beans.AirQualityBean

import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentCallbackAdapter(
    receiver: Any?,
    private val kind: Int,
) : FunctionReferenceImpl(
    1,
    receiver,
    when (kind) {
        1 -> AirQualityCurrentFragment::class.java
        2, 3 -> AirQualityHistoryFragment::class.java
        4, 5, 6 -> MainActivity::class.java
        else -> AirQualityCurrentFragment::class.java
    },
    when (kind) {
        1 -> "onCurrentWeather"
        2 -> "onBackLocationPermissionResult"
        3 -> "onAirQualityHistoryData"
        4 -> "onActivityPermissionResult"
        5 -> "onBackLocationPermissionResult"
        6 -> "onNormalLocationResult"
        else -> "onNormalLocationResult"
    },
    when (kind) {
        1 -> "onCurrentWeather(Lcom/solrevia/airquality/beans/AirQualityBean;)V"
        2 -> "onBackLocationPermissionResult(Z)V"
        3 -> "onAirQualityHistoryData(Ljava/util/List;)V"
        4 -> "onActivityPermissionResult(Z)V"
        5 -> "onBackLocationPermissionResult(Z)V"
        6 -> "onNormalLocationResult(Z)V"
        else -> "onNormalLocationResult(Z)V"
    },
    0
), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> dispatchLocationResult((p0 as Boolean))
            1 -> (receiver as AirQualityCurrentFragment).onCurrentWeather(
                (p0 as AirQualityBean?)
            )

            2 -> dispatchLocationResult((p0 as Boolean))
            3 -> (receiver as AirQualityHistoryFragment).onAirQualityHistoryData(
                (p0 as MutableList<AirQualityBean>)
            )

            4 -> dispatchLocationResult((p0 as Boolean))
            5 -> dispatchLocationResult((p0 as Boolean))
            else -> dispatchLocationResult((p0 as Boolean))
        }
        return Unit
    }

    // For example, kind 5 with true calls onBackLocationPermissionResult(true) on a MainActivity
    // receiver, and kind 0 sends the result to AirQualityCurrentFragment.onNormalLocationResult.
    private fun dispatchLocationResult(p0: Boolean) {
        when (kind) {
            0 -> (receiver as AirQualityCurrentFragment).onNormalLocationResult(p0)
            2 -> (receiver as AirQualityHistoryFragment).onBackLocationPermissionResult(p0)
            4 -> (receiver as MainActivity).onActivityPermissionResult(p0)
            5 -> (receiver as MainActivity).onBackLocationPermissionResult(p0)
            else -> (receiver as MainActivity).onNormalLocationResult(p0)
        }
    }
}

/*
 * Wraps one of two deferred actions, chosen by the type code, as a no-argument function; the
 * untyped slots are cast per branch, so callers must pass objects that match the type they give.
 */
package com.solrevia.airquality.ui

import android.app.Activity
import android.content.Context
import android.view.MenuItem

import com.solrevia.airquality.beans.DailyAll

import menu.MenuActionHandler
import menu.SuccessCallback
import store.AqiRecordStore

import kotlin.math.max

class ActionTask(
    private val obj1: Any?,
    private val obj2: Any?,
    private val obj3: Any?,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            // Passes the largest of the three pollutant averages, with nulls counting as 0; for
            // example, pm25 40, pm10 55 and a missing o3 give 55.
            AqiRecordStore.from(obj1 as Context).playForAqi(max((obj2 as DailyAll).pm25?.avg ?: 0, max(obj2.pm10?.avg ?: 0, obj2.o3?.avg ?: 0)))
            (obj3 as () -> Unit)()
        }
        1 -> {
            (obj1 as MenuActionHandler).globalMenu.value.let { globalMenu ->
                globalMenu.load(obj2 as Activity, SuccessCallback(obj1, obj3 as MenuItem, 1), SuccessCallback(obj1, obj3 as MenuItem, 0))
            }
            Unit
        }
        else -> Unit
    }
}

/*
 * Supplies either a newly inflated ActivityMainBinding built from the activity's layout inflater
 * or a new ActivityHelper for the activity, depending on kind.
 */
package com.solrevia.airquality.ui

import com.solrevia.airquality.databinding.ActivityMainBinding

import helper.ActivityHelper

class MainActivityBindingProvider(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ActivityMainBinding.inflate(activity.layoutInflater)
            else -> ActivityHelper(activity)
        }
    }
}

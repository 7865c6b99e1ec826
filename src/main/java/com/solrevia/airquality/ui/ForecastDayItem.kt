/*
 * Hosts an existing Android view group inside a lazy Compose list item, using ViewAttacher to
 * detach it from any earlier parent before it is shown.
 */
package com.solrevia.airquality.ui

import android.view.ViewGroup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

class ForecastDayItem(
    private val group: ViewGroup,
    private val type: Int
    ) {

    @Composable
    fun addForecastItem(scope: LazyItemScope) {
        AndroidView(ViewAttacher(group, type))
    }
}

/*
 * Shows the daily air-quality forecasts as a lazy column, or a centered, tinted empty-state image
 * when the list is empty. The hideContent flag sets both the padding and whether a header sits
 * above the days or a footer below them. Each day row passes taps on through onSelectDayClick.
 */
package com.solrevia.airquality.ui

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.DailyAll

@Composable
internal fun AirQualityForecastDays(
	forecasts: List<DailyAll>,
	hideContent: Boolean,
	parentView: ViewGroup,
	onSelectDayClick: (DailyAll?) -> Unit
	) {
	if (forecasts.isEmpty()) {
		Image(
			modifier = Modifier.fillMaxSize(),
			imageVector = ImageVector.vectorResource(id = R.drawable.ic_empty),
			contentDescription = null,
			alignment = Alignment.Center,
			contentScale = ContentScale.Inside,
			colorFilter = ColorFilter.tint(colorResource(id = R.color.white_50)))
	} else {
		// Padding follows the header or footer choice: with hideContent the top is 0 dp and the
		// bottom 16 dp, otherwise the top is 16 dp and the bottom 0 dp.
		LazyColumn(
			modifier = Modifier.padding(
				top = if (hideContent) 0.dp else 16.dp,
				bottom = if (hideContent) 16.dp else 0.dp,
			),
			verticalArrangement = Arrangement.spacedBy(16.dp)) {
			if (hideContent) {
				item { ForecastDaysHeader(parentView) }
			}
			// The content type for index idx comes from ListItemLambda kind 0, which applies
			// DailyAllCallback.nullInstance to forecasts[idx].
			items(forecasts.size, contentType = ListItemLambda(0, DailyAllCallback.nullInstance, forecasts)) { idx ->
				val item = forecasts[idx]
				// Material text and icons inside ForecastDays take their default colour from
				// LocalContentColor, so they draw white.
				CompositionLocalProvider(LocalContentColor provides Color.White) {
					ForecastDays(item, onSelectDayClick)
				}
			}

			if (!hideContent) {
				item { ForecastDaysFooter(parentView) }
			}
		}
	}
}

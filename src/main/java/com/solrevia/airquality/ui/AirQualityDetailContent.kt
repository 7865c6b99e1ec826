/*
 * Builds the air-quality layout in Compose: a timestamp, then pollutant labels and values beside a
 * ring built from the overall aqi, then a city line with an address icon. AirQualityHistoryContent
 * puts that layout in a scrolling column, reads it from a MutableState and embeds an optional
 * Android View below it.
 */
package com.solrevia.airquality.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean

/**
 * Airquality 细节图元
 */
@Composable
internal fun AirQualityDetailContent(airQuality: AirQualityBean) {
    // Alignment.End right-aligns children narrower than the column, such as the timestamp text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.End
    ) {
        // If time or s is missing, the line shows an empty string instead.
        Text(
            modifier = Modifier.padding(start = 8.dp,end = 28.dp),
            text = airQuality.time?.s ?: ""
        )
        // IntrinsicSize.Min sizes this row to its children's minimum intrinsic height, so the
        // pollutant block and the ring get one shared height.
        Row(
            modifier = Modifier
                .padding(start = 6.dp, top = 12.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top
        ) {
            // The weights 1.2f and 2f split the row's width: 1.2 / 3.2 = 37.5% for the pollutants
            // and 62.5% for the ring.
            Row(
                modifier = Modifier.weight(1.2f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    // Labels and values are in separate columns, so each label lines up with its
                    // value only while both columns list the same pollutants in the same order. A
                    // missing reading reaches ImageTextView as 0f.
                    ImageTextView("Pm2.5", airQuality.iaqi?.pm25?.v ?: 0f)
                    ImageTextView("Pm10", airQuality.iaqi?.pm10?.v ?: 0f)
                    ImageTextView("CO", airQuality.iaqi?.co?.v ?: 0f)
                    ImageTextView("SO2", airQuality.iaqi?.so2?.v ?: 0f)
                    ImageTextView("NO2", airQuality.iaqi?.no2?.v ?: 0f)
                    ImageTextView(
                        "O3", airQuality.iaqi?.o3?.v ?: 0f
                    )
                }
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    // Unlike the label column, missing readings are passed on here as null.
                    RightAlignedText(airQuality.iaqi?.pm25?.v)
                    RightAlignedText(airQuality.iaqi?.pm10?.v)
                    RightAlignedText(airQuality.iaqi?.co?.v)
                    RightAlignedText(airQuality.iaqi?.so2?.v)
                    RightAlignedText(airQuality.iaqi?.no2?.v)
                    RightAlignedText(airQuality.iaqi?.o3?.v)
                }
            }
            RingTextView(
                modifier =  Modifier.weight(2f),
                aqi = airQuality.aqi
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_address),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
            // A missing city or name becomes an empty string before formatCityName is applied.
            Text(
                text = (airQuality.city?.name ?: "").formatCityName(cityNameFormat())
            )
        }
    }
}

/**
 * The history page's panel: the chosen reading (redrawn when [airQualityHistory] changes), then the
 * ad view below it. The ad view is taken from any earlier parent before it is attached here.
 */
@Composable
internal fun AirQualityHistoryContent(airQualityHistory: MutableState<AirQualityBean>, adView: () -> View?) {
    // rememberScrollState keeps the scroll position across recompositions.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        AirQualityDetailContent(airQualityHistory.value)
        // A View can have only one parent, and adding one that still has a parent throws
        // IllegalStateException. The factory therefore detaches it first. When adView returns
        // null, nothing is added.
        adView()?.let { ad -> AndroidView(factory = { ad.also { (it.parent as? ViewGroup)?.removeView(it) } }) }
    }
}

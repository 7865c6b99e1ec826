/*
 * Shows one stored air-quality record as a scrolling screen. A header row holds the AQI number, a
 * padding label and a ring whose arc length and color follow the AQI. Below it, pollutant names
 * are laid out in two columns, each marked with a colored dot. AirQualityHistoryDetailView reads
 * the bean and passes plain numbers to the smaller composables, turning any missing pollutant
 * reading into 0f first. The ring and the dots both take their color from getAqiColor, which needs
 * the current Context from LocalContext.
 */
package com.solrevia.airquality.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.AirQualityBean
import app.alerts.AqiInterpolator.getAqiColor

@Composable
fun AirQualityHistoryDetailView(airQualityHistory: AirQualityBean) {
    // The scroll state starts at offset 0 and is remembered across recompositions, so redrawing
    // with a new bean keeps the scroll position.
    Scaffold { paddingValues: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState(0))
                .fillMaxSize()
        ) {
            // The label and the ring each take weight 1f, splitting whatever width the unweighted
            // AQI number leaves. IntrinsicSize.Min gives the row, and so the ring, its tallest
            // child's height inside the unbounded scrolling column.
            Row(modifier = Modifier.then(Modifier.padding(12.dp, 4.dp, 12.dp, 4.dp)).height(IntrinsicSize.Min)) {

                // The Int AQI is widened to Float here only for RightAlignedText to truncate it
                // back into an integer string.
                RightAlignedText(airQualityHistory.aqi.toFloat())

                Text(
                    text = stringResource(R.string.text_padding),
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .weight(1f)
                )

                // The ring gets the same AQI as the header number, draws the arc from it and
                // repeats the number in large type in its center.
                RingTextView(modifier = Modifier.weight(1f), aqi = airQualityHistory.aqi)
            }
            Divider(
                thickness = Dp.Hairline,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(start = 12.dp, end = 12.dp)
                    .alpha(.5f)
            )

            Row(modifier = Modifier.then(Modifier.padding(12.dp, 4.dp, 12.dp, 4.dp))) {
                Column(modifier = Modifier.weight(1f)) {
                    // If an iaqi entry or its reading is missing, the row is still shown and its
                    // dot is colored as a reading of 0f. The left column takes four pollutants and
                    // the right one two, with each column taking half the width.
                    ImageTextView(
                        stringResource(R.string.pm25), airQualityHistory.iaqi?.pm25?.v ?: 0f
                    )
                    ImageTextView(stringResource(R.string.pm10), airQualityHistory.iaqi?.pm10?.v ?: 0f)
                    ImageTextView(stringResource(R.string.co), airQualityHistory.iaqi?.co?.v ?: 0f)
                    ImageTextView(stringResource(R.string.no2), airQualityHistory.iaqi?.no2?.v ?: 0f)
                }
                Column(modifier = Modifier.weight(1f)) {
                    ImageTextView(stringResource(R.string.o3), airQualityHistory.iaqi?.o3?.v ?: 0f)
                    ImageTextView(stringResource(R.string.so2), airQualityHistory.iaqi?.so2?.v ?: 0f)
                }
            }

            Divider(
                thickness = Dp.Hairline,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(start = 12.dp, end = 12.dp)
                    .alpha(.5f)
            )
        }
    }
}

/**
 * A null value shows as 0, and toInt truncates toward zero, so 57.9f is displayed as 57.
 */
@Composable
fun RightAlignedText(value: Float?) {
    Text(
        text = (value?.toInt() ?: 0).toString(),
        modifier = Modifier.padding(vertical = 2.dp)
    )
}

@Composable
fun RingTextView(modifier: Modifier = Modifier, aqi: Int) {
    // The start padding keeps the ring apart from the label, and Center stacks the AQI text over
    // the middle of the ring.
    Box(
        modifier = modifier.then(Modifier.padding(start = 16.dp)),
        contentAlignment = Alignment.Center
    ) {
        RingView(aqi)
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("AQI")
            Text(aqi.toString(), fontSize = 36.sp)
        }
    }
}

/**
 * The ring fills the Box from RingTextView, whose height comes from the header row. The arc starts
 * at -90°, the top, and sweeps clockwise 0.36° per AQI point: AQI 100 gives 36°, 250 gives a
 * quarter turn and 1000 a full circle. The 12 dp stroke is centered on the canvas edge, so half of
 * its width falls outside the bounds.
 */
@Composable
fun RingView(value: Int) {
    val context = LocalContext.current
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawArc(
            color = Color(getAqiColor(context, value.toFloat())),
            startAngle = -90f,
            sweepAngle = value * 0.36f,
            useCenter = false,
            style = Stroke(width = 12.dp.toPx())
        )
    }
}

/**
 * The reading only picks the dot's color, so the row shows the pollutant name but not the number.
 */
@Composable
fun ImageTextView(name: String, airQuality: Float) {
    Row(
        modifier = Modifier.padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(12.dp)
                .background(Color(getAqiColor(LocalContext.current, airQuality)), CircleShape)
        )
        Text(name, modifier = Modifier.padding(start = 8.dp))
    }
}

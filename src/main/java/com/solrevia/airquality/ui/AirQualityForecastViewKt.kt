/*
 * Renders a scrolling list of daily air-quality forecast tiles, optionally headed by a card that
 * hosts a caller-supplied ad view. AirQualityForecastDaysView builds the list inside AppTheme and
 * hands each DailyAll to AirForecastItem, wrapping the caller's onItemClick so that it receives
 * that day. Each tile derives one figure, the largest of the PM2.5, PM10 and O3 averages, and uses
 * it both for the AQI colour and for the large number it shows. The per-pollutant detail is
 * delegated to AqiView, with one row per pollutant.
 */
package com.solrevia.airquality.ui

import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import app.alerts.AqiInterpolator
import com.solrevia.airquality.R
import com.solrevia.airquality.beans.DailyAll
import store.AqiRecordStore
import theme.AppTheme

import kotlin.math.max

@Composable
public fun AirQualityForecastDaysView(
  dailyAllList: List<DailyAll>,
  adView: ViewGroup,
  showAds: Boolean,
  onItemClick: (DailyAll) -> Unit
) {
  AppTheme {
    LazyColumn {
      if (showAds)
        // The ad card is added only when showAds is true and always sits above the forecast days.
        // The factory hands back the caller's own adView, first detached from any earlier
        // parent (ViewAttacher), so the card can be composed again after scrolling away.
        adView.run {
          item {
            Card(
              modifier = Modifier
                .padding(start = 16.0.dp, end = 16.0.dp)
                .fillMaxWidth()
            ) {
              AndroidView(factory = ViewAttacher(adView, 0))
            }
          }
        }

      // No key is given, so items are tracked by position. Each lambda captures the DailyAll at
      // its position and passes it to onItemClick when that tile is tapped.
      items(dailyAllList) { daily: DailyAll ->
        AirForecastItem(
          daily,
          RoundedCornerShape(16.dp)
        ) { onItemClick(daily) }
      }
    }
  }
}

@Composable
fun AirForecastItem(
  daily: DailyAll,
  shape: Shape,
  onItemClick: () -> Unit
) {
  val context = LocalContext.current
  // This runs on every composition of every tile, before any of the AqiInterpolator colour lookups
  // in this function.
  AqiRecordStore.initialize(context)
  // The outer horizontal padding comes first, so the 16 dp gap sits outside the clipped, shadowed
  // and coloured shape. The final padding(16.dp) comes after clickable, so the inner spacing is
  // part of the tappable area.
  Column(
    modifier = Modifier
      .padding(horizontal = 16.dp)
      .fillMaxWidth()
      .clip(shape)
      .shadow(5.dp, shape)
      .background(
        // Light theme: the tile takes the colour of the worst of the PM2.5, PM10 and O3 averages
        if (isSystemInDarkTheme())
          Color.DarkGray
        else
          Color(
            AqiInterpolator.getAqiColor(
              LocalContext.current,
              max(
                max(daily.pm25?.avg ?: 0, daily.pm10?.avg ?: 0),
                daily.o3?.avg ?: 0
              )
            )
          ),
        shape
      )
      // The tap plays the sound of the day's AQI band (the worst average), then calls back.
      .clickable { ActionTask(context, daily, onItemClick, 0)() }
      .padding(16.dp),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.Start
  ) {
    Column {
      // A null day is rendered as an empty text line instead of being left out.
      Text(
        text = daily.day ?: "",
        modifier = Modifier.padding(start = 16.dp)
      )
      Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
      ) {
        // Both this Row and the Column below use weight(1f), so the width is split into two equal
        // halves: the headline figure on the left and the per-pollutant breakdown on the right.
        Row(
          modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
        ) {
          // In the dark theme the tile background stays DarkGray, so the AQI colour moves onto
          // this icon as a tint. In the light theme the icon is drawn untinted on the coloured
          // tile.
          Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_hot_water),
            contentDescription = null,
            colorFilter = if (isSystemInDarkTheme())
              ColorFilter.tint(
                Color(
                  AqiInterpolator.getAqiColor(
                    LocalContext.current,
                    max(
                      max(daily.pm25?.avg ?: 0, daily.pm10?.avg ?: 0),
                      daily.o3?.avg ?: 0
                    )
                  )
                )
              )
            else
              null
          )

          // This is the same worst-average figure used for the colour, recomputed here. For
          // example, PM2.5 42, PM10 missing and O3 57 give max(max(42, 0), 57) = 57. If all three
          // averages are missing, the tile shows 0.
          Text(
            text = max(
              max(daily.pm25?.avg ?: 0, daily.pm10?.avg ?: 0),
              daily.o3?.avg ?: 0
            ).toString(),
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 32.sp
          )
        }

        Column(
          modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          // Each AqiView receives the raw, possibly null pollutant entry and its own icon. The
          // order is PM2.5, PM10, O3, matching the operands of the max above.
          AqiView(
            Modifier.padding(vertical = 4.dp),
            daily.pm25,
            R.drawable.ic_pm25v
          )

          AqiView(
            Modifier.padding(vertical = 4.dp),
            daily.pm10,
            R.drawable.ic_pm10v
          )

          AqiView(
            Modifier.padding(vertical = 4.dp),
            daily.o3,
            R.drawable.ic_o3v
          )
        }
      }
    }
  }
}

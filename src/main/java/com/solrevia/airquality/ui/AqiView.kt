/*
 * Shows one pollutant as a row holding its drawable icon followed by its min-to-max range.
 */
package com.solrevia.airquality.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.solrevia.airquality.beans.Pollutants

@Composable
fun AqiView(modifier: Modifier, pollutants: Pollutants?, @DrawableRes icon: Int) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(ImageVector.vectorResource(icon), contentDescription = null)
        // A null pollutant shows a placeholder dash instead of a range; otherwise a min of 12 and
        // a max of 30 show as "12 - 30".
        Text(text = pollutants?.let { "${it.min} - ${it.max}" } ?: " - ", modifier = Modifier.padding(start = 10.dp))
    }
}

/*
 * Small UI helpers shared by the screens: night-mode and region checks, dp and px conversion using
 * the system display density rather than a context's, and splitting bilingual station names.
 */
@file:JvmName("UiHelpers")

package com.solrevia.airquality.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import config.AppConfig
import java.util.Locale

/** True when the context's UI mode is night. */
fun isNightMode(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** True for the global (non-China) build. */
fun Context.isGlobal(): Boolean = !AppConfig.instance.getIsChina()

/** Pixels to density-independent pixels. */
fun pxToDp(px: Number): Float = px.toFloat() / Resources.getSystem().displayMetrics.density

/** Density-independent pixels to pixels. */
fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

/** True when station names show their Chinese part ("Name (名称)"). */
fun cityNameFormat(): Boolean = Locale.getDefault().language == "zh"

/** "Name (名称)" → "名称" when [chinese], else "Name"; other names stay as they are. */
fun String.formatCityName(chinese: Boolean): String {
    // Uses the first '(' and the last ')'. For example, "A (B) (C)" with chinese true gives "B)
    // (C".
    val open = indexOf('(')
    val close = lastIndexOf(')')
    // For example, "A (B" has no ')', so close is -1, which is less than open, and the name is
    // returned unchanged.
    if (open < 0 || close < open) return this
    return if (chinese) substring(open + 1, close).trim() else substring(0, open).trim()
}

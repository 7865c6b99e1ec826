/*
 * Launches SettingActivity with its SettingFragment on a tall w400dp-h2000dp screen and drives the
 * preferences through their listeners, clicks and dialogs. Each test builds its own activity with
 * launch(). The language test builds several in turn, because a stored language is applied when a
 * new activity is created. Night mode is a process-wide AppCompatDelegate default, so it is reset
 * after every test to keep the theme change from reaching other tests.
 */
package com.solrevia.airquality.settings

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.alerts.ForecastPrefs
import com.solrevia.airquality.R
import com.solrevia.airquality.ui.setting.SettingActivity
import com.solrevia.airquality.ui.setting.SettingFragment
import com.solrevia.airquality.ui.setting.TimePeriodSelectPreference
import com.zenvirex.baselib.commonui.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import android.app.TimePickerDialog
import android.content.DialogInterface

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun launch(): Pair<SettingActivity, SettingFragment> {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The fragment is expected in content_container, and the cast fails if any other fragment
        // sits there.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.content_container) as SettingFragment
    }

    /**
     * Looks up a preference by its string-resource key; the !! fails the test if the screen has no
     * such preference.
     */
    private fun <T : Preference> SettingFragment.pref(key: Int): T = findPreference(getString(key))!!

    /** The screen shows the settings; theme sets the night mode; version, bar colour, no bad-air group without Play services. */
    @Test
    fun settingsScreenAppliesTheme() {
        val (activity, fragment) = launch()
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, fragment.pref<Preference>(R.string.key_version).summary)
        assertFalse(fragment.pref<Preference>(R.string.key_bad_air_group).isVisible)
        // With no reading given, the status bar falls back to the blue-gray colour.
        activity.onAirQualityNow(null)
        assertEquals(ContextCompat.getColor(activity, R.color.colorBlueGray), activity.window.statusBarColor)
        val theme = fragment.pref<ListPreference>(R.string.key_night_mode)
        // callChangeListener runs the theme listener with "2" without storing the value. A true
        // return means the change was accepted, and the listener has already set MODE_NIGHT_YES.
        assertTrue(theme.callChangeListener("2"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** The language stored by the language list is the one the screen applies, and its texts follow. */
    @Test
    fun languageChoiceSetsLocale() {
        val (_, fragment) = launch()
        // Setting the value stores the choice, which the next launch reads. By the assertions
        // below, "0" gives Locale.CHINA and "1" gives Locale.ENGLISH.
        fragment.pref<ListPreference>(R.string.key_lang).value = "0"
        val (chinese, chineseFragment) = launch()
        assertEquals(Locale.CHINA, chinese.resources.configuration.locales[0])
        // The title check shows that the loaded strings follow the new locale as well as the
        // configuration.
        assertEquals("语言", chineseFragment.pref<ListPreference>(R.string.key_lang).title)
        fragment.pref<ListPreference>(R.string.key_lang).value = "1"
        assertEquals(Locale.ENGLISH, launch().first.resources.configuration.locales[0])
    }

    /** Movement alerts are off while the permission is missing; add widget falls back to a toast. */
    @Test
    fun movementOffWithoutPermissionAndWidgetToast() {
        // The switch is stored as on but shows off, because the permission it needs has not been
        // granted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.key_movement_notify), true).commit()
        val (_, fragment) = launch()
        assertFalse(fragment.pref<SwitchPreferenceCompat>(R.string.key_movement_notify).isChecked)
        // In this environment, adding a widget takes the unsupported branch and shows the toast.
        fragment.onPreferenceClick(fragment.pref(R.string.key_add_widget))
        assertEquals(app.getString(R.string.widget_not_support), ShadowToast.getTextOfLatestToast())
    }

    /** A picked start time is saved, shown as HH:mm, and the summary follows start == end. */
    @Test
    fun timePeriodRoundTrip() {
        val (activity, fragment) = launch()
        // The bad-air group is hidden here by default, so it is made visible and the looper idled
        // to let the list bind the period row.
        fragment.pref<Preference>(R.string.key_bad_air_group).isVisible = true
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val period = fragment.pref<TimePeriodSelectPreference>(R.string.key_bad_exercise_period)
        assertEquals(app.getString(R.string.period_not_set), period.summary)
        activity.findViewById<TextView>(R.id.start_time_view).performClick()
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets the picker before OK is pressed, as a user would.
        dialog.updateTime(7, 5)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("07:05", activity.findViewById<TextView>(R.id.start_time_view).text.toString())
        // Start now differs from end, so the summary is empty; period_not_set shows only while the
        // two are equal.
        assertEquals("", period.summary)
        // getPeriodStart(true) reads the bad-air period that this preference writes, while the
        // good-air tip test uses false.
        assertEquals(listOf(7, 5), ForecastPrefs(app).getPeriodStart(true).toList())
    }

    /** Privacy opens the titled web page with the locale's URL. */
    @Test
    fun privacyOpensWebPage() {
        val (activity, fragment) = launch()
        fragment.onPreferenceClick(fragment.pref(R.string.key_private))
        val intent = shadowOf(activity).nextStartedActivity
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.key_private_message), web.supportActionBar!!.title)
        // With the default locale, the English privacy page is loaded.
        assertTrue(shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl.endsWith("air_quality_yinsi_en.html"))
    }

    /** The older settings screen hosts the fragment and Up goes back. */
    @Test
    fun olderSettingsScreenUpFinishes() {
        // This is the SettingActivity in the ui package, not the one in ui.setting, and it hosts
        // the fragment in framelayout.
        val activity = Robolectric.buildActivity(com.solrevia.airquality.ui.SettingActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.framelayout) is SettingFragment)
        // Selecting the Up item, android.R.id.home, is what finishes the activity.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }
}

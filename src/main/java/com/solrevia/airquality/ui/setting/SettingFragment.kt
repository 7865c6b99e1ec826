/*
 * Builds the settings screen from R.xml.settings and acts as both the click listener and the
 * change listener for its rows. Clicks either ask the launcher to pin the widget or open a web
 * page, and changes update summaries, night mode or the activity, or ask for activity-recognition
 * permission. A denied permission, and a recheck at each onStart on Android 10 and later, turn the
 * movement switch off. A granted permission asks SettingActivity's view model to start its worker.
 */
package com.solrevia.airquality.ui.setting

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import app.alerts.ForecastPrefs
import app.permission.PermissionRequester

import com.solrevia.airquality.R
import com.solrevia.airquality.widget.WidgetProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zenvirex.baselib.commonui.WebActivity

class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {

    private var versionClickTimes: Int = 0


    /**
     * Each lookup is lazy because findPreference has nothing to search until
     * setPreferencesFromResource has run in onCreatePreferences; the !! means every key must exist
     * in R.xml.settings or first use throws.
     */
    private val badExercisePeriodTimePickerPreference: Preference by lazy { findPreference(getString(R.string.key_bad_exercise_period))!! }
    private val goodAirPeriodTimePickerPreference: Preference by lazy { findPreference(getString(R.string.key_good_air_period))!! }
    private val badAirGroup: Preference by lazy { findPreference(getString(R.string.key_bad_air_group))!! }
    private val widgetGroup: Preference by lazy { findPreference(getString(R.string.key_widget_group))!! }
    private val addWidget: Preference by lazy { findPreference(getString(R.string.key_add_widget))!! }
    private val themePreference: ListPreference by lazy { findPreference(getString(R.string.key_night_mode))!! }
    private val languagePreference: ListPreference by lazy { findPreference(getString(R.string.key_lang))!! }
    private val movementNotify: SwitchPreferenceCompat by lazy { findPreference(getString(R.string.key_movement_notify))!! }
    private val privatePreference: Preference by lazy { findPreference(getString(R.string.key_private))!! }
    private val version: Preference by lazy { findPreference(getString(R.string.key_version))!! }

    private val sharedPreferencesUtil: ForecastPrefs by lazy { ForecastPrefs(requireContext()) }



    @RequiresApi(Build.VERSION_CODES.Q)
    private val activityPermissionUtil = PermissionRequester(
        this, this::onActivityPermissionResult, R.string.alert_permission, arrayOf(
            Manifest.permission.ACTIVITY_RECOGNITION
        )
    )


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)

        badExercisePeriodTimePickerPreference.onPreferenceClickListener = this
        goodAirPeriodTimePickerPreference.onPreferenceClickListener = this

        addWidget.onPreferenceClickListener = this
        privatePreference.onPreferenceClickListener = this

        themePreference.onPreferenceChangeListener = this
        languagePreference.onPreferenceChangeListener = this
        movementNotify.onPreferenceChangeListener = this
        version.onPreferenceClickListener = this

        // A ListPreference's entry is the label matching its stored value, so the summary shows
        // the current choice from the start; onPreferenceChange keeps it current afterwards.
        themePreference.summary = themePreference.entry
        languagePreference.summary = languagePreference.entry


        // 空气质量模块不显示
        val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())

        // Only result codes SUCCESS, SERVICE_UPDATING and SERVICE_VERSION_UPDATE_REQUIRED keep the
        // bad-air group visible. Any other code hides it.
        if (resultCode != ConnectionResult.SUCCESS && resultCode != ConnectionResult.SERVICE_UPDATING && resultCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            badAirGroup.isVisible = false
        }

        // Pinning a widget needs requestPinAppWidget, which exists only from Android 8.0 (API 26),
        // so the whole widget group is hidden below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            widgetGroup.isVisible = false
        }

        // getPackageInfo can throw; the error is ignored and the summary keeps whatever the XML
        // gave it.
        try {
            // 获取版本名称
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            version.summary = packageInfo.versionName
        } catch (ignore: Exception) {
        }

    }

    /**
     * Fills the |language| marker in path: a locale language containing zh drops it and any other
     * language gets _en, so air_quality_yinsi|language|.html becomes air_quality_yinsi_en.html for
     * English.
     */
    private fun getWebViewStringUrl(path: String): String {
        val lang = resources.configuration.locale.language

        return "https://repo.example/base-lib/raw/master/app/src/main/assets/$path"
            .replace("|language|", if (lang.contains("zh")) "" else "_en")
    }

    override fun onPreferenceClick(preference: Preference): Boolean {

        when (preference.key) {
            getString(R.string.key_bad_exercise_period),
            getString(R.string.key_good_air_period) -> {

            }

            getString(R.string.key_add_widget) -> {
                val appWidgetManager = AppWidgetManager.getInstance(context)

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                } else if (appWidgetManager.isRequestPinAppWidgetSupported) {
                    val myProvider = ComponentName(requireContext(), WidgetProvider::class.java)
                    // With null extras and a null success callback, the launcher shows its own pin
                    // prompt and this fragment gets no notice of the outcome.
                    appWidgetManager.requestPinAppWidget(myProvider, null, null)
                } else {
                    Toast.makeText(context, R.string.widget_not_support, Toast.LENGTH_LONG).show()
                }
            }

            getString(R.string.key_private) -> {
                startActivity(WebActivity.getIntent(requireContext(),
                    getString(R.string.key_private_message),
                    getWebViewStringUrl("air_quality_yinsi|language|.html"),
                    false, null))
            }
            getString(R.string.key_version) -> {

            }
        }

        // Returning false tells the preference framework the click was not consumed, so any intent
        // or fragment set on the row in XML still runs.
        return false
    }


    @RequiresApi(Build.VERSION_CODES.Q)
    fun onActivityPermissionResult(result: Boolean) {
        // A refusal turns the movement switch off so it does not stay on without the permission; a
        // grant starts the worker only when the host is SettingActivity.
        if (result) {
            if (requireActivity() is SettingActivity) {
                // 权限通过立即刷新一次
                (requireActivity() as SettingActivity).viewModel.startWorker()
            }
        } else {
            // 没开权限
            movementNotify.isChecked = false
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        when (preference.key) {
            getString(R.string.key_lang) -> {
                val index = languagePreference.findIndexOfValue(newValue as String)
                languagePreference.summary = languagePreference.entries[index]
                requireActivity().recreate()
            }
            getString(R.string.key_night_mode) -> {
                val index = themePreference.findIndexOfValue(newValue as String)
                themePreference.summary = themePreference.entries[index]
                // Each entry value of the theme list must parse as an int that setDefaultNightMode
                // accepts; parseInt throws otherwise.
                val nightMode = Integer.parseInt(newValue)
                AppCompatDelegate.setDefaultNightMode(nightMode)
            }
            getString(R.string.key_movement_notify) -> {
                // Only turning the switch on asks for the permission, and only on Android 10 (API
                // 29) and up, where ACTIVITY_RECOGNITION is a runtime permission.
                if (newValue as Boolean && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activityPermissionUtil.requestPermission()
                }
            }
        }

        // Returning true accepts every change, so the new value is saved even while the permission
        // request is still pending.
        return true
    }

    /**
     * Checked at each start because the permission can be revoked in system settings while this
     * screen is not shown.
     */
    override fun onStart() {
        super.onStart()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!activityPermissionUtil.hasAnyPermission()) {
                movementNotify.isChecked = false
            }
        }
    }
}

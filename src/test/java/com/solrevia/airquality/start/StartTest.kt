/*
 * Robolectric tests of app start-up: the application applying a stored night-mode preference and
 * initializing both ad SDKs, the splash screen's privacy dialog, and the privacy screen's Compose
 * UI. Splash tests set AppConfig.instance.china to decide whether the dialog appears. They launch
 * SplashActivity through startSplash, drain the main looper with idle so posted work runs, and
 * read the started activity with opened. The agreement is stored in ForecastPrefs, so a second
 * launch in the same test skips the dialog. Static state shared between tests (the china flag,
 * MobileAds.initialized, the dialog shadow) is reset around each use so one test cannot affect
 * another.
 */
package com.solrevia.airquality.start

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.alerts.ForecastPrefs
import com.google.android.gms.ads.MobileAds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.solrevia.airquality.MyApplication
import com.solrevia.airquality.ui.MainActivity
import com.solrevia.airquality.ui.SplashActivity
import com.zenvirex.baselib.commonui.PrivacyActivity
import config.AppConfig
import network.NetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs after every test so a flag value a test sets is not carried into the next one.
     */
    @After fun global() { AppConfig.instance.china = false }

    /**
     * Runs every task queued on the paused main looper, so posted work such as showing the dialog
     * or starting an activity has happened before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun startAppliesStoredNightModeAndInitsAdSdks() {
        // Stores "2" under the key read from that string resource; the assertion below expects it
        // to give MODE_NIGHT_YES, which AppCompat defines as 2.
        val app = RuntimeEnvironment.getApplication() as MyApplication
        (app.settingsLazy.value as ForecastPrefs).getPreferences().edit().putString(app.getString(0x7f120009), "2").commit()
        // The flag is static, so it is cleared first; otherwise a value left by an earlier start
        // would pass the check without this onCreate.
        MobileAds.initialized = false
        // Robolectric already ran onCreate before the preference was stored, so it is called again
        // to pick the preference up.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(MobileAds.initialized)
        assertEquals(NetworkConfig().appId, MBridgeSDKFactory.getMBridgeSDK().initializedWith!!["appId"])
    }

    private fun startSplash(): Pair<SplashActivity, AlertDialog?> {
        // Cleared so that a launch showing no dialog yields null, not a dialog left from an
        // earlier launch; the second launch in agreeOpensMainAndIsRemembered depends on this.
        ShadowAlertDialog.reset()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        return splash to ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Takes the next started intent off the shadow's queue; null when the activity started none.
     */
    private fun opened(splash: Activity) = shadowOf(splash).nextStartedActivity?.component?.className

    @Test fun agreeOpensMainAndIsRemembered() {
        AppConfig.instance.china = true // the flag's default: the dialog shows
        val (splash, dialog) = startSplash()
        assertTrue(dialog!!.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, opened(splash))
        assertTrue(splash.isFinishing)
        val prefs = ForecastPrefs(splash)
        // A missing key reads as true, so false here proves the agreement was written.
        assertFalse(prefs.preferences.getBoolean(prefs.needShowPrivacyKey, true))

        // Same test, same stored preferences, so this launch must skip the dialog and go straight
        // to MainActivity.
        val (again, none) = startSplash()
        assertNull(none)
        assertEquals(MainActivity::class.java.name, opened(again))
    }

    @Test fun disagreeFinishes() {
        AppConfig.instance.china = true
        val (splash, dialog) = startSplash()
        dialog!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(opened(splash))
        assertTrue(splash.isFinishing)
    }

    @Test fun globalStartSkipsTheDialog() {
        val (splash, dialog) = startSplash()
        assertNull(dialog)
        assertEquals(MainActivity::class.java.name, opened(splash))
    }

    @Test fun privacyScreenRendersExtrasAndAgreeState() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java)
            .putExtra("content", "Please read our Privacy Policy.")
            .putExtra("privacy_focus", "Privacy Policy")
            .putExtra("privacy_url", "https://example.test/privacy.html")
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java, intent).setup().get()
        idle()
        // The content view's first child is the Compose host; its own first child is the root that
        // exposes the semantics tree.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun nodes() = (root.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        // Throws when no merged node shows the text, so a bare call, as below, asserts that the
        // text is on screen.
        fun node(text: String): SemanticsNode = nodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }
        node("Please read our Privacy Policy.")
        assertTrue(SemanticsProperties.Disabled in node("Agree").config)
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "privacy_check" }
            .config[SemanticsActions.OnClick].action!!()
        idle()
        assertTrue(activity.agreed.value)
        node("Agree").config[SemanticsActions.OnClick].action!!()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

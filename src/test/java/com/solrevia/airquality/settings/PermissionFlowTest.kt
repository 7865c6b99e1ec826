/*
 * Drives PermissionRequester on a plain AppCompatActivity for the activity-recognition permission
 * and records the boolean it reports in result. Each test follows one path through the requester.
 * The dialogs it shows and the activities it starts are read back through Robolectric's dialog and
 * activity shadows.
 */
package com.solrevia.airquality.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.permission.PermissionRequester
import com.solrevia.airquality.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** PermissionRequester's branches: granted, rationale, denied for good → settings → re-check. */
@RunWith(RobolectricTestRunner::class)
class PermissionFlowTest {
    private val permission = Manifest.permission.ACTIVITY_RECOGNITION
    /**
     * null means the requester has not reported yet, which the rationale test checks.
     */
    private var result: Boolean? = null

    private fun host(): Pair<ActivityController<AppCompatActivity>, PermissionRequester> {
        // The requester is built after create but before start, because activity result launchers
        // have to be registered before the activity reaches STARTED.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val requester = PermissionRequester(controller.get(), { result = it }, R.string.alert_permission, arrayOf(permission))
        controller.start().resume().visible()
        return controller to requester
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun grantedReportsTrue() {
        val (controller, requester) = host()
        shadowOf(controller.get().application).grantPermissions(permission)
        requester.requestPermission()
        assertEquals(true, result)
    }

    @Test
    fun rationaleDialogShowsCallerMessageThenRequests() {
        val (controller, requester) = host()
        // Flagging a rationale sends the requester to its explanation dialog before any system
        // request.
        shadowOf(controller.get().packageManager).setShouldShowRequestPermissionRationale(permission, true)
        requester.requestPermission()
        val dialog = latestDialog()
        assertEquals(controller.get().getString(R.string.alert_permission), dialogMessage(dialog))
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(controller.get().getString(R.string.dialog_ok), ok.text.toString())
        assertEquals(ContextCompat.getColor(controller.get(), R.color.dialog_positive_text), ok.currentTextColor)
        ok.performClick()
        // The request is launched from the click, so the looper is drained before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(permission, shadowOf(controller.get()).lastRequestedPermission.requestedPermissions.single())
        // No answer to the system request has arrived yet, so the callback has not fired.
        assertNull(result)
    }

    @Test
    fun deniedForGoodOpensSettingsAndRechecks() {
        val (controller, requester) = host()
        val activity = controller.get()
        // With no rationale flagged, the requester goes straight to the system request.
        requester.requestPermission()
        val request = shadowOf(activity).lastRequestedPermission
        // A denial with no rationale to show is treated as permanent, which brings up the settings
        // dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = latestDialog()
        assertEquals(activity.getString(R.string.permission_denied_forever), dialogMessage(dialog))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Other activities may have been started for result first, so the queue is drained until
        // the app-details settings intent turns up.
        val settings = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        shadowOf(activity.application).grantPermissions(permission)
        // The result code from the settings screen is ignored. On return the requester checks the
        // permission again, finds it granted and reports true.
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        assertEquals(true, result)
    }

    private fun dialogMessage(dialog: AlertDialog) =
        dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
}

/*
 * Builds and shows a non-cancellable AlertDialog whose text is the content followed by the policy
 * URL, made tappable by Linkify. Each button passes its choice to onResult, and the dialog then
 * closes. The built dialog is returned to the caller.
 */
package com.zenvirex.baselib.commonui

import android.app.Activity
import android.app.AlertDialog
import android.text.util.Linkify
import android.widget.TextView
import com.solrevia.airquality.R

/** The privacy consent dialog: title, content, a link to the policy page, Agree / Disagree. */
class PrivacyDialog(
    private val activity: Activity,
    private val title: String,
    private val content: String,
    private val url: String,
    private val onResult: (Boolean) -> Any?,
) {
    fun show(): AlertDialog {
        // 20 dp converted to pixels. For example, density 2.75 gives 55.
        val padding = (20 * activity.resources.displayMetrics.density).toInt()
        val text = TextView(activity).apply {
            text = "$content\n\n$url"
            // Only web URLs become links, so url is tappable only in a form that Linkify
            // recognises.
            Linkify.addLinks(this, Linkify.WEB_URLS)
            // There is no bottom padding because the button row follows directly.
            setPadding(padding, padding, padding, 0)
        }
        return AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(text)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ -> onResult(true) }
            .setNegativeButton(R.string.privacy_disagree) { _, _ -> onResult(false) }
            .show()
    }
}

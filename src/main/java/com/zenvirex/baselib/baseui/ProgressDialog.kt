/*
 * A dialog whose only content is a spinner. It cannot be cancelled, so the caller must dismiss it.
 */
package com.zenvirex.baselib.baseui

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A dialog that shows an indeterminate progress spinner. */
class ProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}

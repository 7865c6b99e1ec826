/*
 * A pre-draw listener that cancels each draw of content while the host BaseActivity's
 * canShowLayout is false. It removes itself at the first draw it lets through.
 */
package com.zenvirex.baselib.baseui

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

/** Holds back drawing of [content] until the activity may show its layout. */
class LayoutReadyListener(private val activity: Activity, private val content: View) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // as? yields null for other activities, and null == false is false, so those activities
        // draw at once.
        if ((activity as? BaseActivity<*>)?.canShowLayout == false) return false
        content.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}

package com.solrevia.airquality.ui

import android.content.Context
import android.view.ViewGroup

class ViewAttacher(
    private val group: ViewGroup,
    private val type: Int
) : (Context) -> ViewGroup {
    // Detaches the view from its current parent so it can be hosted again.
    override fun invoke(param: Context): ViewGroup {
        // A view that still has a parent cannot be added to another one, so it is removed first.
        if (group.parent != null) {
            (group.parent as ViewGroup).removeView(group)
        }
        return group
    }
}

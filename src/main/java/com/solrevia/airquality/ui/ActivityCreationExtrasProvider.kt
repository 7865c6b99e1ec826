/*
 * Returns the host activity's default view-model creation extras for any kind value, throwing
 * through requireActivity if the fragment is detached.
 */
package com.solrevia.airquality.ui

import androidx.fragment.app.Fragment

class ActivityCreationExtrasProvider(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}

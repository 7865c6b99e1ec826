/*
 * Returns the host activity's ViewModelStore for every kind value; requireActivity throws if the
 * fragment is detached.
 */
package com.solrevia.airquality.ui

import androidx.fragment.app.Fragment

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            else -> fragment.requireActivity().viewModelStore
        }
    }
}

/*
 * Returns the host activity's default view-model factory, throwing through requireActivity when
 * the fragment is detached.
 */
package com.solrevia.airquality.ui

import androidx.fragment.app.Fragment

class FragmentViewModelFactory(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

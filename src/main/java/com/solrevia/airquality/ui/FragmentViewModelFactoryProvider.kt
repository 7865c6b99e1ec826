/*
 * On each call, returns the host activity's default view-model factory; a detached fragment makes
 * requireActivity throw.
 */
package com.solrevia.airquality.ui

import androidx.fragment.app.Fragment

class FragmentViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Supplies the hosting activity's default view-model factory on demand; requireActivity throws if
 * the fragment is not attached when this is invoked.
 */
package com.solrevia.airquality.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentActivityFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * A base for fragments. Once the view exists, it observes the view model's loading flag with the
 * view lifecycle, so updates stop when the view is destroyed. Each value goes to showLoading,
 * which does nothing unless a subclass overrides it.
 */
package com.zenvirex.baselib.baseui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/** A fragment with a [BaseViewModel] whose loading state it shows. */
abstract class BaseFragment<T : BaseViewModel> : Fragment() {
    abstract val viewModel: T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { showLoading(it) }
    }

    open fun showLoading(loading: Boolean) {}
}

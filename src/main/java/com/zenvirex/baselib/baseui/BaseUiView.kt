/*
 * The contract a screen implements to get a view model resolved from its own generic type, a
 * progress dialog, and loading and toast hooks.
 */
package com.zenvirex.baselib.baseui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType

/**
 * A screen with a [BaseViewModel] of type [T], a progress dialog and toasts.
 */
interface BaseUiView<T : BaseViewModel> {
    val viewModel: T
    val baseUiContext: Context
    val baseViewModelStoreOwner: ViewModelStoreOwner
    val baseLifecycleOwner: LifecycleOwner
    val progressDialog: ProgressDialog

    /** The view model of the class given as the screen's type argument, from its store owner. */
    @Suppress("UNCHECKED_CAST")
    val baseViewModel: T
        get() {
            // Walks up from the implementing class until it finds a generic superclass and takes
            // that superclass's first type argument. For MainActivity, which extends
            // BaseActivity<MainViewModel>, that is MainViewModel. If no class in the chain is
            // generic, the walk reaches Object, whose superclass is null, and the !! throws.
            var type = javaClass.genericSuperclass
            var cls: Class<*>? = javaClass
            while (type !is ParameterizedType) {
                cls = cls!!.superclass
                type = cls.genericSuperclass
            }
            return ViewModelProvider(baseViewModelStoreOwner)[type.actualTypeArguments[0] as Class<T>]
        }

    /**
     * Each read builds a new dialog, so the caller must keep the one it shows in order to dismiss
     * it.
     */
    val baseProgressDialog: ProgressDialog
        get() = ProgressDialog(baseUiContext)

    fun showLoading(isLoading: Boolean)

    fun showToast(msg: String)
}

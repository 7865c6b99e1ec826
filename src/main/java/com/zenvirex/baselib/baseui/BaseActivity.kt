/*
 * Base activity that fills the BaseUiView contract from itself: the view model, progress dialog
 * and root view come lazily from baseViewModel, baseProgressDialog and the content view.
 * showLoading shows or dismisses that dialog, and showToast shows long toasts. Setting
 * canShowLayout to true adds a LayoutReadyListener as a pre-draw listener on the content view.
 */
package com.zenvirex.baselib.baseui

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity(), BaseUiView<T> {
    /**
     * Lazy, so baseViewModel is first read on the first use of viewModel, not during construction.
     */
    override val viewModel: T by lazy { baseViewModel }
    override val baseUiContext: BaseActivity<T> by lazy { this }
    override val baseViewModelStoreOwner: BaseActivity<T> by lazy { this }
    override val baseLifecycleOwner: BaseActivity<T> by lazy { this }
    override val progressDialog: ProgressDialog by lazy { baseProgressDialog }
    open val baseRootView: View by lazy { findViewById<View>(android.R.id.content) }

    var canShowLayout: Boolean = true
        set(value) {
            field = value
            // Each true assignment adds one more listener; false only stores the flag.
            if (value) pauseLayout()
        }

    override fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    open fun showToast(@StringRes stringResId: Int) {
        Toast.makeText(baseUiContext, stringResId, Toast.LENGTH_LONG).show()
    }

    override fun showToast(msg: String) {
        Toast.makeText(baseUiContext, msg, Toast.LENGTH_LONG).show()
    }

    private fun pauseLayout() {
        val content: View = findViewById(android.R.id.content)
        val layoutReadyListener = LayoutReadyListener(this, content)
        content.viewTreeObserver.addOnPreDrawListener(layoutReadyListener)
    }
}

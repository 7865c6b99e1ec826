/*
 * Adapts a plain function into a lifecycle Observer, passing each changed value straight to that
 * function.
 */
package com.solrevia.airquality.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(
    private val function: (Any?) -> Any?,
    private val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Two adapters are equal when they wrap the same function, so a new wrapper matches an
     * observer already registered with it. hashCode uses the same function, which keeps it
     * consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return ((other is Observer<*>)
                && ((other is FunctionAdapter)
                && (function == other.getFunctionDelegate())))
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}

/*
 * Picks out coroutine context elements by type: the element itself when it is a DispatcherElement
 * (kind 0) or an ExecutorDispatcherElement (other kinds), else null.
 */
package app.filter

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class TypeCheckFilter(@JvmField val kind: Int) : Lambda<Any?>(1), (CoroutineContext.Element) -> Any? {
    override fun invoke(element: CoroutineContext.Element): Any? = when (kind) {
        0 -> element as? DispatcherElement
        else -> element as? ExecutorDispatcherElement
    }

    companion object {
        /**
         * Shared instance for kind 0.
         */
        @JvmField
        val instance = TypeCheckFilter(0)
    }
}

package com.solrevia.airquality.ui

/**
 * One function type serves several call sites, and kind decides how target and argument are cast,
 * so a mismatched pairing fails with ClassCastException.
 */
internal class ListItemLambda(
	private val kind: Int,
	private val target: Any?,
	private val argument: Any?,
	) : (Any?) -> Any? {
	override fun invoke(i: Any?): Any? {
		when (kind) {
			0 -> {
				// LazyListScope.items content type: applies target to list[idx]
				val idx = (i as Number).toInt()
				val list = argument as List<*>
				@Suppress("UNCHECKED_CAST")
				val key = target as (Any?) -> Any?
				return key.invoke(list[idx])
			}
			1 -> {
				// drops the runnable still posted to the handler
				val e = i as Throwable
				(target as j7.d).a.removeCallbacks(argument as Runnable)
				return Unit
			}
			else -> {
				// releases the lock held by argument
				val e = i as Throwable
				val h = target as p7.d
				val f = argument
				h.f(f)
				return Unit
			}
		}
	}
}

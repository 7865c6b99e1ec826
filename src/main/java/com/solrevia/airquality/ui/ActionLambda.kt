package com.solrevia.airquality.ui

import android.content.Intent
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.worker.AirQualityCollectionWorker
import setup.SetupHelper
import java.io.IOException

/**
 * Kind picks the casts for target and p1, and each kind expects its own pairing.
 */
internal class ActionLambda(
	private val target: Any?,
	private val kind: Int,
	) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				// on agree: run the setup, clear the privacy flag and open MainActivity; always close the splash
				val isRunSetup = p1 as Boolean
				val handler = target as SplashActivity
				if (isRunSetup) {
					val mainIntent = Intent(handler, MainActivity::class.java)
					SetupHelper(handler)
					val sharedPreferencesUtil = handler.sharedPreferencesUtil
					val editor = sharedPreferencesUtil.sharedPreferences.edit()
					editor.putBoolean(sharedPreferencesUtil.needShowPrivacyKey, false)
					editor.apply()
					handler.startActivity(mainIntent)
				}
				handler.finish()
				return Unit
			}
			1 -> {
				// notifies when the bean's time calls for a reload
				val item = p1 as AirQualityBean?
				if (item != null) {
					val self = target as AirQualityCollectionWorker
					if (self.needReload(item.time?.s)) {
						self.showNotify(item)
					}
				}

				return Unit
			}
			2 -> {
				// element text for a collection's toString, guarding against the collection itself
				val s = target as AbstractCollection<*>
				val element = p1
				// The identity check keeps a collection that contains itself from recursing
				// forever in toString.
				return if (element === s) "(this Collection)" else element.toString()
			}
			3 -> {
				val map = target as Map<*, *>
				val entry = p1 as Map.Entry<*, *>
				return "${if (entry.key === map) "(this Map)" else entry.key}=${if (entry.value === map) "(this Map)" else entry.value}"
			}
			4 -> {
				// ignores the argument and calls target
				@Suppress("UNCHECKED_CAST")
				val factory = target as () -> Any?
				return factory.invoke()
			}
			5 -> {
				val range = target as MatchGroupCollection
				val i = (p1 as Number).toInt()
				return range[i]
			}
			6 -> {
				val sb = target as String
				val char = p1 as String
				return sb + char
			}
			7 -> {
				val s = target as CharSequence
				val delimiter = p1 as IntRange
				return s.substring(delimiter)
			}
			8 -> {
				val tErr = p1 as Throwable
				// This resolves to the Throwable overload below, not to this method, so it does
				// not recurse.
				invoke(tErr)
				return Unit
			}
			9 -> {
				// builds a throwable from v; keeps it only if its message matches v's
				val v = p1 as Throwable
				@Suppress("UNCHECKED_CAST")
				val callback = target as (Any?) -> Any?
				val invoke = runCatching {
					val created = callback.invoke(v) as Throwable
					// Example: for v = IOException("x"), created is kept if its message is "x" or
					// "java.io.IOException: x".
					if (v.message == created.message || created.message == v.toString()) created else null
				}
				return invoke.getOrNull()
			}
			10 -> {
				invoke(p1 as Throwable)
				return Unit
			}
			else -> {
				val pException = p1 as IOException
				return Unit
			}
		}
	}

	/**
	 * Kinds 8 and 10 reach this from invoke(Any?).
	 */
	fun invoke(v: Throwable) {
		when (kind) {
			8 -> {
				@Suppress("UNCHECKED_CAST")
				val continuation = target as kotlin.coroutines.Continuation<Unit>
				continuation.resumeWith(Result.success(Unit))
				return
			}
			10 -> {
				(target as kotlinx.coroutines.sync.Semaphore).release()
				return
			}
			else -> {
				throw NullPointerException()
			}
		}
	}
}

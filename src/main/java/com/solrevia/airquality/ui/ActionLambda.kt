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
				val splashActivity = target as SplashActivity
				if (isRunSetup) {
					val mainIntent = Intent(splashActivity, MainActivity::class.java)
					SetupHelper(splashActivity)
					val sharedPreferencesUtil = splashActivity.sharedPreferencesUtil
					val editor = sharedPreferencesUtil.sharedPreferences.edit()
					editor.putBoolean(sharedPreferencesUtil.needShowPrivacyKey, false)
					editor.apply()
					splashActivity.startActivity(mainIntent)
				}
				splashActivity.finish()
				return Unit
			}
			1 -> {
				// notifies when the bean's time calls for a reload
				val item = p1 as AirQualityBean?
				if (item != null) {
					val worker = target as AirQualityCollectionWorker
					if (worker.needReload(item.time?.s)) {
						worker.showNotify(item)
					}
				}

				return Unit
			}
			2 -> {
				// element text for a collection's toString, guarding against the collection itself
				val collection = target as AbstractCollection<*>
				val element = p1
				// The identity check keeps a collection that contains itself from recursing
				// forever in toString.
				return if (element === collection) "(this Collection)" else element.toString()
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
				val groups = target as MatchGroupCollection
				val index = (p1 as Number).toInt()
				return groups[index]
			}
			6 -> {
				val prefix = target as String
				val suffix = p1 as String
				return prefix + suffix
			}
			7 -> {
				val text = target as CharSequence
				val range = p1 as IntRange
				return text.substring(range)
			}
			8 -> {
				val throwable = p1 as Throwable
				// This resolves to the Throwable overload below, not to this method, so it does
				// not recurse.
				invoke(throwable)
				return Unit
			}
			9 -> {
				// builds a throwable from original; keeps it only if its message matches original's
				val original = p1 as Throwable
				@Suppress("UNCHECKED_CAST")
				val create = target as (Any?) -> Any?
				val outcome = runCatching {
					val created = create.invoke(original) as Throwable
					// Example: for original = IOException("x"), created is kept if its message is "x" or
					// "java.io.IOException: x".
					if (original.message == created.message || created.message == original.toString()) created else null
				}
				return outcome.getOrNull()
			}
			10 -> {
				invoke(p1 as Throwable)
				return Unit
			}
			else -> {
				val exception = p1 as IOException
				return Unit
			}
		}
	}

	/**
	 * Kinds 8 and 10 reach this from invoke(Any?).
	 */
	fun invoke(throwable: Throwable) {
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

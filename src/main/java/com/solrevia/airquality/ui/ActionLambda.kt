package com.solrevia.airquality.ui

import android.content.Intent
import com.solrevia.airquality.beans.AirQualityBean
import com.solrevia.airquality.worker.AirQualityCollectionWorker
import config.AppConfig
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
				// after a successful setup: clear the first-run flag and open MainActivity; always close the splash
				val isRunSetup = p1 as Boolean
				val handler = target as SplashActivity
				if (isRunSetup) {
					val mainIntent = Intent(handler, MainActivity::class.java)
					AppConfig.state
					SetupHelper()
					val sharedPreferencesUtil = handler.sharedPreferencesUtil
					val editor = sharedPreferencesUtil.sharedPreferences.edit()
					editor.putBoolean(sharedPreferencesUtil.firstRunKey, false)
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
				val s = target as m6.a_2<*>
				val element = p1
				// The identity check keeps a collection that contains itself from recursing
				// forever in toString.
				return if (element === s) "(this Collection)" else element.toString()
			}
			3 -> {
				val map = target as m6.h_2<*, *>
				val entry = p1 as Map.Entry<*, *>
				return m6.h_2.`_access$toString`(map, entry)
			}
			4 -> {
				// ignores the argument and calls target
				@Suppress("UNCHECKED_CAST")
				val factory = target as () -> Any?
				return factory.invoke()
			}
			5 -> {
				val range = target as g7.g_2
				val i = (p1 as Number).toInt()
				return range.g(i)
			}
			6 -> {
				val sb = target as String
				val char = p1 as String
				return androidx.compose.foundation.text.a_2.s(StringBuilder(), sb, char)
			}
			7 -> {
				val s = target as CharSequence
				val delimiter = p1 as d7.f_2
				return g7.m_2.r0(s, delimiter)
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
				s7.c.a
				(target as t7.i_2).i = true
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
				val continuation = target as i7.h_2<Unit>
				continuation.resumeWith(Result.success(Unit))
				return
			}
			10 -> {
				(target as p7.h_2).b()
				return
			}
			else -> {
				com.bumptech.glide.j_2.b(target)
				throw NullPointerException()
			}
		}
	}
}

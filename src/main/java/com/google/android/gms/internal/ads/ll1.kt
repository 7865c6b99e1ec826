/*
 * Holds a long that either grows with elapsed real time (mode 0) or mirrors one long preference
 * (mode 1). In mode 0, d() stamps the start time and sets c, and b_5() adds the time since that
 * stamp to the base b. c(value) and f(parameters) fold the running total into b and restart the
 * stamp, so a new zw applies only from then on. In mode 1, the first b_5() loads the preference
 * into d, and a() writes through to both the preference and d.
 */
package com.google.android.gms.internal.ads

import android.os.SystemClock
import prefs.PreferencesSource

/**
 * Works in one of two modes selected by [a]: 0 measures elapsed real time scaled by the
 * settings held in [f], 1 caches a long value stored in shared preferences under the key [e].
 */
class ll1 : rk1 {
    @JvmField var c: Boolean = false
    @JvmField var d: Long = 0
    @JvmField val a: Int
    @JvmField val e: Any
    @JvmField var f: Any?
    @JvmField var b: Long = 0

    constructor(source: ei0) {
        a = 0
        this.e = source
        f = zw.d
    }

    constructor(preferences: PreferencesSource, key: String, defaultValue: Long) {
        a = 1
        this.f = preferences
        kotlin.jvm.internal.m_2.e(key)
        this.e = key
        this.b = defaultValue
    }

    fun a(value: Long) {
        val editor = (f as PreferencesSource).sharedPreferences().edit()
        editor.putLong(e as String, value)
        editor.apply()
        this.d = value
    }

    override fun b_5(): Long {
        when (a) {
            0 -> {
                var total = this.b
                if (c) {
                    val elapsed = SystemClock.elapsedRealtime() - d
                    val parameters = this.f as zw
                    total += if (parameters.a == 1.0f) jx0.u(elapsed) else elapsed * parameters.c
                }
                return total
            }
            else -> {
                // In this mode c only marks that the preference was loaded, with b as the default;
                // later b_5() calls return d without reading preferences.
                if (!c) {
                    c = true
                    d = (this.f as PreferencesSource).sharedPreferences().getLong(e as String, this.b)
                }
                return d
            }
        }
    }

    fun c(value: Long) {
        this.b = value
        if (c) {
            d = SystemClock.elapsedRealtime()
        }
    }

    fun d() {
        if (!c) {
            d = SystemClock.elapsedRealtime()
            c = true
        }
    }

    override fun f(parameters: zw) {
        if (c) {
            c(b_5())
        }
        this.f = parameters
    }

    override fun k(): zw = f as zw
}

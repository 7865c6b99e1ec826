/*
 * Implements a_2 mostly by forwarding calls to the a5_2 given at construction or to the p5_2 taken
 * from its p field. The two lookups, a and h, hand work to a5_2.j with a 5000 ms limit and then
 * read the answer from an AtomicReference. They return an empty result when either thread guard
 * trips or nothing was stored. The remaining methods pass arguments through with a clock reading,
 * or read single values from b or a5_2.o.
 */
package o2

import android.os.Bundle
import android.os.SystemClock
import androidx.collection.ArrayMap
import com.google.android.gms.internal.ads.f1_2
import com.google.android.gms.internal.ads.xk1
import kotlin.jvm.internal.m_2
import p2.a5_2
import p2.g7_2
import p2.h7_2
import p2.p5_2
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

class b_2(a: a5_2) : a_2() {
    val a: a5_2
    val b: p5_2

    /**
     * b is fixed here from a.p once a5_2.c(p) has been called on it, and later methods read b,
     * except g, which fetches a.p again.
     */
    init {
        m_2.h(a)
        this.a = a
        val p = a.p
        a5_2.c(p)
        b = p
    }

    /**
     * F and y pass SystemClock.elapsedRealtime, a monotonic time since boot, not wall-clock time.
     */
    override fun F(s: String?) {
        a.l().t(
            SystemClock.elapsedRealtime(),
            s
        )
    }

    override fun a(
        s: String?,
        s2: String?,
        z: Boolean
    ): Map<*, *> {
        val b1 = b
        // Each guard returns an empty map with a message naming the refused thread, before any
        // blocking wait starts.
        if (b1.u().x()) {
            b1.n().f.d("Cannot get user properties from analytics worker thread")
            return Collections.emptyMap<Any, Any>()
        }
        if (f1_2.b()) {
            b1.n().f.d("Cannot get user properties from main thread")
            return Collections.emptyMap<Any, Any>()
        }
        val atomicReference = AtomicReference<List<g7_2>>()
        val j = (b1.a_5 as a5_2).j
        a5_2.e(j)
        j.p(atomicReference, 5000L, "get user properties", xk1(b1, atomicReference, s, s2, z))
        // A null value after j.p returns is treated as a timeout, and is reported together with z.
        val list = atomicReference.get()
        if (list == null) {
            b1.n().f.b(z, "Timed out waiting for handle get user properties, includeInternal")
            return Collections.emptyMap<Any, Any>()
        }
        // Entries whose g() is null are skipped and a repeated key keeps the last value, so three
        // entries with one null value give a map of two.
        val arrayMap = ArrayMap<String, Any>(list.size)
        for (g7 in list) {
            val value = g7.g()
            if (value != null) {
                arrayMap.put(g7.b, value)
            }
        }
        return arrayMap
    }

    override fun b(): Long {
        val l = a.l
        a5_2.d(l)
        return l.v0()
    }

    /**
     * Passes two fixed true flags and the current wall-clock time in milliseconds.
     */
    override fun c(s: String?, s2: String?, bundle: Bundle?) {
        this.b.E(
            s,
            s2,
            bundle,
            true,
            true,
            System.currentTimeMillis()
        )
    }

    /**
     * d and f return the same value read from b.g.
     */
    override fun d(): String? {
        return this.b.g.get() as String?
    }

    override fun e(): String? {
        val o = (b.a_5 as a5_2).o
        a5_2.c(o)
        return o.c?.a
    }

    override fun f(): String? {
        return this.b.g.get() as String?
    }

    override fun g(s: String?, s2: String?, bundle: Bundle?) {
        val p = a.p
        a5_2.c(p)
        p.D(s, s2, bundle)
    }

    override fun h(s: String?, s2: String?): List<*> {
        val b1 = b
        if (b1.u().x()) {
            b1.n().f.d("Cannot get conditional user properties from analytics worker thread")
            // The guard paths return a zero-capacity list and the timeout path returns a default
            // one; both are empty.
            return ArrayList<Any?>(0)
        }
        if (f1_2.b()) {
            b1.n().f.d("Cannot get conditional user properties from main thread")
            return ArrayList<Any?>(0)
        }
        val atomicReference = AtomicReference<List<*>>()
        val j = (b1.a_5 as a5_2).j
        a5_2.e(j)
        j.p(
            atomicReference,
            5000L,
            "get conditional user properties",
            s1.a_2(b1, atomicReference, s, s2)
        )
        val list = atomicReference.get()
        if (list == null) {
            b1.n().f.b(null, "Timed out waiting for get conditional user properties")
            return ArrayList<Any?>()
        }
        // A stored list goes through h7_2.g0, and that result is returned instead of the raw list.
        return h7_2.g0(list)
    }

    override fun i(): String? {
        val o = (b.a_5 as a5_2).o
        a5_2.c(o)
        return o.c?.b
    }

    /**
     * Returns 25 for every s once m_2.e(s) returns normally.
     */
    override fun q(s: String?): Int {
        m_2.e(s)
        return 25
    }

    override fun r0(bundle: Bundle?) {
        // Unlike F and y, this passes wall-clock milliseconds.
        b.z(bundle, System.currentTimeMillis())
    }

    override fun y(s: String?) {
        a.l().y(
            SystemClock.elapsedRealtime(),
            s
        )
    }
}

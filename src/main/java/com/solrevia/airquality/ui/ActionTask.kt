package com.solrevia.airquality.ui

import android.app.Activity
import android.content.Context
import android.view.MenuItem

import com.solrevia.airquality.beans.DailyAll

import connection.ProxyRouteFinder
import http.PinningPolicy
import http.ServerAddress
import http.ServerUrl
import http.TlsHandshake
import menu.MenuActionHandler
import menu.SuccessCallback
import store.AqiRecordStore
import util.ListUtil

import java.net.Proxy
import java.security.cert.Certificate
import java.security.cert.X509Certificate

import kotlin.math.max

class ActionTask(
    private val obj1: Any?,
    private val obj2: Any?,
    private val obj3: Any?,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> {
            // Plays for the largest of the three daily averages, with a missing value counting as
            // 0, e.g. pm25 40, pm10 55, o3 null gives 55.
            AqiRecordStore.from(obj1 as Context).playForAqi(max((obj2 as com.solrevia.airquality.beans.DailyAll).pm25?.avg ?: 0, max(obj2.pm10?.avg ?: 0, obj2.o3?.avg ?: 0)))
            (obj3 as () -> Unit)()
        }
        1 -> {
            (obj1 as MenuActionHandler).globalMenu.value.let { globalMenu ->
                globalMenu.load(obj2 as Activity, null, SuccessCallback(obj1, obj3 as MenuItem, 0))
            }
            Unit
        }
        2 -> {
            val foo = (obj1 as PinningPolicy).chainCleaner
            // With no chainCleaner the chain passes through unchanged.
            var list = foo?.b(obj2 as List<Certificate>, obj3 as String) ?: obj2 as List<Certificate>

            // Every certificate must be X509, or the cast throws ClassCastException.
            list.map { it as X509Certificate }
        }
        3 -> {
            (obj1 as PinningPolicy).chainCleaner!!.b((obj2 as TlsHandshake).peerCertificates(), (obj3 as ServerAddress).url.host)
        }
        else -> {
            // An explicit proxy always wins over the selector.
            if (obj2 != null) {
                listOf<Proxy>(obj2 as Proxy)
            } else {
                val mCount = (obj3 as ServerUrl).toUri().also {
                    // A URI with no host skips the selector and returns NO_PROXY straight from
                    // invoke.
                    if (it.host == null) {
                        return ListUtil.immutableListOf(*arrayOf<Proxy>(Proxy.NO_PROXY))
                    }
                }

                val builder = (obj1 as ProxyRouteFinder).address
                val mDistribute = builder.proxySelector.select(mCount)
                // A null or empty selector result falls back to NO_PROXY, so the list is never
                // empty.
                if (!mDistribute.isNullOrEmpty()) ListUtil.toImmutableList(mDistribute) else ListUtil.immutableListOf(*arrayOf<Proxy>(Proxy.NO_PROXY))
            }
        }
    }
}

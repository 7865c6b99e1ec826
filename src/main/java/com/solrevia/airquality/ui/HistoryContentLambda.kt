// SafeCollector and ScopeCoroutine are internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solrevia.airquality.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.solrevia.airquality.beans.AirQualityBean

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class HistoryContentLambda(
    private val target: Any,
    private val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * Kind 0 is the composable body of the history fragment's view. Any other kind is one fold
     * step over an emission's coroutine context, with target as the SafeCollector.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (kind) {
            0 -> {
                val composer: Composer = (p0 as Composer)
                val changed: Int = (p1 as Number).toInt()
                // Masked changed bits equal to 2 on a skipping composer skip the whole group, as
                // in the forecast lambdas.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -780680752,
                            changed,
                            -1,
                            "com.solrevia.airquality.ui.AirQualityHistoryFragment.onViewCreated.<anonymous> (AirQualityHistoryFragment.kt:75)"
                        )
                    }

                    // A null airQualityHistory value passes through as a null bean; the value is
                    // read each time this body composes.
                    historyDetailView(
                        (target as AirQualityHistoryFragment).airQualityHistory.value as AirQualityBean?,
                        composer,
                        8
                    )

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            else -> {
                // Checks that an emission happens in the collector's own coroutine context.
                val acc: Int = (p0 as Number).toInt()
                val pValue: CoroutineContext.Element = (p1 as CoroutineContext.Element)
                val pKey: CoroutineContext.Key<*> = pValue.key
                val pCtx: CoroutineContext.Element? = (target as SafeCollector<*>).collectContext[pKey]
                // Job keys need a lineage check instead of an identity check, because an emission
                // may run in a scope coroutine nested under the collector's job.
                if (pKey === Job.Key) {
                    val parent: Job? = pCtx as Job?

                    var cur: Job? = pValue as Job?
                    while (cur != null) {
                        if (cur === parent) break
                        if (cur !is ScopeCoroutine<*>) break
                        cur = cur.parent
                    }
                    val sameContext: Boolean = cur === parent
                    if (!sameContext) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $cur, expected child of $parent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }

                    // For example, if the collector has job J and the emission runs in scope child
                    // S of J, the walk goes from S to J and matches, and acc rises by one.
                    return if (parent != null) acc + 1 else acc
                } else {
                    // Any other element must be the identical object; one mismatch returns
                    // Integer.MIN_VALUE, which stays negative after one is added for each
                    // remaining element.
                    return if (pValue !== pCtx) {
                        Integer.MIN_VALUE
                    } else {
                        acc + 1
                    }
                }
            }
        }
    }
}

package app.batch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects all [sources] concurrently and keeps the latest value of each. Once every source has emitted at least once,
 * [combiner] runs with [collector] as receiver after each batch of received values. A batch ends when the channel has
 * no more values ready or when one source delivers a second value within the same batch.
 *
 * If [fallback] returns an array, the latest values are copied into it and that array is passed to [combiner];
 * otherwise the internal array is passed directly.
 */
public suspend fun <R> CoroutineScope.awaitAll(
    collector: FlowCollector<R>,
    sources: Array<out Flow<Any?>>,
    fallback: () -> Array<Any?>?,
    combiner: suspend FlowCollector<R>.(Array<Any?>) -> Unit,
) {
    val size = sources.size
    // With no sources the function returns at once and never calls combiner.
    if (size == 0) return

    val results = arrayOfNulls<Any?>(size)
    // Unset marks a slot with no value yet, so a source that emits null still counts as having
    // delivered.
    results.fill(Unset)
    // Capacity equal to the source count lets each source buffer one value before send suspends.
    val resultsChannel = Channel<IndexedValue<Any?>>(capacity = size)
    // The last source to finish closes the channel, which ends the receive loop below.
    val completed = AtomicInteger(size)

    repeat(size) { index ->
        launch {
            try {
                sources[index].collect { value -> resultsChannel.send(IndexedValue(index, value)) }
            } finally {
                // This runs on normal end, failure and cancellation alike, so the channel is
                // always closed after the last source finishes.
                if (completed.decrementAndGet() == 0) resultsChannel.close()
            }
        }
    }

    // Number of sources that have not delivered a value yet
    var remaining = size
    // Batch number in which each index was last updated
    val lastReceivedEpoch = ByteArray(size)
    // The first batch uses epoch 1, so the zero-filled lastReceivedEpoch never matches at start;
    // the Byte wraps after 256 batches.
    var epoch: Byte = 0

    while (true) {
        epoch++
        // The first receive of a batch suspends; a closed channel ends the loop
        var value = resultsChannel.receiveCatching().getOrNull() ?: break
        while (true) {
            val previous = results[value.index]
            results[value.index] = value.value
            if (previous === Unset) remaining--

            if (lastReceivedEpoch[value.index] == epoch) break
            lastReceivedEpoch[value.index] = epoch
            // tryReceive never suspends; an empty channel ends the batch.
            value = resultsChannel.tryReceive().getOrNull() ?: break
        }

        // Batches before every source has emitted only fill results.
        if (remaining == 0) {
            val preBake = fallback()
            if (preBake == null) {
                combiner(collector, results)
            } else {
                // preBake must hold at least size elements, or copyInto throws.
                results.copyInto(preBake)
                combiner(collector, preBake)
            }
        }
    }
}

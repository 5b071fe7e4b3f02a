package app.pages

import b0.c0_2
import state.LoadState
import ub.x_2
import ub.y_2
import x5.b_2

class IteratorProducer(
    private val batch: b_2,
    private val repository: PageRepository,
    private val channel: y_2
) {
    suspend operator fun invoke() {
        val iterator = batch.a.iterator()
        val channelIterator = c0_2(batch, iterator)
        repository.service.delegate.refreshServers(channelIterator)
        // Throws ClassCastException unless the channel is also an x_2.
        val producer = channel as x_2
        // SYNCED is sent only after refreshServers returns.
        producer.n(LoadState.SYNCED)
        producer.f(null)
    }
}

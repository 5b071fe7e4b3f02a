package app.pages

import com.google.firebase.database.DataSnapshot
import com.valtavex.roy.bdixdatasource.state.SyncState as LoadState
import kotlinx.coroutines.channels.ProducerScope

class IteratorProducer(
    private val batch: DataSnapshot,
    private val repository: PageRepository,
    private val channel: ProducerScope<LoadState>
) {
    suspend operator fun invoke() {
        repository.service.delegate.refreshServers(batch.children)
        val producer = channel
        // SYNCED is sent only after refreshServers returns.
        producer.trySend(LoadState.SYNCED)
        producer.close(null)
    }
}

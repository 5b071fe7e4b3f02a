/*
 * Merges one snapshot's children into the server store, then sends SYNCED and closes the channel
 * without an error, which completes the sync flow.
 */
package app.pages

import com.google.firebase.database.DataSnapshot
import com.valtavex.roy.bdixdatasource.state.SyncState
import kotlinx.coroutines.channels.ProducerScope

class IteratorProducer(
    private val snapshot: DataSnapshot,
    private val repository: PageRepository,
    private val channel: ProducerScope<SyncState>
) {
    suspend operator fun invoke() {
        repository.service.delegate.refreshServers(snapshot.children)
        channel.trySend(SyncState.SYNCED)
        channel.close(null)
    }
}

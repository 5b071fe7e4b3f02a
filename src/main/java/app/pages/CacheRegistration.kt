/*
 * Runs as the body of a callbackFlow, whose scope it receives as collector. It registers a
 * one-shot listener on the repository's database reference. A successful read hands the snapshot
 * to IteratorProducer, which ends the flow. A failed read closes the flow with the error.
 */
package app.pages

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valtavex.roy.bdixdatasource.state.SyncState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * The body of PageRepository.sync(): sends LOADING, then reads the remote list once.
 */
class CacheRegistration(private val repository: PageRepository) {
    suspend operator fun invoke(collector: ProducerScope<SyncState>) {
        collector.trySend(SyncState.LOADING)

        val source = repository.source
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // onDataChange cannot suspend, so the merge is launched in the producer scope, and
                // that coroutine is the one that closes the channel.
                collector.launch { IteratorProducer(snapshot, repository, collector)() }
            }

            // A failed read ends the flow with its error.
            override fun onCancelled(error: DatabaseError) {
                collector.close(error.toException())
            }
        }
        source.addListenerForSingleValueEvent(listener)
        // This suspends until either callback or a cancelled collector closes the channel, and
        // then detaches the listener; callbackFlow requires this call.
        collector.awaitClose { source.removeEventListener(listener) }
    }
}

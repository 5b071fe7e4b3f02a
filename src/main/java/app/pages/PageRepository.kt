package app.pages

import com.google.firebase.database.DatabaseReference
import com.valtavex.roy.bdixdatasource.state.SyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import server.ServerRepositoryDelegate

class PageRepository(val service: ServerRepositoryDelegate, val source: DatabaseReference) {
    /**
     * Obtained once at construction; every PageLoadAction run reads this same value.
     */
    val pages = service.delegate.observeServerCount()

    suspend fun fetchPages() {
        val servers = service.delegate.cachedServers()
        service.delegate.addServers(servers)
    }

    // Reads the remote server list once and merges it into the local table, as a flow of states.
    fun sync(): Flow<SyncState> = callbackFlow { CacheRegistration(this@PageRepository)(this) }
}

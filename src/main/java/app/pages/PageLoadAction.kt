/*
 * Emits LOADING, fills the store from cachedServers only when the first observed server count is
 * zero, and emits LOADED in both cases.
 */
package app.pages

import com.valtavex.roy.bdixdatasource.state.SyncState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class PageLoadAction(private val repository: PageRepository) {
    suspend operator fun invoke(collector: FlowCollector<SyncState>) {
        collector.emit(SyncState.LOADING)
        // Fetch only when no server is stored
        if (repository.pages.first() == 0) {
            repository.fetchPages()
        }
        collector.emit(SyncState.LOADED)
    }
}

package app.pages

import server.ServerRepositoryDelegate
import x5.e_2

class PageRepository(val service: ServerRepositoryDelegate, val source: e_2) {
    /**
     * Obtained once at construction; every PageLoadAction run reads this same value.
     */
    val pages = service.delegate.observeServerCount()

    suspend fun fetchPages() {
        val servers = service.delegate.applyFilter()
        service.delegate.addServers(servers)
    }
}

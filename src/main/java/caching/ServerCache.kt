/*
 * Keeps the last list the DAO returned, so readers can use it without a query.
 */
package caching

import com.valtavex.roy.bdixdatasource.entities.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import server.dao.ServerDao

/**
 * The server list as last read from the local table, in the table's order.
 */
class ServerCache(private val dao: ServerDao) {
    @Volatile
    var servers: List<Server> = emptyList()

    suspend fun loadCache(): List<Server> = withContext(Dispatchers.IO) { dao.loadServers() }.also { servers = it }
}

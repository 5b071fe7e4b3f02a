/*
 * Declares the server data operations: flows that re-emit whenever the list changes, and suspend
 * functions for one-off reads and writes.
 */
package server

import com.google.firebase.database.DataSnapshot
import com.valtavex.roy.bdixdatasource.dto.ServerAddPojo
import com.valtavex.roy.bdixdatasource.entities.Server
import kotlinx.coroutines.flow.Flow

/**
 * Suspend functions are seen from Java as methods taking a Continuation; their Object return is
 * either the value or the coroutine suspension marker.
 */
interface ServerRepository {
    /**
     * The source flow from which the implementation derives every other observe method.
     */
    fun observeServers(): Flow<List<Server>>

    suspend fun findServerByName(serverName: String): Server?

    suspend fun addServer(serverAddPojo: ServerAddPojo)

    suspend fun addServers(servers: List<Server>)

    fun observeServerCount(): Flow<Int>

    suspend fun countServers(): Int

    /**
     * Takes the complete new list; servers missing from it are deleted.
     */
    suspend fun replaceAllServers(servers: ArrayList<Server>)

    /**
     * Stream getters are not suspending and return at once.
     */
    fun observeWorkingServers(): Flow<List<Server>>

    // The children of the remote server list, one per server.
    suspend fun refreshServers(snapshots: Iterable<DataSnapshot>)

    fun observeSpeeds(): Flow<List<Float>>

    /**
     * Loads the list through the cache; cachedServers then returns what was loaded.
     */
    suspend fun fetchServerList(): List<Server>

    /**
     * Not suspending, unlike its neighbours.
     */
    fun cachedServers(): List<Server>

    suspend fun resetTestResults()
}

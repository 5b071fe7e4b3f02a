/*
 * Keeps the server list in the local table through the DAO and exposes it as flows, each one
 * mapped from the single DAO flow that observeServers returns. Writes run on the IO dispatcher. A
 * server the user adds goes only to the remote list. refreshServers turns remote snapshots into
 * Server rows and reconciles them with the local table through replaceAllServers. The cache is
 * only read here, through fetchServerList and cachedServers.
 */
package data

import androidx.datastore.core.DataStore
import caching.ServerCache
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.valtavex.roy.bdixdatasource.dto.ServerAddPojo
import com.valtavex.roy.bdixdatasource.dto.ServerPojoRemote
import com.valtavex.roy.bdixdatasource.entities.Server
import com.valtavex.roy.bdixdatasource.entities.Settings
import com.valtavex.roy.bdixdatasource.entities.toServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import server.ServerRepository
import server.dao.ServerDao

/**
 * The repository on the local server table; servers added by the user go to the remote list.
 * preferences is the store of the user's settings.
 */
class ServerRepositoryImpl(
    @JvmField val dao: ServerDao,
    private val cache: ServerCache,
    private val remote: DatabaseReference,
    val preferences: DataStore<Settings>
) : ServerRepository {

    override fun observeServers() = dao.getAllServers()

    /**
     * Takes the list's current state (the first emission) and returns the first server with
     * exactly that name, or null if none matches; with duplicate names, the earliest in list order
     * wins.
     */
    override suspend fun findServerByName(serverName: String) =
        observeServers().first().find { it.name == serverName }

    override suspend fun addServer(serverAddPojo: ServerAddPojo) = withContext(Dispatchers.IO) {
        with(serverAddPojo) {
            // The address names the server, so it gives the new record its id.
            val server = ServerPojoRemote(serverUrl.hashCode(), category, serverUrl, serverName, serverDownloadUrl)
            // push() creates a new child under a generated key on every call. The Task that
            // setValue returns is not awaited here.
            remote.push().setValue(server)
        }
    }

    override suspend fun addServers(servers: List<Server>) = withContext(Dispatchers.IO) {
        // Spreads the list into the DAO's vararg insert.
        dao.insertServers(*servers.toTypedArray())
    }

    /**
     * Re-emits the list size on every change to the table.
     */
    override fun observeServerCount() = observeServers().map { it.size }

    override suspend fun countServers() = withContext(Dispatchers.IO) { dao.countServers() }

    // Removed servers are deleted, new ones inserted and changed ones updated; an unchanged
    // server keeps its test result.
    override suspend fun replaceAllServers(servers: ArrayList<Server>) = withContext(Dispatchers.IO) {
        // Example: stored ids {1,2,3} and incoming ids {2,3,4}. Server 1 is deleted and 4 is
        // inserted. Servers 2 and 3 are updated only if one of the compared fields differs.
        val stored = dao.loadServers().associateBy { it.id }
        val ids = servers.map { it.id }.toSet()
        // Only these remote fields are compared, so a difference in any other field, such as speed
        // or working state, does not cause an update.
        val remoteFields = { s: Server -> listOf(s.name, s.category, s.ip, s.downloadLink, s.isSpecialServer) }
        dao.deleteServers(*stored.values.filter { it.id !in ids }.toTypedArray())
        dao.insertServers(*servers.filter { it.id !in stored }.toTypedArray())
        dao.updateServers(*servers.filter { s -> stored[s.id]?.let { remoteFields(it) != remoteFields(s) } == true }.toTypedArray())
    }

    /**
     * Keeps only servers whose test ended as WORKING; untested and failed servers are left out.
     */
    override fun observeWorkingServers() =
        observeServers().map { list -> list.filter { it.getWorking() == Server.Testing.WORKING } }

    /**
     * Each snapshot must map to a ServerPojoRemote; a child that maps to null throws at the !!.
     */
    override suspend fun refreshServers(snapshots: Iterable<DataSnapshot>) =
        replaceAllServers(ArrayList(snapshots.map { it.getValue(ServerPojoRemote::class.java)!!.toServer() }))

    /**
     * One speed per server, in the same order as observeServers.
     */
    override fun observeSpeeds() = observeServers().map { list -> list.map { it.speed } }

    override suspend fun fetchServerList() = cache.loadCache()

    // The servers the cache last loaded.
    override fun cachedServers() = cache.servers

    // Before a test run every server goes back to "not tested" and unverified.
    override suspend fun resetTestResults() = withContext(Dispatchers.IO) {
        // Loads every row once, marks each one, then writes them all back in a single update call.
        val servers = dao.loadServers()
        servers.forEach { it.markNotTested(); it.markUnverified() }
        dao.updateServers(*servers.toTypedArray())
    }
}

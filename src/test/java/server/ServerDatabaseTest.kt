package server

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.valtavex.roy.bdixdatasource.entities.Server
import di.DataModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

fun server(id: Int, name: String, category: String = "FTP", special: Boolean = false) =
    Server(id, name, category, "http://127.0.0.1:$id", Server.Testing.NOT_TESTED, null, false, 0f, special)

@RunWith(RobolectricTestRunner::class)
class ServerDatabaseTest {
    private val database = DataModule.localDatabase(ApplicationProvider.getApplicationContext<Context>())
    private val dao = DataModule.serverDao(database)
    private val repository = DataModule.localDataSource(dao, DataModule.serverCache(dao),
        FirebaseDatabase.getInstance().getReference(DataModule.SERVERS_PATH),
        DataModule.preferences(ApplicationProvider.getApplicationContext())).delegate

    @After
    fun close() = database.close()

    private suspend fun markTested(server: Server, speed: Float) = withContext(Dispatchers.IO) {
        dao.updateServers(server.copy(speed = speed).apply { setWorking(true) })
    }

    @Test
    fun storedServersComeBackInOrderWithTestResultsAndCounts() = runBlocking {
        repository.addServers(listOf(server(1, "b", "TV"), server(2, "a"), server(3, "c", special = true)))
        markTested(server(1, "b", "TV"), 5f)
        val servers = repository.fetchServerList()
        assertEquals(listOf("b", "c", "a"), servers.map { it.name })
        assertEquals(Server.Testing.WORKING, servers[0].getWorking())
        assertEquals(5f, servers[0].speed)
        assertEquals(listOf("b"), dao.getTvServers().first().map { it.name })
        assertEquals(3, repository.countServers())
        assertEquals(1, withContext(Dispatchers.IO) { dao.countWorkingServers() })
        // The reset before a test run keeps every server, untested.
        repository.loadServers()
        assertEquals(listOf(Server.Testing.NOT_TESTED), repository.fetchServerList().map { it.getWorking() }.distinct())
        assertEquals(3, repository.countServers())
    }

    @Test
    fun replacingTheListLeavesExactlyTheNewSet() = runBlocking {
        repository.addServers(listOf(server(1, "a"), server(2, "b"), server(3, "c")))
        markTested(server(3, "c"), 7f)
        repository.replaceAllServers(arrayListOf(server(2, "b2"), server(3, "c"), server(4, "d")))
        val servers = repository.fetchServerList().sortedBy { it.id }
        assertEquals(listOf(2 to "b2", 3 to "c", 4 to "d"), servers.map { it.id to it.name })
        assertEquals(7f, servers[1].speed)
    }
}

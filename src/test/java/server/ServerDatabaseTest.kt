package server

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.database.FirebaseDatabase
import com.valtavex.roy.bdixdatasource.entities.Server
import di.DataModule
import kotlinx.coroutines.Dispatchers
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
    fun storedServersComeBackInOrderWithTestResults() = runBlocking {
        repository.addServers(listOf(server(1, "b", "TV"), server(2, "a"), server(3, "c", special = true)))
        markTested(server(1, "b", "TV"), 5f)
        val servers = repository.fetchServerList()
        assertEquals(listOf("b", "c", "a"), servers.map { it.name })
        assertEquals(Server.Testing.WORKING, servers[0].getWorking())
        assertEquals(5f, servers[0].speed)
        // The reset before a test run keeps every server, untested.
        repository.resetTestResults()
        assertEquals(listOf(Server.Testing.NOT_TESTED), repository.fetchServerList().map { it.getWorking() }.distinct())
        assertEquals(3, repository.countServers())
    }
}

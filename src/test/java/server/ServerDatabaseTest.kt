/*
 * Uses the app's local data source, reached through the Hilt entry point, to check stored servers.
 * It checks fetch order, saved test results and the reset before a run. server builds an untested
 * server whose URL uses the id as port. markTested writes a copy with a speed and the working flag
 * through the DAO on the IO dispatcher.
 */
package server

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valtavex.roy.bdixdatasource.entities.Server
import di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

fun server(id: Int, name: String, category: String = "FTP", special: Boolean = false) =
    Server(id, name, category, "http://127.0.0.1:$id", Server.Testing.NOT_TESTED, null, false, 0f, special)

@RunWith(RobolectricTestRunner::class)
class ServerDatabaseTest {
    private val local = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Context>(), AppEntryPoint::class.java).localDataSource()
    private val dao = local.serverDao
    private val repository = local.delegate

    private suspend fun markTested(server: Server, speed: Float) = withContext(Dispatchers.IO) {
        dao.updateServers(server.copy(speed = speed).apply { setWorking(true) })
    }

    @Test
    fun storedServersComeBackInOrderWithTestResults() = runBlocking {
        repository.addServers(listOf(server(1, "b", "TV"), server(2, "a"), server(3, "c", special = true)))
        markTested(server(1, "b", "TV"), 5f)
        val servers = repository.fetchServerList()
        // The expected order b, c, a differs from both insertion and name order, so it checks the
        // fetch's own sorting.
        assertEquals(listOf("b", "c", "a"), servers.map { it.name })
        assertEquals(Server.Testing.WORKING, servers[0].getWorking())
        assertEquals(5f, servers[0].speed)
        // The reset before a test run keeps every server, untested.
        repository.resetTestResults()
        assertEquals(List(3) { Server.Testing.NOT_TESTED }, repository.fetchServerList().map { it.getWorking() })
    }
}

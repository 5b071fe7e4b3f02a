/*
 * Robolectric tests of syncing the server table from a remote list. Each test writes the remote
 * data as a JSON file and points the firebase.database.file system property at it. It then runs
 * SyncViewModel against the app's own data source and reads the stored rows back, sorted by id.
 */
package app.pages

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valtavex.roy.midelin.settle
import com.valtavex.roy.midelin.presenter.viewmodel.SyncViewModel
import di.DataModule
import di.AppEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Context>(), AppEntryPoint::class.java)
    private val repository = app.localDataSource()
    private val dao = repository.serverDao

    private fun writeRemote(vararg servers: Pair<Int, String>) {
        val file = folder.root.resolve("remote.json")
        System.setProperty("firebase.database.file", file.path)
        // Builds a servers object keyed by id. For example, 1 to "a" gives one entry with id 1,
        // name a, category TV, and an ip on port 1.
        file.writeText(servers.joinToString(",", "{\"servers\":{", "}}") { (id, name) ->
            "\"$id\":{\"id\":$id,\"name\":\"$name\",\"category\":\"TV\",\"ip\":\"http://127.0.0.1:$id\"}"
        })
    }

    private fun sync(): String {
        val viewModel = SyncViewModel(repository, DataModule.pageRepository(repository, app.remoteDataSource()))
        viewModel.startSync()
        // Twenty seconds rather than settle's default ten; if no message has arrived by then, the
        // AssertionError below fails the test.
        settle(20000) { viewModel.resultLiveData.value?.message != null }
        return viewModel.resultLiveData.value?.message ?: throw AssertionError("no sync result")
    }

    private fun stored() = runBlocking { repository.delegate.fetchServerList().sortedBy { it.id } }

    @Test
    fun syncMergesTheRemoteListAndKeepsUnchangedTestResults() {
        writeRemote(1 to "a", 2 to "b", 3 to "c")
        assertEquals("Sync complete", sync())
        assertEquals(listOf("a", "b", "c"), stored().map { it.name })
        // The third stored row (id 3) gets speed 3 as if tested. The next sync renames id 2 and
        // removes id 1, so the check below finds id 3 at index 1 with its speed kept.
        runBlocking { withContext(Dispatchers.IO) { dao.updateServers(stored()[2].copy(speed = 3f)) } }
        writeRemote(2 to "b2", 3 to "c", 4 to "d")
        assertEquals("Sync complete", sync())
        assertEquals(listOf(2 to "b2", 3 to "c", 4 to "d"), stored().map { it.id to it.name })
        assertEquals(3f, stored()[1].speed)
    }

    @Test
    fun unreadableRemoteFileEndsInErrorAndLeavesTheTable() {
        writeRemote(1 to "a")
        sync()
        // An unfinished JSON array makes the next sync end in an error.
        folder.root.resolve("remote.json").writeText("{\"servers\": [")
        assertTrue(sync().startsWith("Error "))
        assertEquals(listOf("a"), stored().map { it.name })
    }
}

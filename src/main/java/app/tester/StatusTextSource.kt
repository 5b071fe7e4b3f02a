/*
 * Each instance fills one tester screen text, and kind chooses the branch in all three overrides:
 * progress while testing, a fixed message while syncing and the idle text otherwise. Idle values
 * are recomputed from the repository on each evaluate, never cached here. Strings come from the
 * tester module's resources, except the update message, which uses the app's R.
 */
package app.tester

import android.content.Context
import app.ping.TestStatus
import app.ping.TestStatusServer
import com.valtavex.roy.bdixdatasource.entities.Server
import com.valtavex.roy.bdixdatasource.state.SyncState
import com.valtavex.roy.midelin.tester.R
import kotlinx.coroutines.CoroutineScope

/**
 * One of the tester screen's texts (kind 1 the first, 2 the second, 0 the third): a running
 * test's progress, a sync's progress, else the idle text worked out from the stored servers.
 */
class StatusTextSource(
    private val viewModel: WifiSettingsViewModel,
    scope: CoroutineScope,
    private val kind: Int
) : BaseCheckViewModel<String>(scope) {
    /**
     * A getter, so every use reads the view model's current appContext.
     */
    private val context get() = viewModel.appContext

    override suspend fun evaluate(): Any? = idleText()

    override fun isTestPassed(testStatus: TestStatus): Any {
        // The cast throws ClassCastException for any other status, so this must only receive
        // TestStatusServer.
        val progress = testStatus as TestStatusServer
        return when {
            // For example, 3 tested of 8 gives 3f / 8 * 100 = 37.5, shown as "37.5 % " plus the
            // testing text; a total of 0 gives NaN, because float division doesn't throw.
            kind == 1 -> percentText(context, progress.tested.toFloat() / progress.total * 100)
            kind == 2 -> workingText(context, progress.workingServerCount)
            else -> context.getString(R.string.tested_of_total, progress.tested, progress.total)
        }
    }

    /**
     * The state's contents are ignored; only kind decides, and kind 0 shows an empty text during a
     * sync.
     */
    override fun isSynced(syncState: SyncState): Any = when (kind) {
        1 -> context.getString(com.valtavex.roy.midelin.R.string.updating_msg)
        2 -> context.getString(R.string.please_wait)
        else -> ""
    }

    // After a whole run no stored server is left untested.
    private suspend fun idleText(): String {
        val servers = viewModel.repository.delegate.fetchServerList()
        return when (kind) {
            // Says complete only when the list is non-empty and no server is NOT_TESTED; an empty
            // table shows the count text with 0.
            1 -> if (servers.isNotEmpty() && servers.none { it.getWorking() == Server.Testing.NOT_TESTED })
                context.getString(R.string.test_complete)
            else context.getString(R.string.servers_count, servers.size)
            2 -> workingText(context, servers.count { it.getWorking() == Server.Testing.WORKING })
            else -> context.getString(R.string.start_hint)
        }
    }
}

/** A run's progress: the percentage with one decimal, then the testing text. */
fun percentText(context: Context, percent: Float) = String.format("%.1f", percent) + " % " + context.getString(R.string.testing_msg)

/**
 * For example, 5 gives "5 " followed by the found-message string.
 */
fun workingText(context: Context, count: Int) = "$count " + context.getString(R.string.working_server_found_msg)

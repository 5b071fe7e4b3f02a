/*
 * Coroutine bodies of the tester view model, written as classes of type suspend (CoroutineScope)
 * -> Unit and each invoked with the scope it runs in. They share the view model's state: the
 * checks' testRunning and syncRunning flags decide whether idle values are published,
 * networkHelper drives the internet check, and checkResultsLive carries its result.
 */
package app.tester

import app.ping.TestStatus
import com.valtavex.roy.midelin.tester.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/** The internet check of the tester screen. */
suspend fun WifiSettingsViewModel.checkInternetConnection() = runChecks()

/** Works out a check's idle value and publishes it, unless a test or a sync began meanwhile. */
class StatusPublisherLambda(private val check: BaseCheckViewModel<*>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val value = check.evaluate()
        // The flags are read after evaluate returns, so a test or sync that started while it was
        // suspended keeps its own text.
        if (!check.testRunning && !check.syncRunning) check.publish(value)
    }
}

/** Each change of the stored servers works the idle values out again, unless a test or a sync runs. */
class ServerChangeLambda(private val viewModel: WifiSettingsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs for as long as observeServers keeps emitting, and every emission goes over all
        // checks again.
        viewModel.repository.observeServers().collect {
            for (check in viewModel.checks) {
                // Invoked directly rather than launched, so the checks are evaluated one after
                // another inside this collector, and each checks the flags again itself.
                if (!check.testRunning && !check.syncRunning) StatusPublisherLambda(check, null).invoke(scope)
            }
        }
    }
}

/** After the Wi-Fi settings are opened: once a network connects, the internet check runs again. */
class InternetRecheckLambda(private val viewModel: WifiSettingsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until stateFlow holds true; first returns at once if it already does.
        viewModel.networkHelper.stateFlow.first { it }
        // Set with value rather than postValue, so this must run on the main thread; observers see
        // the old result cleared before the new check posts.
        viewModel.checkResultsLive.value = null
        viewModel.checkInternetConnection()
    }
}

/** The internet check: an empty result when a network is there, else the error to show. */
class InternetCheckLambda(private val viewModel: WifiSettingsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // postValue allows a call from any thread; an empty string stands for "connected".
        viewModel.checkResultsLive.postValue(
            if (viewModel.networkHelper.isNetworkAvailable()) ""
            else viewModel.appContext.getString(R.string.not_connected_internet_msg)
        )
    }
}

/** Hands each status of the bound tester service to the view model. */
class FlowCollectLambda(
    private val testStatus: StateFlow<TestStatus>,
    private val viewModel: WifiSettingsViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting a StateFlow never completes on its own, so this runs until its scope is
        // cancelled, and a slow collector may miss intermediate statuses.
        testStatus.collect { viewModel.onProgressStatusUpdated(it) }
    }
}

/*
 * The tester service's run. getWorkingAndPriorityServers reads the list before resetting the
 * stored results, so the returned servers keep their earlier working values. runServerLoop then
 * probes them through PingBatcher and stores and reports each result, while runStatusLoop mirrors
 * the notification setting. Both are extensions on TesterService and look up the repository
 * through the Hilt entry point on every call.
 */
package com.valtavex.roy.tester.presentation.service

import app.ping.PingBatcher
import app.ping.TestStatus
import app.ping.TestStatusServer
import app.ping.ScanStart
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.withContext
import app.service.ServiceFlagUpdater
import com.valtavex.roy.bdixdatasource.entities.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import notification.NotificationUtil
import server.ServerRepositoryDelegate

/** How many servers are probed at once. */
const val BATCH_SIZE = 4

/**
 * The servers of a new run, working and special ones first (the DAO's sorted query); the stored
 * ones go back to "not tested" until the run tests them.
 */
suspend fun ServerRepositoryDelegate.getWorkingAndPriorityServers(): List<Server> =
    delegate.fetchServerList().also { delegate.resetTestResults() }

/**
 * Probes [servers] in batches of [BATCH_SIZE] and hands each status to the service, which
 * publishes it in [state] or ends the run.
 */
suspend fun TesterService.runServerLoop(servers: List<Server>, state: MutableStateFlow<TestStatus>) {
    // channelFlow is cold, so nothing is probed until the collect below starts it; the unlimited
    // buffer means the batcher never waits for the slower store-and-report collector.
    channelFlow<Any> { with(PingBatcher(servers, BATCH_SIZE, this)) { runBatches() } }
        // One thread runs the batcher's counters; the probes themselves run on the IO threads.
        .flowOn(Dispatchers.Default.limitedParallelism(1))
        .buffer(Channel.UNLIMITED)
        .collect { scanned ->
            // The scan's start is the run's first progress, none of its servers tested yet.
            val status = if (scanned === ScanStart) TestStatusServer(servers.size, 0, 0, 0, false, null) else scanned
            // Each result is stored as it comes.
            (status as? TestStatusServer)?.server?.let { server ->
                withContext(Dispatchers.IO) { repository().serverDao.updateServers(server) }
            }
            // The cast throws for anything the batcher sends that isn't a TestStatus, so the
            // service's first status is the zero-progress one with total servers.size.
            onTestStatusUpdated(status as TestStatus)
        }
}

/**
 * Keeps [TesterService.started] on the show-notification setting while the service lives;
 * TesterService.onTestStatusUpdated sends progress notifications only when it is on.
 */
@Suppress("UNCHECKED_CAST")
suspend fun TesterService.runStatusLoop(helper: NotificationUtil, state: MutableStateFlow<TestStatus>) {
    // collectLatest cancels an unfinished flag update when a newer setting arrives, and this
    // suspends for as long as the preference flow keeps emitting.
    repository().localDataSource.preferences.data.map { it.showNotification }.collectLatest(ServiceFlagUpdater(this, null) as suspend (Boolean) -> Unit)
}

/**
 * Nothing is cached, so every call fetches the entry point from the application again.
 */
private fun TesterService.repository() =
    EntryPointAccessors.fromApplication(this, AppEntryPoint::class.java).repository()

package com.valtavex.roy.tester.presentation.service

import app.ping.PingBatcher
import app.ping.TestStatus
import app.service.ServiceFlagUpdater
import com.valtavex.roy.bdixdatasource.entities.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import notification.NotificationHelper
import server.ServerRepositoryDelegate

/** How many servers are probed at once. */
const val BATCH_SIZE = 4

/** The stored servers, working and special ones first (the DAO's sorted query). */
suspend fun ServerRepositoryDelegate.getWorkingAndPriorityServers(): List<Server> = delegate.fetchServerList()

/**
 * Probes [servers] in batches of [BATCH_SIZE] and hands each status to the service, which
 * publishes it in [state] or ends the run.
 */
suspend fun TesterService.runServerLoop(servers: List<Server>, state: MutableStateFlow<TestStatus>) {
    channelFlow<Any> { with(PingBatcher(servers, BATCH_SIZE, this)) { runBatches() } }
        // One thread runs the batcher's counters; the probes themselves run on the IO threads.
        .flowOn(Dispatchers.Default.limitedParallelism(1))
        .buffer(Channel.UNLIMITED)
        .collect { onTestStatusUpdated(it as TestStatus) }
}

/**
 * Keeps [TesterService.started] on the show-notification setting while the service lives; the
 * progress notifications of [state] go through [helper] when it is on.
 */
@Suppress("UNCHECKED_CAST")
suspend fun TesterService.runStatusLoop(helper: NotificationHelper, state: MutableStateFlow<TestStatus>) {
    showNotificationSetting().collectLatest(ServiceFlagUpdater(this, null) as suspend (Boolean) -> Unit)
}

// TODO(settings store of issue 7): the show-notification setting
private fun showNotificationSetting(): Flow<Boolean> = flowOf(true)

package com.valtavex.roy.tester.presentation.service

import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.EntryPointAccessors
import di.TesterEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import notification.NotificationHelper
import ping.TestStatus
import app.ping.TestStatusIdle
import ping.TestStatusStopped
import server.ServerRepositoryDelegate
import app.service.TesterBinder

class TesterService : LifecycleService(), LifecycleEventObserver {
    private lateinit var repository: ServerRepositoryDelegate
    private lateinit var notificationHelper: NotificationHelper
    private var inBackground = false
    private var running = false
    val binder = TesterBinder(this)
    private val clients = arrayListOf<Messenger>()
    val serviceState = MutableStateFlow<TestStatus>(TestStatusIdle)
    companion object {
        const val DEFAULT_ID = 0
    }
    private var job: Job? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // This tracks the app process lifecycle, which is observed from onCreate. ON_ANY maps to
        // true only because the when must be exhaustive.
        inBackground = when(event) {
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME -> false
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_ANY -> true
        }
    }

    fun stopTesting() {
        job?.cancel()
        if (serviceState.value !is TestStatusStopped)
            serviceState.value = TestStatusStopped
    }

    override fun onCreate() {
        super.onCreate()
        // Dependencies come from the Hilt entry point and must be set before either loop starts.
        val entryPoint = EntryPointAccessors.fromApplication(this, TesterEntryPoint::class.java)
        repository = entryPoint.repository()
        notificationHelper = NotificationHelper(entryPoint.context())
        // Reset to idle before the status loop starts reading the state.
        serviceState.value = TestStatusIdle
        // Both loops run in lifecycleScope, so they are cancelled when the service is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            runStatusLoop(notificationHelper, serviceState)
        }
        // Lifecycle observers must be added on the main thread, as onCreate runs there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        lifecycleScope.launch(Dispatchers.Default) {
            runServerLoop(repository.getWorkingAndPriorityServers(), serviceState)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // When the last client unbinds, testing stops.
        stopTesting()
        return super.onUnbind(intent)
    }
}

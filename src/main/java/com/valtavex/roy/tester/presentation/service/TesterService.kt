/*
 * A lifecycle-aware service that starts two coroutines when it is created: one runs runStatusLoop
 * with the notification helper and serviceState, the other runs runServerLoop over the
 * repository's working and priority servers. Both loops share serviceState as the current test
 * status. onTestStatusUpdated turns each status into a progress notification, a stop, or a new
 * state for clients. The service observes the whole process lifecycle to know whether the app is
 * in the background. Unbinding, a completed run or a Stop status all go through stopTesting, which
 * cancels the server loop and leaves TestStatusStopped as the state.
 */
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.NotificationHelper
import ping.TestStatus
import app.ping.TestStatusIdle
import ping.TestStatusStopped
import server.ServerRepositoryDelegate
import app.service.TesterBinder
import app.ping.TestStatusServer
import app.service.MainActivityIntentFactory
import com.valtavex.roy.midelin.tester.R
import app.tester.percentText
import app.tester.workingText

class TesterService : LifecycleService(), LifecycleEventObserver {
    private lateinit var repository: ServerRepositoryDelegate
    private lateinit var notificationHelper: NotificationHelper
    /**
     * Set only by onStateChanged from process lifecycle events: false from ON_CREATE to ON_RESUME,
     * true from ON_PAUSE onward.
     */
    private var inBackground = false
    private var running = false
    val binder = TesterBinder(this)
    private val clients = arrayListOf<Messenger>()
    val serviceState = MutableStateFlow<TestStatus>(TestStatusIdle)
    companion object {
        const val DEFAULT_ID = 0
    }
    /**
     * Holds only the server loop's job; stopTesting cancels it, while the status loop keeps
     * running until lifecycleScope ends with the service.
     */
    private var job: Job? = null

    /** The show-notification setting, kept up to date by runStatusLoop. */
    @JvmField
    var started = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event maps to a value, so the when is exhaustive; ON_ANY counts as background.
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
        // Calling stopTesting again changes nothing: cancelling a finished job does nothing, and
        // the state is written only when it is not already Stopped.
        if (serviceState.value !is TestStatusStopped)
            serviceState.value = TestStatusStopped
    }

    override fun onCreate() {
        super.onCreate()
        // The repository and notification helper come from the Hilt entry point and must be
        // assigned here, before either loop below starts, since both loops read them.
        val entryPoint = EntryPointAccessors.fromApplication(this, TesterEntryPoint::class.java)
        repository = entryPoint.repository()
        notificationHelper = NotificationHelper(entryPoint.context())
        serviceState.value = TestStatusIdle
        lifecycleScope.launch(Dispatchers.Default) {
            runStatusLoop(notificationHelper, serviceState)
        }
        // The process lifecycle, not this service's own, drives onStateChanged, so inBackground
        // follows the whole app's foreground state.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        job = lifecycleScope.launch(Dispatchers.Default) {
            runServerLoop(repository.getWorkingAndPriorityServers(), serviceState)
        }
    }

    /**
     * Each status of the run: a progress notification while the app is in the background and the
     * setting allows it (else this app's notifications are cancelled); the summary or a stop ends
     * testing, any other status goes on to the clients.
     */
    fun onTestStatusUpdated(status: TestStatus) {
        if (status is TestStatusServer) {
            if (started && inBackground) {
                val text = workingText(this, status.workingServerCount)
                // The float division keeps fractions: 25 of 200 gives 12.5.
                val contentText = if (status.isCompleted) getString(R.string.test_complete)
                else percentText(this, status.tested.toFloat() / status.total * 100)
                // The cast throws if the factory returns anything other than an Intent.
                val intent = MainActivityIntentFactory(0, this).invoke() as Intent
                notificationHelper.showNotification(contentText, text, com.valtavex.roy.midelin.R.mipmap.ic_launcher_round, intent)
            } else {
                notificationHelper.notificationManager.cancelAll()
            }
            // A Stop that landed meanwhile stays the last status.
            if (status.isCompleted) stopTesting() else serviceState.update { if (it is TestStatusStopped) it else status }
        } else if (status == TestStatusStopped) {
            stopTesting()
        } else {
            serviceState.update { if (it is TestStatusStopped) it else status }
        }
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // The observer is removed before super.onDestroy, so the process lifecycle stops calling
        // into a destroyed service.
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        // Every client receives the same TesterBinder, which was created with this service.
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Android calls onUnbind once all clients have unbound, so a test run lasts only while
        // some client stays bound.
        stopTesting()
        return super.onUnbind(intent)
    }
}

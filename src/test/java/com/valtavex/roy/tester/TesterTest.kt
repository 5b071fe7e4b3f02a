/*
 * Tests the server tester end to end under Robolectric against real loopback HTTP servers. serve
 * starts a server on a free port that answers a fixed status after a delay and records it for
 * stop(). remote writes a JSON remote list with one server per port and points
 * firebase.database.file at it. openTester fakes Wi-Fi, grants the notification permission, lets
 * Robolectric bind real services, and opens the tester screen once its secondary text ends in
 * "found". The tests cover a full run, stopping and restarting, a background run with
 * notifications, and a run without a network. They read results from the repository, the view
 * model and the views.
 */
package com.valtavex.roy.tester

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.ping.TestStatusStopped
import com.sun.net.httpserver.HttpServer
import com.valtavex.roy.bdixdatasource.entities.Server
import com.valtavex.roy.midelin.R
import com.valtavex.roy.midelin.presenter.view.MainActivity
import com.valtavex.roy.midelin.settle
import androidx.lifecycle.ViewModelProvider
import app.tester.WifiSettingsViewModel
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.valtavex.roy.tester.presentation.view.TesterActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.android.controller.ActivityController
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import java.time.Duration
import androidx.startup.InitializationProvider
import androidx.lifecycle.ProcessLifecycleOwner
import com.valtavex.roy.tester.presentation.service.TesterService
import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel

@RunWith(RobolectricTestRunner::class)
class TesterTest {
    /**
     * Each test gets its own folder for the remote file, removed afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val servers = mutableListOf<HttpServer>()

    @After
    fun stop() {
        // stop(0) shuts each server down without waiting for exchanges still running.
        servers.forEach { it.stop(0) }
        // System properties outlive a test, so this flag set by openTester is cleared to keep it
        // out of later tests.
        System.clearProperty("robolectric.bindRealServices")
    }

    /** A server on this machine answering [status] after [delayMs]. */
    private fun serve(status: Int, delayMs: Long = 0) = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Each request sleeps, then sends headers with length -1, meaning no body, and closes. The
        // cached pool answers delayed requests in parallel instead of one after another.
        createContext("/") { Thread.sleep(delayMs); it.sendResponseHeaders(status, -1); it.close() }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
        servers += this
    }.address.port

    /** The remote list the app syncs: one server per port. */
    private fun remote(ports: List<Int>) {
        val file = folder.root.resolve("remote.json")
        System.setProperty("firebase.database.file", file.path)
        file.writeText(ports.joinToString(",", "{\"servers\":{", "}}") { port ->
            "\"$port\":{\"id\":$port,\"name\":\"s$port\",\"category\":\"FTP\",\"ip\":\"http://127.0.0.1:$port/\"}"
        })
    }

    private fun openTester(): ActivityController<MainActivity> {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given Wi-Fi transport so the device reads as connected over Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric creates, binds and ends TesterService as the system does.
        System.setProperty("robolectric.bindRealServices", "true")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findNavController(R.id.container).navigate(R.id.testerFragment)
        // The secondary text ends in "found" once the tester screen shows its server count, which
        // is when tests may start.
        settle { text(controller.get(), R.id.tv_secondary_text).endsWith("found") }
        return controller
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Read through the Hilt entry point on each use, so it is the same repository instance the app
     * uses.
     */
    private val repository get() = EntryPointAccessors.fromApplication(app, AppEntryPoint::class.java).repository()

    /**
     * Maps each server's name to its test state; names are unique per port, so associate drops no
     * entry.
     */
    private fun stored() = runBlocking { repository.delegate.fetchServerList().associate { it.name to it.getWorking() } }

    @Test
    fun aRunStoresWhichServersAnswerAndEndsComplete() {
        // The port is taken and freed at once, so nothing listens there and connecting to it
        // fails.
        val refused = ServerSocket(0).use { it.localPort }
        // Four servers: two answer 200, one 500 and one none, so exactly two should count as
        // working.
        remote(listOf(serve(200), serve(200), serve(500), refused))
        val activity = openTester().get()
        activity.findViewById<Button>(R.id.btn_start_testing).performClick()
        // Each text works out its idle value on its own, so both are awaited.
        settle(20000) { text(activity, R.id.tv_primary_text) == "Test complete" && text(activity, R.id.tv_secondary_text) == "2 working server found" }
        assertEquals("Test complete", text(activity, R.id.tv_primary_text))
        // Sorting makes the check independent of storage order: two WORKING and two NOT_WORKING.
        assertEquals(listOf(Server.Testing.WORKING, Server.Testing.WORKING, Server.Testing.NOT_WORKING, Server.Testing.NOT_WORKING),
            stored().values.sortedDescending())
        assertEquals("2 working server found", text(activity, R.id.tv_secondary_text))
    }

    @Test
    fun stopEndsARunThatRefusesTheDrawerAndStartRunsAgain() {
        // Eight servers that each answer after 1.5 s, so the run is still going while the steps
        // below happen.
        remote(List(8) { serve(200, 1500) })
        val activity = openTester().get()
        val button = activity.findViewById<Button>(R.id.btn_start_testing)
        button.performClick()
        // The run counts as testing from its start, before the first batch (1.5 s) answers.
        settle(1000) { activity.testing }
        // Drawer navigation is tried mid-run and must be refused, leaving the tester as the
        // current destination.
        activity.binding.navigationView.menu.performIdentifierAction(R.id.bdixFragment, 0)
        assertEquals(R.id.testerFragment, activity.findNavController(R.id.container).currentDestination?.id)
        // A second click during the run asks it to stop; "Stopping…" is shown at once, before any
        // wait.
        button.performClick()
        assertEquals("Stopping…", text(activity, R.id.tv_primary_text))
        settle { !activity.testing && text(activity, R.id.tv_primary_text) == "8 servers" }
        // The tester fragment is the first child of the nav host, and its WifiSettingsViewModel is
        // scoped to it.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        assertEquals(TestStatusStopped, ViewModelProvider(fragment)[WifiSettingsViewModel::class.java].testStatusLive.value)
        assertEquals("Start test", button.text.toString())
        assertEquals("8 servers", text(activity, R.id.tv_primary_text))

        button.performClick()
        settle { activity.testing }
        assertTrue(activity.testing)
    }

    @Test
    fun inTheBackgroundWithTheSettingOnARunNotifiesItsEnd() {
        // Two answer later, so a progress notification is the latest one for a while.
        remote(listOf(serve(200, 300), serve(200, 300), serve(200, 1000), serve(200, 2200)))
        // The notification setting is switched on directly, as the settings screen would save it.
        runBlocking { SettingsViewModel(app, repository).saveShowNotification(true) }
        // The system starts the manifest's startup provider, which starts the process lifecycle
        // (once per test process, so only here).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valtavex.roy.midelin.androidx-startup")
        val controller = openTester()
        controller.get().findViewById<Button>(R.id.btn_start_testing).performClick()
        settle { text(controller.get(), R.id.tv_primary_text).endsWith("testing") }
        // Pausing and stopping the only activity sends the app to the background while the run
        // continues.
        controller.pause().stop()
        // Idling a second covers ProcessLifecycleOwner's short delay before it reports the app
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Title of the newest notification, or null while there is none.
        val title = { notifications.allNotifications.lastOrNull()?.extras?.getString(Notification.EXTRA_TITLE) }
        val titles = mutableSetOf<String?>()
        // Every title seen while waiting is kept, so a short-lived progress title is not missed.
        settle { titles += title(); title() == "Test complete" }
        assertTrue(titles.any { it?.endsWith("% testing") == true })
        assertEquals("Test complete", notifications.allNotifications.last().extras.getString(Notification.EXTRA_TITLE))
        // All four servers answer 200, so the final text counts four.
        assertEquals("4 working server found", notifications.allNotifications.last().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun withoutANetworkTheCheckOffersToContinueAnyway() {
        remote(listOf(serve(200)))
        val activity = openTester().get()
        // With no active network info, the tester's connection check fails and the dialog appears.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        activity.findViewById<Button>(R.id.btn_start_testing).performClick()
        settle { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Not connected to the internet", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button continues anyway, and the run still completes against the loopback
        // server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { text(activity, R.id.tv_primary_text) == "Test complete" }
        assertEquals("Test complete", text(activity, R.id.tv_primary_text))
    }

    @Test
    fun testerActivityOpensItsLayout() {
        val activity = Robolectric.buildActivity(TesterActivity::class.java).setup().get()
        assertTrue(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is FrameLayout)
    }

    @Test
    fun aDestroyedServiceNoLongerWatchesTheProcessLifecycle() {
        // The cast exposes observerCount, which counts observers on the process lifecycle.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry
        val before = lifecycle.observerCount
        // Create then destroy; an unchanged count means every observer added on create was removed
        // on destroy.
        Robolectric.buildService(TesterService::class.java).create().destroy()
        assertEquals(before, lifecycle.observerCount)
    }
}

/*
 * Robolectric tests of app start. With no network, launching the main activity shows the splash,
 * keeps the drawer locked and moves on to the server list activity. A faked Wi-Fi connection plus
 * a connectivity broadcast then unlock the drawer and show the public IP, read from a local HTTP
 * server. A last test checks that back on the start screen finishes the activity.
 */
package com.valtavex.roy.midelin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.jalmerel.serverlistviewer.view.InstantBdixServerListActivity
import com.sun.net.httpserver.HttpServer
import com.valtavex.roy.midelin.presenter.view.MainActivity
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    @Test
    fun launcherShowsSplashAndDrawerFollowsNetwork() {
        // The public-IP lookup goes to a server on this machine.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The length 9 matches the nine-byte body, so the declared length fits what is
            // written.
            createContext("/") { it.sendResponseHeaders(200, 9); it.responseBody.use { b -> b.write("127.0.0.1".toByteArray()) } }
            start()
        }
        // Binding to port 0 let the system choose a free port, which is read back here.
        System.setProperty("midelin.ipLookupUrl", "http://127.0.0.1:${server.address.port}/")
        // With no active network at launch, the drawer is expected to stay locked closed.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The splash's hand-off to the list is a started activity, while the nav graph itself
        // stays on the splash destination.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(R.id.splashFragment, activity.findNavController(R.id.container).currentDestination?.id)
        assertEquals("02.01.24", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START))
        // The splash goes on to the server list screen.
        assertEquals(InstantBdixServerListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The active network becomes a connected Wi-Fi one with a Wi-Fi transport in its
        // capabilities, and the connectivity broadcast then tells receivers to look again.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        context.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        val ip = activity.findViewById<TextView>(R.id.ip_address_text)
        // The IP text arrives after an HTTP round trip off the main thread, so the wait covers it
        // as well as the lock mode.
        settle { drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_UNLOCKED && ip.text.toString() == "IP: 127.0.0.1" }
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START))
        assertEquals(View.VISIBLE, ip.visibility)
        assertEquals("IP: 127.0.0.1", ip.text.toString())
        server.stop(0)
    }

    @Test
    fun backOnTheStartScreenLeavesTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // On the start screen there is nothing to pop, so back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Lets code that is not injected ask whether the device is online, fetching the singleton
 * NetworkMonitor through the Hilt entry point.
 */
package network

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint

object NetworkUtils {
    /** Whether Wi-Fi, cellular or Ethernet is connected (the network monitor's check). */
    fun isConnected(context: Context) =
        EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java).networkMonitor().isNetworkAvailable()
}

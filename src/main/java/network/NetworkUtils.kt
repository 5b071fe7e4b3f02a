package network

import android.content.Context
import app.network.NetworkMonitor

object NetworkUtils {
    /** Whether Wi-Fi, cellular or Ethernet is connected (the network monitor's check). */
    fun isConnected(context: Context) = NetworkMonitor(context).isNetworkAvailable()
}

/*
 * Tracks connectivity for the given context. The constructor registers a ConnectivityReceiver for
 * connectivity-change broadcasts and starts a background fetch on the IO dispatcher that looks up
 * the public IP and fills status. Each fetch rewrites status and emits it on statusFlow, which
 * connectivityFlow exposes as is and stateFlow as a connected flag. isNetworkAvailable answers on
 * demand from the system ConnectivityManager.
 */
package app.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import app.network.ConnectivityReceiver

class NetworkMonitor(val context: Context) {

    // Holds the latest network status
    var status: NetworkStatus? = null

    /**
     * Has no replay or buffer, so a collector only sees statuses emitted after it subscribes, and
     * emit waits until current subscribers take the value.
     */
    val statusFlow = MutableSharedFlow<NetworkStatus>()

    // For collecting the network info
    val connectivityFlow = statusFlow

    // Connected or not, from each status
    val stateFlow = statusFlow.map { it.connected }

    val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

    init {
        context.registerReceiver(ConnectivityReceiver(this), IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        // Fetch public IP address
        GlobalScope.launch(Dispatchers.IO) {
            // Public IP lookup is not allowed to run on the main thread
            this@NetworkMonitor.collect()
        }
    }

    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network both branches return false; otherwise only Wi-Fi, cellular or
        // Ethernet count, so a network with none of those transports, or an older type such as
        // TYPE_BLUETOOTH, gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // for api >= level 23
            (cm.activeNetwork ?: return false).let(cm::getNetworkCapabilities)
                ?.run { hasTransport(NetworkCapabilities.TRANSPORT_WIFI) or hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) or hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) }
                ?: false
        else // for older versions
            (cm.activeNetworkInfo ?: return false).let { n ->
                when (n.type) {
                    ConnectivityManager.TYPE_ETHERNET -> true
                    ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE -> true
                    else -> false
                }
            }
    }
}

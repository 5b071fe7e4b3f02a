/*
 * Refreshes and publishes the monitor's status, reusing one NetworkStatus object across calls.
 */
package app.network

import java.net.URL

internal suspend fun NetworkMonitor.fetch(): NetworkStatus? {
    // Public IP
    val publicIp: String = runCatching {
        // Any failure reading the lookup URL, which a system property can override, leaves
        // publicIp empty instead of throwing.
        URL(System.getProperty("midelin.ipLookupUrl", "https://api.ipify.org/"))
            .readBytes()
            .let(::String)
    }.getOrNull() ?: ""

    // Rest of the network status
    val available: Boolean = isNetworkAvailable()
    val wifiEnabled: Boolean = wifiManager?.isWifiEnabled ?: false
    if (status == null) {
        status = NetworkStatus().apply {
            this.publicIp = publicIp
            connected = available
            this.wifiEnabled = wifiEnabled
        }
    } else {
        // Updates the existing object in place, so a status emitted earlier also shows the new
        // values.
        status!!.publicIp = publicIp
        status!!.connected = available
        status!!.wifiEnabled = wifiEnabled
    }
    statusFlow.emit(status ?: return null)
    return status
}

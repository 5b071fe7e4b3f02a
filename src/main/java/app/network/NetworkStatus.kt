/*
 * A plain mutable holder; until it is set it reads as an empty IP, not connected and Wi-Fi off.
 */
package app.network

/** The latest network state that NetworkMonitor fetched. */
class NetworkStatus {
    var publicIp: String = ""
    var connected: Boolean = false
    var wifiEnabled: Boolean = false
}

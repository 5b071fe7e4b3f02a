package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.network.ConnectivityReceiver

internal suspend fun ConnectivityReceiver.collect(): NetworkStatus? {
    // Throws ClassCastException if the receiver's target is not a NetworkMonitor.
    val monitor = target as NetworkMonitor
    return withContext(Dispatchers.IO) {
        // Fetch the public IP of the device in the background
        monitor.fetch()
    }
}

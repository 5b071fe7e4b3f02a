package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to Dispatchers.IO and returns whatever fetch returns, including null.
 */
internal suspend fun NetworkMonitor.collect() = withContext(Dispatchers.IO) {
    // Fetch the public IP of the device in the background
    this@collect.fetch()
}

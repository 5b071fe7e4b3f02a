/*
 * onReceive only starts collect() in GlobalScope and returns at once, so the work is tied to no
 * lifecycle and nothing here cancels it.
 */
package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Refetches the target NetworkMonitor's status on each connectivity change. */
class ConnectivityReceiver(val target: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        GlobalScope.launch { collect() }
    }
}

/*
 * Writes each observed value into the speed-test activity's ping text view: null becomes the ping
 * failure text, and any other value is the format argument of the ping time string.
 */
package tester.app.core.ui.speedtest.observer

import android.widget.TextView
import androidx.lifecycle.Observer
import com.valtavex.roy.midelin.tester.R
import com.valtavex.roy.tester.presentation.view.SpeedTestActivity

/** Shows the measured ping in tv_ping, or that it failed. */
class PingObserver<T>(private val activity: SpeedTestActivity) : Observer<T> {
    override fun onChanged(value: T) {
        (activity.findCachedViewById(R.id.tv_ping) as TextView).text =
            if (value == null) activity.getString(R.string.ping_failed)
            else activity.getString(R.string.ping_time, value)
    }
}

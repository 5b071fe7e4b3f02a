/*
 * The test starts in the constructor, so creating the view model is what begins it. Observers of
 * the three live-data fields get their values from a background thread through postValue.
 */
package tester.app.core.ui.speedtest.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tester.app.core.data.speedtest.SpeedTestComponent
import tester.app.core.ui.network.client.SpeedTestClient

/**
 * Measures the ping, then the download, then the upload against the component's server, one
 * after the other so the transfers do not share the line. Each value is posted when measured;
 * a measurement that fails posts null.
 */
class SpeedTestViewModel(
    context: Context,
    private val component: SpeedTestComponent,
    private val client: SpeedTestClient
) : ViewModel() {
    /** Megabits per second. */
    @JvmField
    val downloadLiveData = MutableLiveData<Double?>()

    /** Megabits per second. */
    @JvmField
    val uploadLiveData = MutableLiveData<Double?>()

    /** Milliseconds. */
    @JvmField
    val pingLiveData = MutableLiveData<Long?>()

    init {
        // The coroutine belongs to viewModelScope, which is cancelled when the view model is
        // cleared, and Dispatchers.IO keeps the client calls off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val url = component.serverUrl
            pingLiveData.postValue(measure { client.ping(url) })
            downloadLiveData.postValue(measure { client.download(url) })
            uploadLiveData.postValue(measure { client.upload(url, component.uploadBytes) })
        }
    }

    /**
     * Turns any Exception from one measurement into a logged warning and null, so a failed ping
     * does not stop the download and upload that follow.
     */
    private inline fun <T> measure(block: () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            Log.w("SpeedTestViewModel", "Measurement failed", e)
            null
        }
}

/*
 * Supplies the speed test's settings: the server address, which a system property can override at
 * run time, and the upload size.
 */
package tester.app.core.data.speedtest

import javax.inject.Inject

/** Where and how much the speed test measures. */
class SpeedTestComponent @Inject constructor() {
    /** The speed-test server: GET answers the download, POST takes the upload, HEAD the ping. */
    val serverUrl: String
        get() = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)

    /**
     * One million bytes are sent per upload test.
     */
    val uploadBytes: Int = 1_000_000

    companion object {
        const val SERVER_PROPERTY = "midelin.speedtest.server"
        const val DEFAULT_SERVER = "http://127.0.0.1:8080/"
    }
}

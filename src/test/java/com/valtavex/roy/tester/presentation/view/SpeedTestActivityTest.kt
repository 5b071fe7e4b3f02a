/*
 * Runs SpeedTestActivity against a loopback HttpServer whose URL reaches SpeedTestComponent
 * through its SERVER_PROPERTY system property. measuredTexts polls the download, upload and ping
 * views until none shows the measuring text or 20 s pass. One test has the server return 500,000
 * bytes for GET and count every uploaded byte, and expects formatted values plus an upload total
 * equal to the component's uploadBytes. The other answers 500 to everything and expects each view
 * to read failed.
 */
package com.valtavex.roy.tester.presentation.view

import android.os.Looper
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import com.valtavex.roy.midelin.tester.R
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicLong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tester.app.core.data.speedtest.SpeedTestComponent

@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Atomic because the server's handler threads add to it while the test thread reads it.
     */
    private val uploaded = AtomicLong()

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty(SpeedTestComponent.SERVER_PROPERTY)
    }

    /** Opens the activity against the local server and waits until all three values are shown. */
    private fun measuredTexts(): List<String> {
        System.setProperty(SpeedTestComponent.SERVER_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        val views = listOf(R.id.tv_download, R.id.tv_upload, R.id.tv_ping).map { activity.findViewById<TextView>(it) }
        val deadline = System.currentTimeMillis() + 20_000
        // Sleeping lets background threads progress, and idle runs what they posted to the main
        // thread. After the deadline the texts are returned as they are, so the assertions fail
        // with them.
        while (views.any { it.text == activity.getString(R.string.measuring) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return views.map { it.text.toString() }
    }

    @Test
    fun showsDownloadUploadAndPingMeasuredAgainstTheServer() {
        server.createContext("/") { exchange ->
            uploaded.addAndGet(exchange.requestBody.readBytes().size.toLong())
            val body = if (exchange.requestMethod == "GET") ByteArray(500_000) else ByteArray(0)
            // A length of -1 means no body, used for the empty non-GET answers.
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()

        val (download, upload, ping) = measuredTexts()

        assertTrue(download, Regex("Download: \\d+\\.\\d\\d Mbps").matches(download))
        // For "Download: 12.34 Mbps" this takes 12.34, which must be above zero.
        assertTrue(download.substringAfter(": ").substringBefore(" ").toDouble() > 0)
        assertTrue(upload, Regex("Upload: \\d+\\.\\d\\d Mbps").matches(upload))
        assertEquals(SpeedTestComponent().uploadBytes.toLong(), uploaded.get())
        assertTrue(ping, Regex("Ping: \\d+ ms").matches(ping))
    }

    @Test
    fun showsFailureForAnErrorAnswer() {
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()

        assertEquals(listOf("Download: failed", "Upload: failed", "Ping: failed"), measuredTexts())
    }
}

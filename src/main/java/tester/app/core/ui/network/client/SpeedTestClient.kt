/*
 * Measures download, upload and ping against an HTTP URL through HttpURLConnection. Each call
 * opens its own connection and times it from before the connect until the answer arrives. A
 * finally block always disconnects. A status outside 200 to 299 becomes an IOException, and a
 * connect or read that takes longer than 10 seconds fails too.
 */
package tester.app.core.ui.network.client

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Timed HTTP transfers against the speed-test server; each call blocks, so run it off the main thread. */
class SpeedTestClient(context: Context) {

    /** Reads the whole response of a GET and returns the rate in megabits per second. */
    fun download(url: String): Double {
        // The clock starts before connecting, so connection setup and server time count against
        // the rate.
        val start = System.nanoTime()
        val connection = open(url, "GET")
        try {
            checkAnswer(connection)
            var bytes = 0L
            // Only the byte count is kept; the data itself is discarded.
            connection.inputStream.use { input ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    bytes += read
                }
            }
            return megabitsPerSecond(bytes, System.nanoTime() - start)
        } finally {
            connection.disconnect()
        }
    }

    /** Sends [size] bytes in a POST and returns the rate in megabits per second once the server answers. */
    fun upload(url: String, size: Int): Double {
        val start = System.nanoTime()
        val connection = open(url, "POST")
        try {
            connection.doOutput = true
            // Fixed-length mode streams the body without buffering it all; writing a different
            // number of bytes throws.
            connection.setFixedLengthStreamingMode(size)
            connection.outputStream.use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                var left = size
                while (left > 0) {
                    val count = minOf(left, buffer.size)
                    output.write(buffer, 0, count)
                    left -= count
                }
            }
            // The response code is read only after the body is sent, so the measured time includes
            // the server's reply.
            checkAnswer(connection)
            return megabitsPerSecond(size.toLong(), System.nanoTime() - start)
        } finally {
            connection.disconnect()
        }
    }

    /** Returns the round trip of a HEAD request in milliseconds. */
    fun ping(url: String): Long {
        val start = System.nanoTime()
        val connection = open(url, "HEAD")
        try {
            checkAnswer(connection)
            // Converts nanoseconds to whole milliseconds, truncating; 1,499,999 ns gives 1.
            return (System.nanoTime() - start) / 1_000_000
        } finally {
            connection.disconnect()
        }
    }

    private fun open(url: String, method: String): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
            // Caches are off, so a repeated request is not served from a cache.
            useCaches = false
        }

    private fun checkAnswer(connection: HttpURLConnection) {
        val code = connection.responseCode
        if (code !in 200..299) throw IOException("HTTP $code from ${connection.url}")
    }

    /**
     * Bits over seconds, divided by a million: 1,250,000 bytes in 1,000,000,000 ns gives 1,250,000
     * × 8 × 1000 / 1e9 = 10.0. A duration of 0 is raised to 1 so the division never fails.
     */
    private fun megabitsPerSecond(bytes: Long, nanos: Long): Double =
        bytes * 8 * 1000.0 / nanos.coerceAtLeast(1)

    private companion object {
        // 16 KiB per read or write.
        const val BUFFER_SIZE = 16 * 1024
        // Used for both the connect timeout and the read timeout, in milliseconds.
        const val TIMEOUT_MS = 10_000
    }
}

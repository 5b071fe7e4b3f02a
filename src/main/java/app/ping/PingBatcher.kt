/*
 * Pings a list of servers in groups and streams progress into a producer channel. runBatches sends
 * ScanStart, then for each chunk of groupSize servers it launches one async pingGroup per server
 * in the given scope and waits for the whole chunk before starting the next. Each pingGroup call
 * updates three counters shared by all calls, marks its server and sends a TestStatusServer
 * snapshot. After all groups a final snapshot is sent and the channel is closed.
 */
package app.ping

import com.valtavex.roy.bdixdatasource.entities.Server
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

class PingBatcher(
    private val servers: List<Server>,
    private val groupSize: Int,
    private val scope: CoroutineScope
) {
    suspend fun ProducerScope<Any>.runBatches() {
        val collector = this
        val working = Ref.IntRef()
        val notWorking = Ref.IntRef()
        val completed = Ref.IntRef()

        collector.trySend(ScanStart)

        // chunked gives groups of groupSize with a shorter last group, e.g. 10 servers and
        // groupSize 4 give groups of 4, 4 and 2; groupSize must be positive or chunked throws.
        val groups = servers.chunked(groupSize)

        for (group in groups) {
            val tasks = group.map { server ->
                scope.async {
                    pingGroup(
                        server = server,
                        servers = servers,
                        working = working,
                        notWorking = notWorking,
                        completed = completed,
                        collector = collector
                    )
                }
            }

            // Waiting here limits the probes in flight to one group. If any task throws, awaitAll
            // rethrows and the final snapshot and close are skipped.
            awaitAll(*tasks.toTypedArray())
        }

        collector.trySend(
            TestStatusServer(
                servers.size,
                completed.element,
                working.element,
                notWorking.element,
                true,
                null
            )
        )

        // Closing ends the channel for its consumer, so nothing is sent after this.
        collector.close()
    }

    private companion object {
        const val PROBE_TIMEOUT_MS = 2500L

        suspend fun pingGroup(
            server: Server,
            servers: List<Server>,
            working: Ref.IntRef,
            notWorking: Ref.IntRef,
            completed: Ref.IntRef,
            collector: ProducerScope<Any>
        ): Boolean {

            // A server counts as working only if probeReachable returns true and the HTTP request
            // to its ip returns 2xx. A false first check skips the HTTP request.
            val ok = if (!withContext(Dispatchers.IO) { probeReachable(server.ip, PROBE_TIMEOUT_MS.toInt()) }) {
                notWorking.element++
                false
            } else if (withContext(Dispatchers.IO) {
                    val url = server.ip
                    val timeout = PROBE_TIMEOUT_MS.toInt()
                    // Any 2xx response code counts as a working server
                    var success = false
                    try {
                        val connection = URL(url).openConnection() as HttpURLConnection
                        connection.connectTimeout = timeout
                        connection.readTimeout = timeout
                        connection.connect()
                        // disconnect runs even if reading the code throws; any exception, such as
                        // a malformed URL or a timeout, is swallowed and leaves success false.
                        val responseCode = try { connection.responseCode } finally { connection.disconnect() }
                        if (responseCode in 200..299) {
                            success = true
                        }
                    } catch (e: Exception) {
                    }
                    success
                }) {
                working.element++
                true
            } else {
                notWorking.element++
                false
            }

            // completed is incremented once per server whatever the outcome, after working or
            // notWorking.
            completed.element++
            server.setWorking(ok)

            collector.trySend(
                TestStatusServer(
                    servers.size,
                    completed.element,
                    working.element,
                    notWorking.element,
                    false,
                    server
                )
            )

            return ok
        }
    }
}

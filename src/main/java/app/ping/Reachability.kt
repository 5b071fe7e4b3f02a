/*
 * Opens and closes one TCP connection to test a server; any exception, such as a malformed
 * address, a refusal or a timeout, yields false.
 */
package app.ping

import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

/** Whether the server at [ip] (an address or a URL) accepts a connection within [timeoutMs]. */
fun probeReachable(ip: String, timeoutMs: Int): Boolean = runCatching {
    val uri = URI(if ("://" in ip) ip else "http://$ip")
    val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
    Socket().use { it.connect(InetSocketAddress(uri.host, port), timeoutMs) }
}.isSuccess

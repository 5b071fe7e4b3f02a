/*
 * The service's run states form a sealed hierarchy, so a when over them can cover every case; the
 * idle, stopped and scan-start objects are shared singletons compared by identity, and only
 * TestStatusServer carries counts and the last tested server.
 */
package app.ping

import com.valtavex.roy.bdixdatasource.entities.Server

/** The state of a tester run, as the service publishes it. */
sealed class TestStatus {
    /** True from the scan's start until its final status. */
    open fun isRunning() = false
}

/** No run yet. */
object TestStatusIdle : TestStatus()

/** The run ended, finished or stopped. */
object TestStatusStopped : TestStatus()

/** The run has begun; no server has answered yet. */
object ScanStart : TestStatus()

/** Progress after one more server, or (isCompleted) the run's summary. */
class TestStatusServer(
    @JvmField val total: Int,
    @JvmField val tested: Int,
    @JvmField val workingServerCount: Int,
    @JvmField val notWorking: Int,
    @JvmField val isCompleted: Boolean,
    @JvmField val server: Server?
) : TestStatus() {
    /**
     * The only status whose isRunning can be true; a summary with isCompleted set reports not
     * running.
     */
    override fun isRunning() = !isCompleted
}

/*
 * Polls every 20 ms, idling the main looper before each check. On timeout it returns quietly, so
 * the caller's own assertion reports the failure.
 */
package com.valtavex.roy.midelin

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (work on other threads posts back to it). */
fun settle(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition() || System.currentTimeMillis() > end) return
        Thread.sleep(20)
    }
}

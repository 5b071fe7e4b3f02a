/*
 * Callback reporting a progress value and whether the work has finished.
 */
package com.valtavex.roy.midelin.presenter.callbacks

import androidx.annotation.Keep

@Keep
interface ProgressChangeListener {
    fun notifyProgress(progress: Int, done: Boolean)
}

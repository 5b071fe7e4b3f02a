/*
 * Each non-null view lifecycle owner gets a new HolderClearingObserver for the same holder, and
 * null owners are skipped.
 */
package com.valtavex.roy.commons.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** Clears the holder when each new view lifecycle of a fragment is destroyed. */
class ViewLifecycleOwnerCallbacks(private val holder: AutoCleanedValue<*>) : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(HolderClearingObserver(holder))
    }
}

/*
 * Sets the shared AutoCleanedValue's value to null when the observed lifecycle is destroyed;
 * creation leaves it untouched.
 */
package com.valtavex.roy.commons.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class HolderClearingObserver(private val holder: AutoCleanedValue<*>) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        // Do nothing.
    }

    override fun onDestroy(owner: LifecycleOwner) {
        holder.value = null
    }
}

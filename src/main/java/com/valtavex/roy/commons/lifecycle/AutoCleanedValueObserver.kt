/*
 * Tied to a fragment's own lifecycle, it keeps one ViewLifecycleOwnerCallbacks for the holder
 * watching the fragment's view-lifecycle-owner LiveData from onCreate until onDestroy removes the
 * forever-observer.
 */
package com.valtavex.roy.commons.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoCleanedValueObserver(
    holder: AutoCleanedValue<*>,
    private val fragment: Fragment
) : DefaultLifecycleObserver {
    private val observer = ViewLifecycleOwnerCallbacks(holder)

    override fun onCreate(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}

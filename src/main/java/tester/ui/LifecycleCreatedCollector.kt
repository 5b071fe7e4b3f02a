/*
 * Registers an ad-store observer once lifecycleOwner is at least CREATED; the early return skips a
 * destroyed owner, and repeatOnLifecycle suspends the caller until destruction.
 */
package tester.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdInitObserver
import app.ads.AdLoader

suspend fun NativeAdBinder.collectWhileCreated() {
    lifecycleOwner.lifecycle.apply {
        if (currentState == Lifecycle.State.DESTROYED) return
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            AdLoader.sharedStore.observe(lifecycleOwner, AdInitObserver(LoadNativeAdAction(this@collectWhileCreated), this@collectWhileCreated))
        }
    }
}

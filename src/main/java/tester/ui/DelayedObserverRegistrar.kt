/*
 * After suspending ten seconds, registers an observer on the shared ad store tied to
 * lifecycleOwner.
 */
package tester.ui

import app.ads.AdInitObserver
import app.ads.AdLoader
import kotlinx.coroutines.delay

suspend fun NativeAdBinder.registerDelayedObserver() {
    delay(10000L)
    AdLoader.sharedStore.observe(lifecycleOwner, AdInitObserver(LoadNativeAdAction(this), this))
}

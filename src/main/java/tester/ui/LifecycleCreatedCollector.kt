package tester.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun NativeAdBinder.collectWhileCreated() {
    lifecycleOwner.lifecycle.apply {
        // A destroyed owner never reaches CREATED again, so nothing is launched.
        if (currentState == Lifecycle.State.DESTROYED) return
        repeatOnLifecycle(Lifecycle.State.CREATED, NativeAdLoadRoutine(this@collectWhileCreated))
    }
}

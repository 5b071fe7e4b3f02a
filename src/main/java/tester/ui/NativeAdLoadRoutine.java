/*
 * Coroutine body that defers the native ad load instead of loading directly. It wraps a
 * LoadNativeAdAction for the binder in a DeferredAdLoad and enqueues it on AdLoader.sharedStore
 * together with the binder's lifecycle owner. create builds a fresh routine for each continuation.
 * invoke runs invokeSuspend at once with VoidResult.INSTANCE and returns that value. invokeSuspend
 * passes its incoming result to ResultChecks.throwOnFailure before doing anything else.
 */
package tester.ui;

import androidx.lifecycle.j0_2;

import app.ads.AdLoader;
import app.ads.DeferredAdLoad;

import coroutines.SuspendBlock;
import functions.Func2;
import kotlinx.coroutines.c0_2;
import results.ResultChecks;
import runtime.Checks;
import runtime.VoidResult;
import suspension.SuspendCallback;

public final class NativeAdLoadRoutine extends SuspendBlock implements Func2 {
    public final NativeAdBinder adView;

    public NativeAdLoadRoutine(NativeAdBinder nativeAdBinder, SuspendCallback callback) {
        super(2, callback);
        this.adView = nativeAdBinder;
    }

    @Override
    public final SuspendCallback create(Object obj, SuspendCallback callback) {
        return new NativeAdLoadRoutine(this.adView, callback);
    }

    @Override
    public final Object invoke(Object obj, Object callback) {
        // A new instance per call keeps each run's continuation separate from this routine's own.
        NativeAdLoadRoutine routine = (NativeAdLoadRoutine) create((c0_2) obj, (SuspendCallback) callback);
        VoidResult unit = VoidResult.INSTANCE;
        routine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        int i = NativeAdBinder.NO_FLAGS;
        NativeAdBinder adRegister = this.adView;
        LoadNativeAdAction loader = new LoadNativeAdAction(adRegister);
        // The lifecycle owner is held here as a j0_2 and handed to enqueue alongside the deferred
        // load.
        j0_2 store = adRegister.lifecycleOwner;
        Checks.checkParam(store, "lifecycleOwner");
        AdLoader.sharedStore.enqueue(store, new DeferredAdLoad(loader, adRegister));
        return VoidResult.INSTANCE;
    }
}

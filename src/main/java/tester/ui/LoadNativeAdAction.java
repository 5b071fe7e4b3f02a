/*
 * Builds a com.facebook.ads NativeAd from the binder's context2 and placementId and starts loading
 * it. The binder itself is registered as the ad listener, so load results arrive in NativeAdBinder
 * callbacks such as onMediaDownloaded and onError. NativeAdLoadRoutine wraps this action in a
 * DeferredAdLoad instead of calling it directly.
 */
package tester.ui;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadNativeAdAction extends Lambda implements Function0 {
    public final NativeAdBinder adView;

    public LoadNativeAdAction(NativeAdBinder nativeAdBinder) {
        super(0);
        this.adView = nativeAdBinder;
    }

    @Override
    public final Object invoke() {
        NativeAdBinder nativeAdBinder;
        NativeAdBase nativeAd = new NativeAd((nativeAdBinder = this.adView).context2, nativeAdBinder.placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdBinder).build());
        return Unit.INSTANCE;
    }
}

package tester.ui;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import functions.Func0;
import lambdas.ArityLambda;
import runtime.VoidResult;

public final class LoadNativeAdAction extends ArityLambda implements Func0 {
    public final NativeAdBinder adView;

    public LoadNativeAdAction(NativeAdBinder nativeAdBinder) {
        super(0);
        this.adView = nativeAdBinder;
    }

    @Override
    public final Object invoke() {
        NativeAdBinder nativeAdBinder;
        // A new NativeAd is created on every invoke. The binder is its listener, so the binder's
        // onError and onMediaDownloaded receive the outcome.
        NativeAdBase nativeAd = new NativeAd((nativeAdBinder = this.adView).context2, nativeAdBinder.placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdBinder).build());
        return VoidResult.INSTANCE;
    }
}

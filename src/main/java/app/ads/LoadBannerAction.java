/*
 * A zero-argument function that, on each call, makes a new banner ad for host's context and the
 * fixed placement id and starts loading it. host is the listener, so the outcome arrives in
 * host.onAdLoaded or host.onError.
 */
package app.ads;

import com.facebook.ads.NativeBannerAd;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class LoadBannerAction extends Lambda implements Function0 {

    public final AdLoader host;
    public final String placementId;

    public LoadBannerAction(AdLoader host) {
        super(0);
        this.host = host;
        this.placementId = "YOUR_PLACEMENT_ID";
    }

    @Override
    public final Object invoke() {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this.host.context, this.placementId);
        AdLoader host = this.host;
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(host)
                        .build()
        );
        return Unit.INSTANCE;
    }

}

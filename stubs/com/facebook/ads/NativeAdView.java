/*
 * Stand-in for the Audience Network ad SDK (not served by the registries): a plain replacement with
 * only the members the app calls. Init reports success; a load hands a local ad to the app's
 * listener so its own binding code runs. No network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeAdView {
    private NativeAdView() {
    }

    /** Builds a view for the ad; the stand-in's view shows its advertiser name. */
    public static View render(Context context, NativeAd ad) {
        android.widget.TextView view = new android.widget.TextView(context);
        view.setText(ad.getAdvertiserName());
        return view;
    }
}

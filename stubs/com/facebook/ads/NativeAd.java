/*
 * Stand-in for the Audience Network ad SDK (not served by the registries): a plain replacement with
 * only the members the app calls. Init reports success; a load hands a local ad to the app's
 * listener so its own binding code runs. No network.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Empty; the SDK tracks clicks and impressions here.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}

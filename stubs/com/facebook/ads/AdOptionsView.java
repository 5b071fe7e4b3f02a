/*
 * Stand-in for the Audience Network ad SDK (not served by the registries): a plain replacement with
 * only the members the app calls. Init reports success; a load hands a local ad to the app's
 * listener so its own binding code runs. No network.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The ad-choices marker of an ad. */
public class AdOptionsView extends LinearLayout {
    /**
     * Ignores ad and layout, unlike the SDK's AdChoices view.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}

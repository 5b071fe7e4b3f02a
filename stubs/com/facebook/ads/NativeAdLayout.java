/*
 * Stand-in for the Audience Network ad SDK (not served by the registries): a plain replacement with
 * only the members the app calls. Init reports success; a load hands a local ad to the app's
 * listener so its own binding code runs. No network.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container an ad is shown in. */
public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Binds a native ad into a NativeAdLayout for a lifecycle owner. The constructor launches
 * LifecycleCreatedCollectorKt.collectWhileCreated in the owner's lifecycle scope. onError runs the
 * base AdLoader handling and then launches DelayedObserverRegistrarKt.registerDelayedObserver in
 * that same scope. When a NativeAd's media has downloaded and the ad is still valid,
 * onMediaDownloaded inflates the tester_native_ad layout, fills its views from the ad, registers
 * them for interaction, and adds the result to the layout. LoadNativeAdAction reads context2 and
 * placementId to build the ad request.
 */
package tester.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.ads.AdLoader;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.valtavex.roy.midelin.tester.R;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NativeAdBinder extends AdLoader {
    public static final int NO_FLAGS = 0;
    /**
     * Also passed to the base AdLoader. Here it is used both to create the NativeAd request and to
     * obtain the LayoutInflater.
     */
    public final Context context2;
    /**
     * Owner whose lifecycle scope runs the coroutines launched here. NativeAdLoadRoutine also
     * passes it to AdLoader.sharedStore.enqueue.
     */
    public final LifecycleOwner lifecycleOwner;
    /**
     * Container that receives the inflated ad view. Its measured size, capped at 500dp, becomes
     * the ad view's layout params.
     */
    public final NativeAdLayout nativeAdLayout;
    public final String placementId;

    public NativeAdBinder(Context context, LifecycleOwner lifecycleOwner, NativeAdLayout nativeAdLayout) {
        super(context);
        this.context2 = context;
        this.lifecycleOwner = lifecycleOwner;
        this.nativeAdLayout = nativeAdLayout;
        this.placementId = "YOUR_PLACEMENT_ID";

        // The launch happens inside the constructor, so the collector is scheduled as soon as the
        // binder exists. EmptyCoroutineContext adds nothing to the lifecycle scope's own context.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LifecycleCreatedCollectorKt.collectWhileCreated(this, continuation));
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The base handling runs before the coroutine is launched, so AdLoader sees the error
        // first.
        super.onError(ad, adError);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DelayedObserverRegistrarKt.registerDelayedObserver(this, continuation));
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        // Only a NativeAd is handled. A null ad, another Ad type, or an ad that is already
        // invalidated leaves the layout untouched.
        if (ad != null && (ad instanceof NativeAd)) {
            NativeAd nativeAd = (NativeAd) ad;
            if (!nativeAd.isAdInvalidated()) {
                NativeAdLayout adLayout = this.nativeAdLayout;
                Intrinsics.checkNotNullParameter(adLayout, "<this>");

                // The ad view is capped at 500dp in both dimensions
                int maxSize = (int) (500 * adLayout.getContext().getResources().getDisplayMetrics().density + 0.5F);
                // Worked example: at density 2.75, maxSize = (int)(500 * 2.75 + 0.5) = 1375 px,
                // and the +0.5 rounds to the nearest pixel instead of truncating. A layout
                // measured at 1080 wide by 1600 high then gives params of 1080 by 1375. If the
                // layout has not been measured yet, both measured values are 0.
                int height = adLayout.getMeasuredHeight();
                if (height > maxSize) {
                    height = maxSize;
                }
                int width = adLayout.getMeasuredWidth();
                if (width > maxSize) {
                    width = maxSize;
                }

                LayoutInflater inflater = LayoutInflater.from(context2);
                // attachToRoot is false, so the view is added only at the end, with explicit
                // LayoutParams. Passing adLayout as the parent lets the inflated root's layout
                // attributes be resolved against it.
                View binding = inflater.inflate(R.layout.tester_native_ad, adLayout, false);

                // Each required child is looked up in turn, and id is reassigned before every
                // lookup. When a lookup returns null, control falls through with id still naming
                // the missing view, which the exception below then reports.
                int id = R.id.ad_choices_container;
                LinearLayout adChoicesContainer = ViewBindings.findChildViewById(binding, id);
                if (adChoicesContainer != null) {
                    // The cast treats the inflated root as a ConstraintLayout. That root is the
                    // view registered with the ad and added to adLayout.
                    ConstraintLayout nativeAdBin = (ConstraintLayout) binding;

                    id = R.id.native_ad_body;
                    TextView nativeAdBody = ViewBindings.findChildViewById(binding, id);
                    if (nativeAdBody != null) {

                        id = R.id.native_ad_call_to_action;
                        Button nativeAdCallToAction = ViewBindings.findChildViewById(binding, id);
                        if (nativeAdCallToAction != null) {
                            id = R.id.native_ad_icon;
                            MediaView nativeAdIcon = ViewBindings.findChildViewById(binding, id);
                            if (nativeAdIcon != null) {
                                id = R.id.native_ad_media;
                                MediaView nativeAdMedia = ViewBindings.findChildViewById(binding, id);
                                if (nativeAdMedia != null) {
                                    id = R.id.native_ad_social_context;
                                    TextView nativeAdSocialContext = ViewBindings.findChildViewById(binding, id);
                                    if (nativeAdSocialContext != null) {

                                        id = R.id.native_ad_sponsored_label;
                                        TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(binding, id);
                                        if (nativeAdSponsoredLabel != null) {
                                            id = R.id.native_ad_title;
                                            TextView nativeAdTitle = ViewBindings.findChildViewById(binding, id);
                                            if (nativeAdTitle != null) {

                                                ConstraintLayout root = nativeAdBin;
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");

                                                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                                                nativeAdBody.setText(nativeAd.getAdBodyText());
                                                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                                                // The button is made INVISIBLE rather than GONE when
                                                // the ad has no call to action, so it keeps its
                                                // space in the layout.
                                                nativeAdCallToAction.setVisibility(
                                                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                                nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                                                // Only the title, call-to-action button and media
                                                // view are made clickable. The body, social context,
                                                // sponsored label and icon are left out of this
                                                // list.
                                                ArrayList<View> clickableViews = new ArrayList<>();
                                                clickableViews.add(nativeAdTitle);
                                                clickableViews.add(nativeAdCallToAction);
                                                clickableViews.add(nativeAdMedia);

                                                // root is the whole ad view, nativeAdMedia is the
                                                // media view and nativeAdIcon is the icon view given
                                                // to the SDK.
                                                nativeAd.registerViewForInteraction(root, nativeAdMedia, nativeAdIcon,
                                                        clickableViews);

                                                // The view is added only after every child was found
                                                // and filled in. The return then skips the
                                                // missing-view exception below.
                                                adLayout.addView(root, new LinearLayout.LayoutParams(width, height));

                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some child lookup returned null. getResourceName turns the
                // last id tried into a readable resource name for the message.
                String resourceName = binding.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(
                        resourceName));
            }
        }
    }
}

/*
 * An activity base that does the same banner binding as AdLoader.onAdLoaded, using itself as the
 * context and nativeAdLayout as the container. A native ad is rendered with NativeAdView.render
 * and added to the layout, unless the SDK reports it invalidated. Each non-null ad is then
 * published on adLiveData. All other listener callbacks are final and empty, so load errors and
 * media events are silently dropped.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import base.BaseActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;

import databinding.NativeBannerAdBinding;

import java.util.ArrayList;

public abstract class BaseNativeAdActivity extends BaseActivity implements NativeAdListener {

    public final MutableLiveData<Ad> adLiveData = new MutableLiveData<>();
    /**
     * Must be set before any ad loads; both ad branches add views to it.
     */
    public NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAdLoaded(Ad ad){
        // A null ad leaves adLiveData unchanged.
        if(ad == null) return;
        else if(ad instanceof NativeBannerAd) {
            NativeBannerAd nativeBannerAd = (NativeBannerAd) ad;
            // Unregisters any earlier view binding before the ad is attached to the newly inflated
            // row.
            nativeBannerAd.unregisterView();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            NativeBannerAdBinding binding = NativeBannerAdBinding.inflate(layoutInflater, nativeAdLayout);
            LinearLayout adView = binding.root;
            // Each banner load appends a further row to nativeAdLayout.
            nativeAdLayout.addView(adView);

            AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
            ViewGroup adChoicesContainer = binding.adChoicesContainer;
            adChoicesContainer.removeAllViews();
            // The container is cleared so that it ends up holding only this ad's options view, at
            // index 0.
            adChoicesContainer.addView(adOptionsView, 0);

            String adCallToAction = nativeBannerAd.getAdCallToAction();

            Button nativeAdCallToAction = binding.callToAction;
            nativeAdCallToAction.setText(adCallToAction);
            // INVISIBLE rather than GONE, so the row keeps its width when the ad has no call to
            // action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            TextView nativeAdTitle = binding.title;
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

            TextView nativeAdSocialContext = binding.socialContext;
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

            TextView sponsoredLabel = binding.sponsoredLabel;
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            nativeBannerAd.registerViewForInteraction(
                    adView, binding.icon, clickableViews);
        }else if(ad instanceof NativeAd){
            NativeAd nativeAd = (NativeAd)ad;
            // An invalidated ad is not rendered, but it is still published below.
            if(!nativeAd.isAdInvalidated()) {
                nativeAdLayout.addView(NativeAdView.render(this, nativeAd));
            }
        }

        // Reached by every non-null ad.
        this.adLiveData.setValue(ad);
    }

    @Override public final void onAdClicked(Ad ad) {}
    @Override public final void onLoggingImpression(Ad ad) {}
    @Override public final void onMediaDownloaded(Ad ad) {}
    /**
     * Final and empty, unlike AdLoader.onError, which logs, so subclasses see no load failures.
     */
    @Override public final void onError(Ad ad, AdError error) {}
}

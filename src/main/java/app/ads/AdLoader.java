/*
 * Starts the Audience Network SDK once per process and handles its listener callbacks. When a
 * native banner loads, it inflates a row into adLayout, fills in the row's text, and registers the
 * row for clicks. A native ad only gets its media download started. Each non-null ad is then set
 * on this instance's adStore. The init outcome goes to the static sharedStore, which observers
 * such as AdInitObserver use to retry or continue.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import databinding.NativeBannerAdBinding;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Loads Audience Network ads and publishes each handled ad to adStore. Errors are only logged;
 * init results are logged and posted to sharedStore.
 */
public abstract class AdLoader implements NativeAdListener, AudienceNetworkAds.InitListener {
    /**
     * Static, so every AdLoader instance and observer shares the one latest init result.
     */
    public static final MutableLiveData<AudienceNetworkAds.InitResult> sharedStore = new MutableLiveData<>();
    public static final CoroutineScope mainScope = CoroutineScopeKt.MainScope();

    public final MutableLiveData<Ad> adStore;
    public final Context context;
    /**
     * Must be set before a NativeBannerAd reaches onAdLoaded, since the row is inflated into it
     * and added to it; a null layout throws there.
     */
    public NativeAdLayout adLayout;

    public AdLoader(Context context) {
        this.context = context;
        this.adStore = new MutableLiveData<>();
    }

    /**
     * Does nothing when the SDK is already initialized. The listener logs the result, publishes it
     * with postValue (safe from any thread), then calls the no-op callback.
     */
    public static void initAds(AdLoader adLoader){
        NoOpInitCallback callback = NoOpInitCallback.INSTANCE;
        Context context = adLoader.context;
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(result -> { adLoader.onInitialized(result); sharedStore.postValue(result); callback.invoke(result); })
                    .initialize();
        }
    }

    @Override
    public void onAdLoaded(Ad ad){
        // A null ad is dropped without touching adStore.
        if(ad == null) return;
        else if(ad instanceof NativeBannerAd) {
            NativeBannerAd nativeBannerAd = (NativeBannerAd) ad;
            // Detaches the ad from any views it was registered with before, before it is bound to
            // the new row.
            nativeBannerAd.unregisterView();
            LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            NativeBannerAdBinding binding = NativeBannerAdBinding.inflate(layoutInflater, adLayout);

            LinearLayout adView = binding.root;
            // Every banner load appends another row; nothing here removes earlier rows from
            // adLayout.
            adLayout.addView(adView);

            AdOptionsView adOptionsView = new AdOptionsView(this.context, nativeBannerAd, adLayout);
            ViewGroup adChoicesContainer = binding.adChoicesContainer;
            // Clearing first, then inserting at index 0, leaves the container holding only this
            // ad's options view.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            String adCallToAction = nativeBannerAd.getAdCallToAction();

            Button nativeAdCallToAction = binding.callToAction;
            nativeAdCallToAction.setText(adCallToAction);
            // INVISIBLE keeps the button's space in the layout, so the row keeps its shape when
            // there is no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            TextView nativeAdTitle = binding.title;
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

            TextView nativeAdSocialContext = binding.socialContext;
            nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

            TextView sponsoredLabel = binding.sponsoredLabel;
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            // Only the title and the call-to-action button respond to clicks; the icon is passed
            // to the SDK separately.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            nativeBannerAd.registerViewForInteraction(
                    adView, binding.icon, clickableViews);
        }else if(ad instanceof NativeAd){
            NativeAd nativeAd = (NativeAd)ad;
            // Unlike BaseNativeAdActivity, native ads are not rendered here; only their media
            // download starts.
            nativeAd.downloadMedia();
        }

        // setValue must run on the main thread, so onAdLoaded must also be called there.
        this.adStore.setValue(ad);
    }

    /**
     * Final no-op, so subclasses cannot react to clicks; the impression callback below is the
     * same.
     */
    @Override
    public final void onAdClicked(Ad ad) {}

    @Override
    public final void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError error) {
        // A null error still produces a message: "Something went wrong: null null. null".
        String errorReport = "Something went wrong: "+(error == null ? error : error.getErrorCode())+" "+error+". "+(error == null ? error : error.getErrorMessage());
        Log.d("AD_LOAD_ERROR", errorReport);
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // A null result is ignored without logging.
        if(initResult == null) return;
        Log.d("AD_LOAD_INIT", "Load Success:"+initResult.isSuccess()+". Message:"+initResult.getMessage());
    }
}

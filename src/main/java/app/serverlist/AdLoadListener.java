package app.serverlist;

import android.content.Context;

import app.ads.AdLoader;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.content.ContextCompat;

import kotlin.Unit;

import com.facebook.ads.Ad;
import com.jalmerel.serverlistviewer.view.BdixServerListFragment;
import com.valtavex.roy.midelin.R;

/**
 * After the base handling of a loaded ad, this starts a one-shot restyle of the ad container in
 * the fragment's lifecycle scope.
 */
public final class AdLoadListener extends AdLoader {
    public final BdixServerListFragment fragment;

    public AdLoadListener(BdixServerListFragment bdixServerListFragment, Context context) {
        super(context);
        this.fragment = bdixServerListFragment;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Base handling runs first, so the restyle always follows it.
        super.onAdLoaded(ad);
        // Restyles the ad container once the ad is in place
        LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(this.fragment);
        scope.launchWhenStarted((coroutineScope, continuation) -> {
            // The drawable is resolved with the fragment's context when this runs, not when the
            // listener was created.
            this.fragment.getBinding().adView.setBackground(ContextCompat.getDrawable(this.fragment.requireContext(), R.drawable.ad_background));
            return Unit.INSTANCE;
        });
    }
}

package app.serverlist;

import android.content.Context;

import ads.BaseAdListener;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.c0_2;

import com.facebook.ads.Ad;
import com.jalmerel.serverlistviewer.view.BdixServerListFragment;

/**
 * After the base handling of a loaded ad, this starts a one-shot restyle of the ad container in
 * the fragment's lifecycle scope.
 */
public final class AdLoadListener extends BaseAdListener {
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
        LifecycleCoroutineScopeImpl scope = f3.a_2.s(this.fragment);
        a5.t_2.u(scope, null, 0, new c0_2(scope, new AdBackgroundCoroutine(this.fragment, null), null), 3);
    }
}

/*
 * Ad loader whose initialization callback also records the outcome in Firebase Analytics. After
 * the parent's handling runs, it logs an AD_LOAD_INIT event that carries the shared default
 * parameters, whether setup succeeded, and the setup message.
 */
package app.midelin.ui;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsHelper;
import app.ads.AdLoader;
import androidx.core.os.BundleKt;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

public final class AdNetworkInitListener extends AdLoader {
    public AdNetworkInitListener(Context context) {
        super(context);
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        super.onInitialized(result);
        FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
        // A null result leaves both IS_SUCCESS and INIT_MSG null instead of failing.
        String str = null;
        if (firebaseAnalytics != null) {
            Pair[] params = new Pair[2];
            params[0] = new Pair("IS_SUCCESS", result != null ? Boolean.valueOf(result.isSuccess()) : null);
            if (result != null) {
                str = result.getMessage();
            }
            params[1] = new Pair("INIT_MSG", str);
            // The default parameters are spread first, so if one shares a key with the two entries
            // here, bundleOf writes the later entry over it.
            SpreadBuilder collector = new SpreadBuilder(2);
            collector.addSpread(AnalyticsHelper.defaultParams);
            collector.addSpread(params);
            Bundle bundle = BundleKt.bundleOf((Pair[]) collector.toArray(new Pair[collector.size()]));
            FirebaseAnalytics measurement = firebaseAnalytics;
            measurement.getClass();
            measurement.logEvent("AD_LOAD_INIT", bundle);
            return;
        }
        // Reached only when the shared analytics instance was never set; the Kotlin helper then
        // throws UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("analytics");
        throw null;
    }
}

package app.midelin.ui;

import android.content.Context;
import android.os.Bundle;

import analytics.AnalyticsHolder;
import app.ads.AdLoader;
import arrays.SpreadCollector;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import helpers.AndroidHelpers;
import runtime.Checks;
import runtime.KeyValue;

/**
 * Logs the ad network's initialization result to analytics.
 */
public final class AdNetworkInitListener extends AdLoader {
    public AdNetworkInitListener(Context context) {
        super(context);
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        super.onInitialized(result);
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        String str = null;
        if (firebaseAnalytics != null) {
            KeyValue[] params = new KeyValue[2];
            // A null result logs null for both the success flag and the message.
            params[0] = new KeyValue("IS_SUCCESS", result != null ? Boolean.valueOf(result.isSuccess()) : null);
            if (result != null) {
                str = result.getMessage();
            }
            params[1] = new KeyValue("INIT_MSG", str);
            SpreadCollector collector = new SpreadCollector(2);
            // The default parameters come first, then the two init values. The collector is sized
            // for these two spreads.
            collector.addSpread(AnalyticsHolder.defaultParams);
            collector.addSpread(params);
            Bundle bundle = AndroidHelpers.toBundle((KeyValue[]) collector.toArray(new KeyValue[collector.size()]));
            h1_2 measurement = firebaseAnalytics.a;
            measurement.getClass();
            measurement.b(new b1_2(measurement, null, "AD_LOAD_INIT", bundle, false));
            return;
        }
        // Reached only when analytics was never assigned, which is reported as uninitialized.
        Checks.throwUninitialized("analytics");
        throw null;
    }
}

package app.ads;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * A shared one-argument function; AdLoader.initAds calls it last after each init result.
 */
public final class NoOpInitCallback extends Lambda implements Function1 {

    public static final NoOpInitCallback INSTANCE = new NoOpInitCallback(1);

    public NoOpInitCallback(int arity) {super(arity);}

    @Override
    public final Object invoke(Object initResult) {
        // The cast throws ClassCastException for a non-null argument of another type; otherwise
        // nothing happens.
        AudienceNetworkAds.InitResult result = (AudienceNetworkAds.InitResult)initResult;
        return Unit.INSTANCE;
    }
}

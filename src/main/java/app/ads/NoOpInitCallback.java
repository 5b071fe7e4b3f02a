package app.ads;

import com.facebook.ads.AudienceNetworkAds;

import function.OneArgFunction;

import lambda.ArityLambda;

import runtime.VoidResult;

/**
 * Ignores the init result and always returns VoidResult.INSTANCE. The cast still fails for an
 * argument of another type.
 */
public final class NoOpInitCallback extends ArityLambda implements OneArgFunction {

    /**
     * Shared instance with arity 1.
     */
    public static final NoOpInitCallback INSTANCE = new NoOpInitCallback(1);

    public NoOpInitCallback(int arity) {super(arity);}

    @Override
    public final Object invoke(Object initResult) {
        AudienceNetworkAds.InitResult result = (AudienceNetworkAds.InitResult)initResult;
        return VoidResult.INSTANCE;
    }
}

/*
 * Watches init results: on success it runs the stored callback once, then detaches from
 * AdLoader.sharedStore so later posts do not repeat it. On failure it re-runs AdLoader.initAds,
 * which only starts the SDK when it is not already initialized, and stays attached for the next
 * result.
 */
package app.ads;

import androidx.lifecycle.Observer;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AdInitObserver implements Observer {

    /**
     * Captured by the retry coroutine, so a failed init is retried with this loader's context.
     */
    public final AdLoader host;
    public final Function0 onInitSuccess;

    public AdInitObserver(Function0 onComplete, AdLoader host){
        this.onInitSuccess = onComplete;
        this.host = host;
    }

    @Override
    public final void onChanged(Object obj) {
        AudienceNetworkAds.InitResult result = (AudienceNetworkAds.InitResult)obj;
        // A null or failed result launches a new init on AdLoader.mainScope and returns
        // without calling onInitSuccess.
        if(result == null || !result.isSuccess()) {
            AdLoader host = this.host;
            BuildersKt.launch(AdLoader.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                AdLoader.initAds(host);
                return Unit.INSTANCE;
            });
            return;
        }
        // The callback runs before the observer is removed, so if it throws, the observer stays
        // registered.
        this.onInitSuccess.invoke();
        AdLoader.sharedStore.removeObserver(this);
    }
}

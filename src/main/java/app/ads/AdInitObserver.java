package app.ads;

import androidx.lifecycle.w0;
import androidx.lifecycle.x0_2;

import com.facebook.ads.AudienceNetworkAds;

import function.NoArgFunction;

import support.NodeFactory;

/**
 * Handles an init result taken from sharedStore.
 */
public final class AdInitObserver implements x0_2 {

    public final AdLoader host;
    public final NoArgFunction onInitSuccess;

    public AdInitObserver(NoArgFunction onComplete, AdLoader host){
        this.onInitSuccess = onComplete;
        this.host = host;
    }

    @Override
    public final void b(Object obj) {
        AudienceNetworkAds.InitResult result = (AudienceNetworkAds.InitResult)obj;
        // A null or failed result launches InitFailureTask on AdLoader.dispatcher and returns
        // without calling onInitSuccess.
        if(result == null || !result.isSuccess()) {
            AdLoader host = this.host;
            NodeFactory.launch(AdLoader.dispatcher, null, 0, new InitFailureTask(host, null), 3);
            return;
        }
        // Runs only on success, before sharedStore is handed this observer.
        this.onInitSuccess.invoke();
        w0 store = AdLoader.sharedStore;
        store.h(this);
    }
}

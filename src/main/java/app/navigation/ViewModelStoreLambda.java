/*
 * Producer that transforms what another producer yields, with the step chosen by index. Indexes 0
 * and 1 return the ViewModelStore of the produced ViewModelStoreOwner, and 2 returns that owner
 * itself. Index 3 unwraps a Wrapper holder, and 4 turns an Iterable into a list through
 * Lists.toList. Any other index returns the produced List, falling back to s_2.s when the producer
 * throws SSLPeerUnverifiedException. The wrapped producer runs again on each invoke, and no result
 * is cached.
 */
package app.navigation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import bb.Holder;
import bb.Wrapper;

import f9.Producer;

import g9.k_2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import v8.Checks;

import w8.Lists;
import w8.s_2;

public final class ViewModelStoreLambda extends k_2 implements Producer {
    public final int index;
    public final Producer producer;

    /**
     * Both branches are identical. Each call asks the producer for the owner again and reads that
     * owner's current store.
     */
    public final ViewModelStore viewModelStore() {
        switch (index) {
            case 0:
                // The producer's result must be a ViewModelStoreOwner, or the cast throws a
                // ClassCastException.
                ViewModelStore store = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
                Checks.checkExpressionValueIsNotNull(store, "ownerProducer().viewModelStore");
                return store;
            default:
                ViewModelStore store2 = ((ViewModelStoreOwner) producer.invoke()).getViewModelStore();
                Checks.checkExpressionValueIsNotNull(store2, "ownerProducer().viewModelStore");
                return store2;
        }
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return viewModelStore();
            case 1:
                return viewModelStore();
            case 2:
                return (ViewModelStoreOwner) producer.invoke();
            case 3:
                Holder holder = (Holder) producer.invoke();
                // Holders that are not Wrappers pass through unchanged, so callers get the inner
                // value whether or not the holder was wrapped.
                return holder instanceof Wrapper ? ((Wrapper) holder).unwrap() : holder;
            case 4:
                return Lists.toList((Iterable) producer.invoke());
            default:
                List lst;
                try {
                    // lets the checked exception be caught; the producer throws it without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    lst = (List) producer.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Only SSLPeerUnverifiedException falls back to s_2.s; any other exception
                    // from the producer still propagates.
                    lst = s_2.s;
                }
                return lst;
        }
    }

    /**
     * index selects the transformation in invoke, and producer is the source that each call reads
     * from.
     */
    public ViewModelStoreLambda(int index, Producer producer) {
        super(0);
        this.index = index;
        this.producer = producer;
    }
}

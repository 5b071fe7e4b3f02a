/*
 * Reads a ViewModelStoreOwner through liveData.getValue(). If that owner also implements
 * HasDefaultViewModelProviderFactory, it returns the result of the owner's g, and otherwise the
 * fixed value f1.a_2.b.
 */
package app.serverlist;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CurrentStateGetter extends g9.k_2 implements f9.a_2 {
    public final v8.e_2 liveData;

    public CurrentStateGetter(v8.e_2 owner) {
        super(0);
        this.liveData = owner;
    }

    @Override
    public final Object c() {
        HasDefaultViewModelProviderFactory factoryOwner;
        // A value that is not a ViewModelStoreOwner throws ClassCastException. A null value passes
        // the cast and takes the fallback, since null is never an instance of anything.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.liveData.getValue();
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            return factoryOwner.g();
        }
        return f1.a_2.b;
    }
}

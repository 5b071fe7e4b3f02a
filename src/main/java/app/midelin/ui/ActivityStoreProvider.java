/*
 * Zero-argument function object that, when called, returns one of two values from its owner
 * activity, chosen by the index fixed at construction. The outer switch picks a branch and the
 * inner switch tests the same index again. Every path passes the fetched value to
 * Checks.checkResultNotNull with a label before returning it.
 */
package app.midelin.ui;

import androidx.lifecycle.a2_2;
import androidx.lifecycle.d2_2;

import functions.NoArgFunction;
import lambdas.ArityLambda;
import runtime.Checks;

public final class ActivityStoreProvider extends ArityLambda implements NoArgFunction {
    public final int index;
    public final androidx.activity.k_2 owner;

    public ActivityStoreProvider(androidx.activity.k_2 activity, int index) {
        // Passes 0 to ArityLambda, which matches call() taking no arguments.
        super(0);
        this.index = index;
        this.owner = activity;
    }

    // Indexes 0 and 2 yield the default factory, the others the view model store.
    @Override
    public final Object call() {
        // Tracing the nesting: index 0 goes to outer case 0, then inner case 0. Index 1 goes to
        // outer case 1, then inner case 1. Index 2 goes to outer case 2, where the inner test
        // finds that 2 is not 0 and takes its default. Any other index, say 7, takes the outer
        // default and then the inner default.
        switch (this.index) {
            case 0:
                switch (this.index) {
                    case 0:
                        a2_2 defaultViewModelProviderFactory = this.owner.f();
                        Checks.checkResultNotNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                        return defaultViewModelProviderFactory;
                    default:
                        a2_2 defaultViewModelProviderFactory2 = this.owner.f();
                        Checks.checkResultNotNull(defaultViewModelProviderFactory2, "defaultViewModelProviderFactory");
                        return defaultViewModelProviderFactory2;
                }
            case 1:
                switch (this.index) {
                    case 1:
                        d2_2 viewModelStore = this.owner.i();
                        Checks.checkResultNotNull(viewModelStore, "viewModelStore");
                        return viewModelStore;
                    default:
                        d2_2 viewModelStore2 = this.owner.i();
                        Checks.checkResultNotNull(viewModelStore2, "viewModelStore");
                        return viewModelStore2;
                }
            case 2:
                switch (this.index) {
                    case 0:
                        a2_2 defaultViewModelProviderFactory3 = this.owner.f();
                        Checks.checkResultNotNull(defaultViewModelProviderFactory3, "defaultViewModelProviderFactory");
                        return defaultViewModelProviderFactory3;
                    default:
                        a2_2 defaultViewModelProviderFactory4 = this.owner.f();
                        Checks.checkResultNotNull(defaultViewModelProviderFactory4, "defaultViewModelProviderFactory");
                        return defaultViewModelProviderFactory4;
                }
            // Negative indexes also land here, so they behave like index 1.
            default:
                switch (this.index) {
                    case 1:
                        d2_2 viewModelStore3 = this.owner.i();
                        Checks.checkResultNotNull(viewModelStore3, "viewModelStore");
                        return viewModelStore3;
                    default:
                        d2_2 viewModelStore4 = this.owner.i();
                        Checks.checkResultNotNull(viewModelStore4, "viewModelStore");
                        return viewModelStore4;
                }
        }
    }
}

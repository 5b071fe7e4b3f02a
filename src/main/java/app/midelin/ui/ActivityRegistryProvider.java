/*
 * Zero-argument function object that returns the CreationData obtained from its owner activity.
 * Both getRegistry() and call() switch on index, but every index reaches the same call, so index
 * never changes the result.
 */
package app.midelin.ui;

import extras.CreationData;
import functions.NoArgFunction;
import lambdas.ArityLambda;

public final class ActivityRegistryProvider extends ArityLambda implements NoArgFunction {
    public final int index;
    public final androidx.activity.k_2 owner;

    public ActivityRegistryProvider(androidx.activity.k_2 activity, int index) {
        super(0);
        this.index = index;
        this.owner = activity;
    }

    public final CreationData getRegistry() {
        switch (this.index) {
            case 0:
                return this.owner.g();
            default:
                return this.owner.g();
        }
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                return getRegistry();
            default:
                return getRegistry();
        }
    }
}

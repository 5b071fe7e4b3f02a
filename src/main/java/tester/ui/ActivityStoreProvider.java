/*
 * Supplies one of three values through a single no-argument invoke, chosen by the index fixed at
 * construction. Index 0 yields the d2_2 obtained from fragment.R().i(), and 1 yields the a2_2 from
 * fragment.R().f(). Any other index yields the fragment itself. Each of the first two results
 * passes through Checks.checkValue with a label before it is returned.
 */
package tester.ui;

import androidx.fragment.app.z_2;
import androidx.lifecycle.a2_2;
import androidx.lifecycle.d2_2;

import functions.Func0;
import lambdas.ArityLambda;
import runtime.Checks;

public final class ActivityStoreProvider extends ArityLambda implements Func0 {
    public final int index;
    public final z_2 fragment;

    public ActivityStoreProvider(int name, z_2 fragment) {
        // super(0) gives the lambda an arity of zero, matching Func0's no-argument invoke.
        super(0);
        this.index = name;
        this.fragment = fragment;
    }


    @Override
    public final Object invoke() {
        switch(index) {
            case 0:
                d2_2 viewModelStore = fragment.R().i();
                Checks.checkValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;

            case 1:
                final a2_2 defaultViewModelProviderFactory = fragment.R().f();
                Checks.checkValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;

            default:
                return fragment;
        }
    }
}

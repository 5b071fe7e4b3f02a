/*
 * Lazy producer that reads a HostFragment's navigation arguments. Index 0 returns the nested
 * Bundle stored under "dfn:destinationArgs". Any other index returns the int under
 * "dfn:destinationId", boxed as an Integer. Only a fragment with no arguments Bundle at all
 * throws.
 */
package app.navigation;

import android.os.Bundle;

import f9.Producer;

import g9.k_2;

public final class ArgumentsLambda extends k_2 implements Producer {
    public final HostFragment fragment;
    public final int index;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                HostFragment hostFragment = this.fragment;
                Bundle arguments = hostFragment.getArguments();
                if (arguments != null) {
                    // getBundle returns null when the key is absent, so the caller can receive
                    // null here.
                    return arguments.getBundle("dfn:destinationArgs");
                }
                throw new IllegalStateException("Fragment " + hostFragment + " does not have any arguments.");
            default:
                HostFragment hostFragment2 = this.fragment;
                Bundle arguments2 = hostFragment2.getArguments();
                if (arguments2 != null) {
                    // getInt returns 0 when the key is absent, so a missing id cannot be told
                    // apart from an id of 0.
                    return Integer.valueOf(arguments2.getInt("dfn:destinationId"));
                }
                throw new IllegalStateException("Fragment " + hostFragment2 + " does not have any arguments.");
        }
    }

    public ArgumentsLambda(HostFragment hostFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = hostFragment;
    }
}

/*
 * Provider that returns the Context given at construction on every get, without creating anything.
 */
package app.di;

import android.content.Context;

import l2.a_2;

public final class ContextHolder implements ScopedProvider, a_2 {
    public final Object context;

    @Override
    public final Object get() {
        return context;
    }

    public ContextHolder(Context context) {
        this.context = context;
    }
}

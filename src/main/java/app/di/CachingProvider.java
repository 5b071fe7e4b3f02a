/*
 * Wraps a provider so that its first result is computed once and then reused. get uses
 * double-checked locking on the volatile instance field and calls the wrapped provider only while
 * the UNINITIALIZED sentinel is still stored. It then caches the value and clears the provider
 * reference. wrap does not add a second cache around a provider that is already a CachingProvider.
 */
package app.di;

public final class CachingProvider implements u8.a_2, l2.a_2 {
    public volatile Object instance = CachingProvider.UNINITIALIZED;
    public volatile u8.a_2 provider;

    /**
     * Private sentinel for "not computed yet". Because it is never a real result, a null returned
     * by the provider is cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    @Override
    public final Object get() {
        Object instance = this.instance;
        Object uninitialized = CachingProvider.UNINITIALIZED;

        // Fast path without the lock. The volatile read returns either the sentinel or a value
        // that was fully stored.
        if (instance == uninitialized) {
            synchronized (this) {

                instance = this.instance;
                if (instance == uninitialized) {

                    instance = provider.get();
                    Object oldInstance = this.instance;
                    // The lock is reentrant, so a recursive get from inside provider.get() may
                    // already have stored a value. If that value differs from this one, the cycle
                    // is reported instead of keeping two results.
                    if (oldInstance != CachingProvider.UNINITIALIZED && oldInstance != instance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + oldInstance + " & " + instance + ". This is likely due to a circular dependency.");
                    } else {
                        this.instance = instance;
                        // Null out the reference to the provider. We are never going to need it again, so we
                        // can make it eligible for GC.
                        this.provider = null;
                    }
                }

            }
        }
        return instance;
    }

    public CachingProvider(u8.a_2 provider) {
        this.provider = provider;
    }

    public static u8.a_2 wrap(u8.a_2 provider) {
        if (provider instanceof CachingProvider)
            return provider;
        else
            return new CachingProvider(provider);
    }

}

/*
 * Static helpers that get a Hilt entry point from the application and fail fast on a wrong type or
 * a null value.
 */
package tester.app.core.di;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

// Null and type checks around the Hilt entry point lookup of SpeedTestActivity.
public final class Injections {
    /**
     * Private, so the class is never instantiated.
     */
    private Injections() {
    }

    public static <T> T entryPoint(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }

    public static void requireInstance(Object value, Class<?> type) {
        // Throws for null as well, because isInstance(null) is false.
        if (!type.isInstance(value)) {
            throw new IllegalStateException("Expected a " + type.getName() + ", got " + value);
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("A required dependency is null");
        }
        return value;
    }
}

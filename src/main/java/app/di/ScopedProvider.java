/*
 * Marker interface that adds no methods to the provider contract it extends.
 */
package app.di;

import u8.a_2;

public interface ScopedProvider extends a_2 {
}

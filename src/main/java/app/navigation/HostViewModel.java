/*
 * ViewModel that holds a mutable NavigatorHolder, with a static Initializer exposed as its shared
 * default factory.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;

import g1.Initializer;

import k1.NavigatorHolder;

public final class HostViewModel extends ViewModel {
    public NavigatorHolder navigator;
    public static final Initializer defaultFactory = new Initializer(2);
}

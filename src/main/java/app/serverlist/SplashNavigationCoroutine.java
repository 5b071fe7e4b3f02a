/*
 * Sends a category fragment back to the splash destination when it was built without server data,
 * as a suspendable block. j builds a fresh instance through a and runs m, which checks the
 * fragment and navigates.
 */
package app.serverlist;

import com.valtavex.roy.midelin.R;

import kotlinx.coroutines.CoroutineScope;

import navigation.NavigationExtensions;

import t4.n0_2;

public final class SplashNavigationCoroutine extends b9.h_2 implements f9.c_2 {
    /**
     * The category fragment that m checks.
     */
    public final ServerCategoryFragment viewModel;

    public SplashNavigationCoroutine(ServerCategoryFragment serverCategoryFragment, z8.e_2 continuation) {
        super(2, continuation);
        this.viewModel = serverCategoryFragment;
    }

    @Override
    public final z8.e_2 a(Object value, z8.e_2 continuation) {
        return new SplashNavigationCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        // Each run uses a new instance bound to the given continuation.
        SplashNavigationCoroutine splashNavigationCoroutine = (SplashNavigationCoroutine) a((CoroutineScope) scope, (z8.e_2) continuation);
        v8.o_2 unit = v8.o_2.a;
        splashNavigationCoroutine.m(unit);
        return unit;
    }

    @Override
    public final Object m(Object result) {
        e5.a_2.E0(result);
        ServerCategoryFragment serverCategoryFragment = this.viewModel;
        // Without a server source the fragment goes back to the splash screen
        if (serverCategoryFragment.serverLiveData == null && serverCategoryFragment.l() != null) {
            // Navigation happens only while l() is non-null; otherwise the fragment stays put even
            // without data.
            NavigationExtensions.navigateTo(n0_2.f(serverCategoryFragment), R.id.splashFragment, null, null, 30);
        }
        return v8.o_2.a;
    }
}

/*
 * Single-step coroutine body that moves the splash screen to the tester screen.
 * FeatureModuleCheckTask launches it in the fragment's lifecycle scope. applyPair makes a fresh
 * copy with create() and runs runStep once, which navigates and returns UnitValue.INSTANCE.
 */
package app.midelin.ui;

import async.SuspendTask;

import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.SplashFragment;

import continuations.Resumable;
import core.Results;
import functions.TwoArgFunction;
import helpers.AndroidHelpers;
import kotlinx.coroutines.c0_2;
import navigation.NavigationHelper;
import runtime.UnitValue;

public final class NavigateToTesterTask extends SuspendTask implements TwoArgFunction {
    public final SplashFragment fragment;

    public NavigateToTesterTask(SplashFragment splashFragment, Resumable continuation) {
        super(2, continuation);
        this.fragment = splashFragment;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new NavigateToTesterTask(this.fragment, continuation);
    }

    @Override
    public final Object applyPair(Object obj, Object obj2) {
        return ((NavigateToTesterTask) create((c0_2) obj, (Resumable) obj2)).runStep(UnitValue.INSTANCE);
    }

    @Override
    public final Object runStep(Object obj) {
        Results.throwIfFailed(obj);
        // Uses the splash-to-tester action with no arguments and NavigationHelper's default
        // options, and goes through navigateSafely rather than calling the NavController directly.
        NavigationHelper.navigateSafely(AndroidHelpers.navControllerOf(this.fragment), R.id.action_splashFragment_to_testerFragment, null, NavigationHelper.defaultOptions, 24);
        return UnitValue.INSTANCE;
    }
}

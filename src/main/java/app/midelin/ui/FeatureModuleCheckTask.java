/*
 * Single-step coroutine body that ends the splash loading state and picks where to go next. It
 * stops the progress indicator animation. It then either launches NavigateToTesterTask in the
 * fragment's lifecycle scope, or uses the fragment's FeatureModuleUseCase to make sure the named
 * feature module is installed before the server list opens. applyPair creates a fresh instance
 * with create() and runs runStep once.
 */
package app.midelin.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import async.SuspendTask;
import bindings.LayoutBinding;

import com.valtavex.roy.midelin.presenter.view.SplashFragment;

import continuations.Resumable;
import core.Results;
import functions.TwoArgFunction;
import install.ModuleInstaller;
import install.NodeFactory;
import install.RetryConfig;
import kotlinx.coroutines.c0_2;
import layouts.SplashBinding;
import listeners.IndexedListener;
import runtime.Checks;
import runtime.UnitValue;
import usecase.FeatureModuleUseCase;
import utils.AndroidUtils;

public final class FeatureModuleCheckTask extends SuspendTask implements TwoArgFunction {
    public final SplashFragment fragment;

    public FeatureModuleCheckTask(SplashFragment splashFragment, Resumable continuation) {
        super(2, continuation);
        this.fragment = splashFragment;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new FeatureModuleCheckTask(this.fragment, continuation);
    }

    @Override
    public final Object applyPair(Object obj, Object obj2) {
        return ((FeatureModuleCheckTask) create((c0_2) obj, (Resumable) obj2)).runStep(UnitValue.INSTANCE);
    }

    @Override
    public final Object runStep(Object obj) {
        Results.throwIfFailed(obj);
        int defaultValue = SplashFragment.defaultValue;
        SplashFragment splashFragment = this.fragment;
        LayoutBinding binding = splashFragment.binding;
        // binding must be non-null here, because the indicator is read from it before anything
        // else happens.
        Checks.checkNotNull(binding);
        View view = ((SplashBinding) binding).ivProgressIndicator;
        Checks.checkResultNotNull(view, "binding.ivProgressIndicator");
        view.clearAnimation();
        Context context = splashFragment.n();
        // openTester defaults to true, so a missing Context sends the user to the tester screen.
        // With a Context, openTester is true only when AndroidUtils.shouldLoadServerList returns
        // false.
        boolean openTester = true;
        if (context != null) {
            openTester = !AndroidUtils.shouldLoadServerList(context);
        }
        if (openTester) {
            LifecycleCoroutineScopeImpl scope = AndroidUtils.lifecycleScopeOf(splashFragment);
            NavigateToTesterTask navigateToTesterTask = new NavigateToTesterTask(splashFragment, null);
            NodeFactory.launch(scope, null, 0, new androidx.lifecycle.c0_2(scope, navigateToTesterTask, null), 3);
        } else {
            // Example: with a Context for which shouldLoadServerList is true and the module
            // already installed, control reaches openServerList. If the module is absent, an
            // install request is sent instead and the server list is not opened here.
            FeatureModuleUseCase useCase = splashFragment.featureModuleUseCase;
            if (useCase != null) {
                String moduleName = (String) useCase.moduleName;
                Checks.checkParameterNotNull(moduleName, "moduleName");
                ModuleInstaller installer = NodeFactory.create((Context) useCase.context);
                Checks.checkResultNotNull(installer, "create(context)");
                // Installs the module when it is missing, else opens the server list.
                if (!installer.installedModules().contains(moduleName)) {
                    // The install path reads featureModuleUseCase again and builds a second
                    // installer. A null use case on either read ends in Checks.throwUninitialized.
                    FeatureModuleUseCase useCase2 = splashFragment.featureModuleUseCase;
                    if (useCase2 != null) {
                        String moduleName2 = (String) useCase2.moduleName;
                        Checks.checkParameterNotNull(moduleName2, "moduleName");
                        ModuleInstaller installer2 = NodeFactory.create((Context) useCase2.context);
                        Checks.checkResultNotNull(installer2, "create(context)");
                        // The request lists only this module. IndexedListener(18, splashFragment)
                        // is attached only when requestInstall returns a task.
                        RetryConfig request = new RetryConfig();
                        request.modules.add(moduleName2);
                        androidx.emoji2.text.r_2 installTask = installer2.requestInstall(new RetryConfig(request));
                        if (installTask != null) {
                            installTask.a(new IndexedListener(18, splashFragment));
                        }
                    } else {
                        Checks.throwUninitialized("featureModuleUseCase");
                        throw null;
                    }
                } else {
                    SplashFragment.openServerList(splashFragment);
                }
            } else {
                Checks.throwUninitialized("featureModuleUseCase");
                throw null;
            }
        }
        return UnitValue.INSTANCE;
    }
}

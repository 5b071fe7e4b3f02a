/*
 * Base for a Hilt-style fragment injected as SplashFragment, sharing the context handling of the
 * other fragment base. initContext builds a k_2 from the parent context once, n() returns it, G()
 * clones the inflater around a new k_2, and z() rejects reattachment to a different activity. Both
 * A(Context) and z(Activity) end in injectFragmentOnce. That method reads the application context
 * from the singleton component and stores it with a fixed name in the fragment's helper pair.
 */
package app.midelin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.a2_2;

import app.binding.LayoutBinding;
import app.common.ObjectPair;
import app.components.FragmentComponentImpl;
import app.fragment.BaseFragment;
import app.hilt.ComponentHolder;
import app.internal.HiltChecks;
import app.support.SupportUtils;
import app.viewmodel.FragmentViewModelEntryPoint;
import app.viewmodel.InjectingViewModelFactory;
import app.viewmodel.component.ViewModelComponentFactory;
import com.valtavex.roy.midelin.presenter.view.SplashFragment;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.k_2;

import java.util.Objects;
import java.util.Set;

public abstract class HiltSplashFragmentBase<B extends LayoutBinding> extends BaseFragment<B> implements ComponentHolder {
    /**
     * Built once from the parent context by initContext, returned by n(), and unwrapped by z() for
     * the same-activity check.
     */
    public k_2 componentManager;
    /**
     * Captured from HiltChecks.isContextFixDisabled when the k_2 is first built. It lets n()
     * return the k_2 even when the superclass context is null.
     */
    public boolean hasParentContext;
    public volatile g_2 generatedComponentManager;
    public final Object lock;
    public boolean injected;

    public HiltSplashFragmentBase() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        this.initContext();
        this.injectFragmentOnce();
    }

    @Override
    public final LayoutInflater G(Bundle savedInstanceState) {
        LayoutInflater inflater = super.G(savedInstanceState);
        inflater = inflater.cloneInContext(
                new k_2(
                        inflater,
                        this
                )
        );
        return inflater;
    }

    /**
     * Creates the k_2 only on the first call, so later changes to the superclass context are not
     * picked up.
     */
    public final void initContext() {
        if (this.componentManager == null) {
            Context parentContext = super.n();
            this.componentManager = new k_2(
                    parentContext,
                    this
            );
            this.hasParentContext = HiltChecks.isContextFixDisabled(super.n());
        }
    }

    /**
     * injected is set first, so whichever of A or z runs first does the setup and later calls skip
     * it.
     */
    public final void injectFragmentOnce() {
        if (!this.injected) {
            this.injected = true;
            SplashFragmentInjector component = (SplashFragmentInjector) this.generatedComponent();
            SplashFragment fragment = (SplashFragment) (HiltSplashFragmentBase) this;
            // The injector is cast to FragmentComponentImpl to reach
            // singletonComponent.contextModule. checkNotNull fails fast on a null application
            // context before any helper is built.
            Context context = ((FragmentComponentImpl) component).singletonComponent.contextModule.applicationContext;
            HiltChecks.checkNotNull(context);
            // The pair holds the application context first and the fixed string "serverListViewer"
            // second, and it replaces whatever helper the fragment held.
            ObjectPair helper = new ObjectPair();
            helper.first = context;
            helper.second = "serverListViewer";
            fragment.helper = helper;
        }
    }
    @Override
    public final Object generatedComponent() {
        // Double-checked creation under lock, so concurrent first calls still yield one g_2.
        if (this.generatedComponentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new g_2(this);
                }
            }
        }

        return this.generatedComponentManager.a();
    }

    @Override
    public final a2_2 f() {
        // The view-model factory arguments are taken from the activity component, not from the
        // fragment component itself.
        a2_2 delegateFactory = super.f();
        var component = (FragmentComponentImpl) (FragmentViewModelEntryPoint) SupportUtils.getEntryPoint(
                FragmentViewModelEntryPoint.class,
                this
        );
        ObjectPair hiltPair = component.activityComponent.getViewModelFactoryArgs();
        return new InjectingViewModelFactory(
                (Set) hiltPair.first,
                Objects.requireNonNull(delegateFactory),
                (ViewModelComponentFactory) hiltPair.second
        );
    }

    @Override
    public final Context n() {
        // Null is returned only when there is no superclass context and the fix flag is false;
        // otherwise the k_2 is returned, built on demand.
        if (super.n() == null && !this.hasParentContext) {
            return null;
        } else {
            this.initContext();
            return this.componentManager;
        }
    }


    @Override
    public final void z(Activity activity) {
        super.V = true;
        boolean sameContext = true;
        k_2 wrapper = this.componentManager;
        Context context;
        if (wrapper != null) {
            context = wrapper;

            // Unwraps ContextWrapper layers down to the first Activity. If the activity found
            // differs from the one passed in, checkState fails; on the first call no k_2 exists
            // and the check passes.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                context = contextWrapper.getBaseContext();
            }

            if (context != activity) {
                sameContext = false;
            }
        }

        HiltChecks.checkState(
                sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initContext();
        this.injectFragmentOnce();
    }
}

/*
 * Base for a Hilt-style fragment that is injected as ServerAddFragment. Both A(Context) and
 * z(Activity) first build a k_2 from the parent context through initContext, then run the
 * once-only injection guarded by injected. n() hands out that k_2 in place of the superclass
 * context. G() clones the layout inflater around a new k_2, and f() wraps the superclass
 * view-model factory using the activity component's arguments.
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
import com.valtavex.roy.midelin.presenter.view.ServerAddFragment;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.k_2;

import java.util.Objects;
import java.util.Set;

public abstract class HiltFragmentBase<B extends LayoutBinding> extends BaseFragment<B> implements ComponentHolder {
    /**
     * Created once by initContext from the parent context. n() returns it and z() unwraps it to
     * check which activity it sits on.
     */
    public k_2 componentManager;
    /**
     * Result of HiltChecks.isContextFixDisabled on the parent context, captured when the k_2 is
     * first built. When the superclass context is null, n() returns null unless this is true.
     */
    public boolean hasParentContext;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile g_2 generatedComponentManager;
    public final Object lock;
    /**
     * Guards the once-only injection shared by A and z, whichever runs first.
     */
    public boolean injected;

    public HiltFragmentBase() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final void A(Context context) {
        super.A(context);
        this.initContext();
        // The flag is set before the component is fetched, so any later call to A or z skips this
        // block.
        if (!this.injected) {
            this.injected = true;
            ServerAddFragmentInjector component = (ServerAddFragmentInjector) this.generatedComponent();
            ServerAddFragment fragment = (ServerAddFragment) (HiltFragmentBase) this;
        }
    }

    @Override
    public final LayoutInflater G(Bundle savedInstanceState) {
        LayoutInflater inflater = super.G(savedInstanceState);
        // Each call clones the inflater around a fresh k_2 built from the inflater and this
        // fragment, not around componentManager.
        inflater = inflater.cloneInContext(
                new k_2(
                        inflater,
                        this
                )
        );
        return inflater;
    }

    /**
     * Runs only while componentManager is null, so the parent context and the flag are captured on
     * the first call and not refreshed later.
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

    @Override
    public final Object generatedComponent() {
        // Same double-checked pattern as the activity base: the lock is taken only while no g_2
        // exists yet.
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
        // The factory arguments come from component.activityComponent, reached through the
        // fragment entry point, not from a fragment-level source.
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
        // Returns null only when the superclass context is null and hasParentContext is false. For
        // example, before any context is set with the flag false, the result is null. Otherwise
        // the k_2 is built if needed and returned.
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
        // On the first call componentManager is still null, so sameContext stays true.
        if (wrapper != null) {
            context = wrapper;

            // Walks getBaseContext() through ContextWrapper layers until it reaches an Activity or
            // a non-wrapper. For example, a k_2 wrapping activity X unwraps to X, so a later call
            // with activity Y sets sameContext to false and checkState fails with the message
            // below.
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
        if (!this.injected) {
            this.injected = true;
            ServerAddFragmentInjector component = (ServerAddFragmentInjector) this.generatedComponent();
            ServerAddFragment fragment = (ServerAddFragment) (HiltFragmentBase) this;
        }
    }
}

/*
 * Shared base for two Hilt-style activities, with kind choosing which one. Kind 0 is injected as
 * MainActivity and every other kind as SettingsActivity. It lazily builds one b_2 per instance
 * under a private lock, and generatedComponent() returns that object's a() result. injectOnce
 * casts the component and does the kind-specific setup a single time. The overridden f() wraps the
 * superclass view-model factory in an InjectingViewModelFactory fed from the activity entry point.
 */
package app.midelin.ui;

import android.app.Activity;

import androidx.lifecycle.a2_2;

import app.activity.BaseActivity;
import app.common.ObjectPair;
import app.components.ActivityComponentImpl;
import app.hilt.ComponentHolder;
import app.support.SupportUtils;
import app.update.InAppUpdater;
import app.util.ContextCallback;
import app.viewmodel.ActivityViewModelEntryPoint;
import app.viewmodel.InjectingViewModelFactory;
import app.viewmodel.component.ViewModelComponentFactory;
import com.valtavex.roy.midelin.presenter.view.MainActivity;
import com.valtavex.roy.midelin.presenter.view.SettingsActivity;

import dagger.hilt.android.internal.managers.b_2;

import java.util.Objects;
import java.util.Set;

public abstract class HiltActivityBase extends BaseActivity implements ComponentHolder {
    /**
     * Selects the behaviour of every switch here and must match the concrete subclass, because
     * injectOnce casts this to MainActivity for 0 and to SettingsActivity otherwise.
     */
    public final int kind;

    /**
     * Volatile, so the unsynchronized first null check in the double-checked creation sees a fully
     * constructed instance.
     */
    public volatile b_2 componentManager;
    /**
     * Private monitor for creating componentManager, so the lazy creation does not synchronize on
     * the activity itself.
     */
    public final Object lock;
    /**
     * Set before the injection work, so injectOnce does its setup at most once per instance.
     */
    public boolean injected;

    public HiltActivityBase(int kind) {
        this.kind = kind;

        this.lock = new Object();
        this.injected = false;
        // Registers a ContextCallback with argument 1 for every kind except 1, which gets argument
        // 2. The default label is listed first but still matches only kinds other than 1.
        switch (this.kind) {
            default:
                injected = false;
                m(
                        new ContextCallback(
                                this,
                                1
                        )
                );
            break;
            case 1:
                m(
                        new ContextCallback(
                                this,
                                2
                        )
                );
        }
    }

    /**
     * Double-checked locking. The outer check skips the lock once the manager exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    private b_2 lazilyCreateComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = switch (kind) {
                        case 0 -> new b_2((Activity) this);
                        default -> new b_2((Activity) this);
                    };
                }
            }
        }
        return componentManager;
    }

    @Override
    public final a2_2 f() {
        // Both arms do the same work. They take the superclass factory, fetch the factory
        // arguments from the activity entry point and wrap them. requireNonNull makes a null
        // superclass factory fail here with NullPointerException.
        return switch (kind) {
            case 0 -> {
                a2_2 delegateFactory = super.f();
                var component = (ActivityComponentImpl) (ActivityViewModelEntryPoint) SupportUtils.getEntryPoint(
                        ActivityViewModelEntryPoint.class,
                        this
                );
                ObjectPair hiltPair = component.getViewModelFactoryArgs();
                yield new InjectingViewModelFactory(
                        (Set) hiltPair.first,
                        Objects.requireNonNull(delegateFactory),
                        (ViewModelComponentFactory) hiltPair.second
                );
            }
            default -> {
                a2_2 delegateFactory = super.f();
                var component = (ActivityComponentImpl) (ActivityViewModelEntryPoint) SupportUtils.getEntryPoint(ActivityViewModelEntryPoint.class,
                        this
                );
                ObjectPair hiltPair = component.getViewModelFactoryArgs();
                yield new InjectingViewModelFactory(
                        (Set) hiltPair.first,
                        Objects.requireNonNull(delegateFactory),
                        (ViewModelComponentFactory) hiltPair.second
                );
            }
        };
    }


    @Override
    public final Object generatedComponent() {
        // Every kind ends at componentManager().a(), so the first call here also creates the
        // manager.
        return switch (this.kind) {
            case 0 -> componentManager().a();
            default -> this.componentManager().a();
        };
    }
    public final b_2 componentManager() {
        // Kind 0 delegates to lazilyCreateComponentManager, and other kinds repeat the same
        // double-checked creation inline. All kinds share the single componentManager field and
        // lock.
        return switch (this.kind) {
            case 0 -> lazilyCreateComponentManager();
            default -> {
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = switch (this.kind) {
                                case 0 -> new b_2((Activity) this);
                                default -> new b_2((Activity) this);
                            };
                        }
                    }
                }
                yield componentManager;
            }
        };
    }


    /**
     * Kind 0 assigns a new InAppUpdater to the MainActivity field; other kinds only cast the
     * component and this activity. The casts throw ClassCastException if kind does not match the
     * real subclass or component type.
     */
    public final void injectOnce() {
        switch (this.kind) {
            case 0 -> {
                if (!this.injected) {
                    this.injected = true;
                    MainActivityInjector component = (MainActivityInjector) this.generatedComponent();
                    MainActivity activity = (MainActivity) (HiltActivityBase) this;
                    activity.inAppUpdater = new InAppUpdater();
                }
            }
            default -> {
                if (!this.injected) {
                    this.injected = true;
                    SettingsActivityInjector component = (SettingsActivityInjector) this.generatedComponent();
                    SettingsActivity activity = (SettingsActivity) (HiltActivityBase) this;
                }
            }
        }
    }
}

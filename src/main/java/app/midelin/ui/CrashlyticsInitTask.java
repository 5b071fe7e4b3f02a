/*
 * Single-step coroutine body, run from the splash screen, that switches crash report collection
 * on, starts the ad network and subscribes the fragment to a topic. applyPair builds a fresh task
 * bound to the same fragment through create() and runs runStep once with UnitValue.INSTANCE. The
 * body has no suspension point, so it finishes in that one step. Collection state lives in the
 * reporter's CollectionArbiter and is changed under its lock.
 */
package app.midelin.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.AdLoader;
import async.SuspendTask;

import com.valtavex.roy.midelin.presenter.view.SplashFragment;

import continuations.Resumable;
import core.AppInstance;
import core.Results;
import crashreport.CrashReporter;
import functions.TwoArgFunction;
import kotlinx.coroutines.c0_2;
import reporting.CollectionArbiter;
import reporting.ReporterCore;
import runtime.Checks;
import runtime.UnitValue;
import tasks.CompletionSource;

public final class CrashlyticsInitTask extends SuspendTask implements TwoArgFunction {
    public final SplashFragment fragment;

    public CrashlyticsInitTask(SplashFragment splashFragment, Resumable continuation) {
        super(2, continuation);
        this.fragment = splashFragment;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new CrashlyticsInitTask(this.fragment, continuation);
    }

    @Override
    public final Object applyPair(Object obj, Object obj2) {
        return ((CrashlyticsInitTask) create((c0_2) obj, (Resumable) obj2)).runStep(UnitValue.INSTANCE);
    }

    @Override
    public final Object runStep(Object obj) {
        Results.throwIfFailed(obj);
        SplashFragment splashFragment = this.fragment;
        int defaultValue = SplashFragment.defaultValue;
        // If the crash reporting component is not registered on the default app instance, the step
        // stops with a NullPointerException before it touches ads or topics.
        CrashReporter crashReporter = (CrashReporter) AppInstance.getDefault().getComponent(CrashReporter.class);
        if (crashReporter == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        ReporterCore core = crashReporter.core;
        Boolean enabled = Boolean.TRUE;
        CollectionArbiter arbiter = core.collectionArbiter;
        // Turns crash report collection on, stores the choice and updates the pending task.
        synchronized (arbiter) {
            // Because enabled is fixed to Boolean.TRUE, the manifest flag is cleared, value
            // becomes TRUE and the stored key is written as true.
            if (enabled != null) {
                arbiter.usingManifestValue = false;
            }
            Boolean value;
            if (enabled != null) {
                value = enabled;
            } else {
                AppInstance app = arbiter.app;
                app.checkAlive();
                value = arbiter.readDefaultSetting(app.context);
            }
            arbiter.dataCollectionEnabled = value;
            SharedPreferences.Editor editor = arbiter.preferences.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // taskLock is taken inside the arbiter lock. When collection is on, an unresolved task
            // is completed once. When it is off, a resolved task is replaced by a new
            // CompletionSource so that later waiters wait again.
            synchronized (arbiter.taskLock) {
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.enabledTask.complete(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.enabledTask = new CompletionSource();
                    arbiter.taskResolved = false;
                }
            }
        }
        // The ad listener is built from the application context, which is checked for null first.
        Context applicationContext = splashFragment.S().getApplicationContext();
        Checks.checkResultNotNull(applicationContext, "applicationContext");
        AdLoader.initAds(new AdNetworkInitListener(applicationContext));
        SplashFragment.subscribeToTopic(splashFragment);
        splashFragment.getClass();
        return UnitValue.INSTANCE;
    }
}

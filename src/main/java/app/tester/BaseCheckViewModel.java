package app.tester;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.ping.TestStatus;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import com.valtavex.roy.bdixdatasource.state.SyncState;

public abstract class BaseCheckViewModel<T> extends MediatorLiveData<T> {

    public final CoroutineScope scope;
    // Whether a test runs
    public boolean testRunning;
    // Whether a sync runs
    public boolean syncRunning;

    public LiveData updateStatusSource;
    /**
     * The LiveData this check currently follows; WifiSettingsViewModel removes it as a source
     * before attaching a new one.
     */
    public LiveData lastObserver;

    public BaseCheckViewModel(CoroutineScope scope) {
        this.scope = scope;
    }

    public abstract Object evaluate(Continuation continuation);

    public abstract Object isTestPassed(TestStatus testStatus2);

    public abstract Object isSynced(SyncState syncState);

    public void publish(Object value) {
        setValue((T) value);
    }

    /**
     * A running test's status is shown at once; when the test ends, the idle value is worked out
     * again unless a sync runs.
     */
    public void onTestUpdateStatus(TestStatus testStatus) {
        boolean running = testStatus.isRunning();
        // Recorded first, so sync updates that arrive later know a test is running.
        testRunning = running;
        if (running) {
            publish(isTestPassed(testStatus));
        } else if (!syncRunning) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatusPublisherLambda(this, null));
        }
    }

    /**
     * A sync's state, shown unless a test runs (a running test takes precedence); when the sync
     * ends, the idle value is worked out again.
     */
    public void onUpdateStatus(SyncState syncState) {
        boolean syncing = syncState.isSyncing();
        // Recorded even while a test runs, so the test's end sees the current value.
        syncRunning = syncing;
        if (!testRunning) {
            if (syncing) {
                publish(isSynced(syncState));
            } else {
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatusPublisherLambda(this, null));
            }
        }
    }
}

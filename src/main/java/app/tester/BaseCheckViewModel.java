package app.tester;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.ping.TestStatus;

import coroutines.SuspendContinuation;

import kotlinx.coroutines.CoroutineScope;

import sync.SyncState;

public abstract class BaseCheckViewModel extends MediatorLiveData {

    public final CoroutineScope scope;
    public boolean isLoading;
    public boolean isPending;

    public LiveData observer;
    /**
     * The LiveData this check currently follows; WifiSettingsViewModel removes it as a source
     * before attaching a new one.
     */
    public LiveData lastObserver;

    public BaseCheckViewModel(CoroutineScope scope) {
        this.scope = scope;
    }

    public abstract Object evaluate(SuspendContinuation continuation);

    public abstract Object isTestPassed(TestStatus testStatus2);

    public abstract Object isSynced(SyncState syncState);
}

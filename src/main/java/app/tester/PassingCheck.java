package app.tester;

import app.ping.TestStatus;
import app.ping.TestStatusServer;

import coroutines.SuspendContinuation;

import kotlinx.coroutines.CoroutineScope;

import runtime.Checks;

import sync.SyncState;

public final class PassingCheck extends BaseCheckViewModel {
    public PassingCheck(CoroutineScope scope) {
        super(scope);
    }

    @Override
    public final Object evaluate(SuspendContinuation continuation) {
        // Always false, returned directly without suspending.
        return Boolean.FALSE;
    }

    @Override
    public final Object isTestPassed(TestStatus testStatus2) {
        Checks.checkParameter(testStatus2, "testStatus2");
        // Passes only for a TestStatusServer; any other status type gives false.
        return testStatus2 instanceof TestStatusServer;
    }

    @Override
    public final Object isSynced(SyncState syncState) {
        Checks.checkParameter(syncState, "syncState");
        return Boolean.TRUE;
    }
}

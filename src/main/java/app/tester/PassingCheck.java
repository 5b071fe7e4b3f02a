/*
 * Boolean check that reads true while a sync runs, and while a test runs with a TestStatusServer
 * status; otherwise it reads false.
 */
package app.tester;

import app.ping.TestStatus;
import app.ping.TestStatusServer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import com.valtavex.roy.bdixdatasource.state.SyncState;

public final class PassingCheck extends BaseCheckViewModel<Boolean> {
    public PassingCheck(CoroutineScope scope) {
        super(scope);
    }

    @Override
    public final Object evaluate(Continuation continuation) {
        // Returns immediately without suspending, so the idle value is always false.
        return Boolean.FALSE;
    }

    @Override
    public final Object isTestPassed(TestStatus testStatus2) {
        Intrinsics.checkNotNullParameter(testStatus2, "testStatus2");
        // A running status of any other TestStatus type gives false.
        return testStatus2 instanceof TestStatusServer;
    }

    @Override
    public final Object isSynced(SyncState syncState) {
        Intrinsics.checkNotNullParameter(syncState, "syncState");
        return Boolean.TRUE;
    }
}

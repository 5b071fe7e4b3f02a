package app.tester;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.NetworkMonitor;

import collections.ListHelpers;

import coroutines.SuspendContinuation;

import intrinsics.CoroutineState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.l0_2;
import kotlinx.coroutines.u1_2;

import runtime.Checks;
import runtime.NoResult;

import server.ServerRepositoryDelegate;

import tasks.NodeFactory;

import tester.ui.FunctionObserverWrapper;
import tester.ui.TesterStatusHandler;

public final class WifiSettingsViewModel extends ViewModel {
    public u1_2 job;

    public final Context appContext;
    public final ServerRepositoryDelegate repository;
    public final NetworkMonitor networkHelper;

    public final MutableLiveData checkResultsLive;
    public final ArrayList pendingChecks;

    public final MutableLiveData testStatusSource;
    public final MutableLiveData testStatusLive;

    public final StatusTextSource wifiCheck;
    public final StatusTextSource pingCheck;
    public final StatusTextSource dnsCheck;

    public final PassingCheck passedCheck;

    public final List allChecks;

    public WifiSettingsViewModel(Context app, ServerRepositoryDelegate repository, NetworkMonitor networkHelper) {
        Checks.checkParameter(app, "app");
        Checks.checkParameter(repository, "repository");
        Checks.checkParameter(networkHelper, "networkHelper");

        this.appContext = app;
        this.repository = repository;
        this.networkHelper = networkHelper;

        this.checkResultsLive = new MutableLiveData();
        this.pendingChecks = new ArrayList();
        MutableLiveData testStatus = new MutableLiveData();
        this.testStatusSource = testStatus;
        // Both fields are the same instance, so a value set on either reaches every check attached
        // below.
        this.testStatusLive = testStatus;

        StatusTextSource wifi = new StatusTextSource(this, d0_2.r(this), 1);
        this.wifiCheck = wifi;
        StatusTextSource ping = new StatusTextSource(this, d0_2.r(this), 2);
        this.pingCheck = ping;
        StatusTextSource dns = new StatusTextSource(this, d0_2.r(this), 0);
        this.dnsCheck = dns;
        PassingCheck passed = new PassingCheck(d0_2.r(this));
        this.passedCheck = passed;

        this.allChecks = ListHelpers.toList(new BaseCheckViewModel[]{wifi, ping, dns, passed});

        // Re-attach every check to the shared test status, dropping the source it followed before.
        Iterator it = this.allChecks.iterator();
        while (it.hasNext()) {
            BaseCheckViewModel check = (BaseCheckViewModel) it.next();
            MutableLiveData status = this.testStatusLive;
            Checks.checkParameter(status, "testStatus2");

            // The earlier source must go first, because MediatorLiveData.addSource rejects a
            // LiveData already added with a different observer.
            LiveData previous = check.lastObserver;
            if (previous != null) {
                MediatorLiveData.Source source = (MediatorLiveData.Source) check.mSources.remove(previous);
                if (source != null) {
                    // Detaching the observer too stops the old LiveData from still feeding this
                    // check.
                    source.mLiveData.removeObserver(source);
                }
            }
            TesterStatusHandler handler = new TesterStatusHandler(1, check);
            check.addSource(status, new FunctionObserverWrapper(1, handler));
            // Remembered so a later re-attach can remove this exact source.
            check.lastObserver = status;
        }

        // Launched last, once all four checks follow the shared status.
        NodeFactory.launch(d0_2.r(this), null, 0, new ServerCheckLambda(this, null), 3);
    }

    public final void openWifiSettings() {
        NetworkMonitor networkMonitor = this.networkHelper;
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when the context passed to
        // startActivity is not an Activity.
        Intent intent = new Intent("android.settings.WIFI_SETTINGS").addFlags(268435456);
        networkMonitor.context.startActivity(intent);

        // Queued right after the settings screen is requested, without waiting for the user to
        // return.
        NodeFactory.launch(d0_2.r(this), null, 0, new RetestLambda(this, null), 3);
    }

    public final Object runChecks(SuspendContinuation continuation) {
        Object result = NodeFactory.withContext(continuation, l0_2.b, new ResultSummaryLambda(this, null));
        // The suspension marker is passed back unchanged so the caller suspends too; a finished
        // result becomes NoResult.INSTANCE.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : NoResult.INSTANCE;
    }
}

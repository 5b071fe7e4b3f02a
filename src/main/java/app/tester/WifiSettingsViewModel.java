/*
 * Backs the Wi-Fi tester screen. It builds three StatusTextSource checks and a PassingCheck and
 * attaches each of them to a single MutableLiveData of test statuses. Statuses posted through
 * onProgressStatusUpdated reach each check's onTestUpdateStatus. Coroutines run in the view model
 * scope: one starts at construction and one after openWifiSettings, and runChecks does its work on
 * the IO dispatcher.
 */
package app.tester;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.NetworkMonitor;
import app.ping.TestStatus;


import java.util.Arrays;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import server.ServerRepositoryDelegate;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WifiSettingsViewModel extends ViewModel {
    public Job job;

    public final Context appContext;
    public final ServerRepositoryDelegate repository;
    public final NetworkMonitor networkHelper;

    public final MutableLiveData checkResultsLive;
    public final ArrayList pendingChecks;

    /**
     * This field and testStatusLive hold one MutableLiveData, so a post through either reaches the
     * same observers.
     */
    public final MutableLiveData testStatusSource;
    public final MutableLiveData testStatusLive;

    public final StatusTextSource wifiCheck;
    public final StatusTextSource pingCheck;
    public final StatusTextSource dnsCheck;

    public final PassingCheck passedCheck;

    public final List allChecks;

    public WifiSettingsViewModel(Context app, ServerRepositoryDelegate repository, NetworkMonitor networkHelper) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");

        this.appContext = app;
        this.repository = repository;
        this.networkHelper = networkHelper;

        this.checkResultsLive = new MutableLiveData();
        this.pendingChecks = new ArrayList();
        MutableLiveData testStatus = new MutableLiveData();
        this.testStatusSource = testStatus;
        this.testStatusLive = testStatus;

        // The int argument is 1 here, 2 for ping and 0 for dns.
        StatusTextSource wifi = new StatusTextSource(this, ViewModelKt.getViewModelScope(this), 1);
        this.wifiCheck = wifi;
        StatusTextSource ping = new StatusTextSource(this, ViewModelKt.getViewModelScope(this), 2);
        this.pingCheck = ping;
        StatusTextSource dns = new StatusTextSource(this, ViewModelKt.getViewModelScope(this), 0);
        this.dnsCheck = dns;
        PassingCheck passed = new PassingCheck(ViewModelKt.getViewModelScope(this));
        this.passedCheck = passed;

        // Arrays.asList gives a fixed-size list in the order wifi, ping, dns, passed; getChecks
        // hands out this same list, so add or remove on it throws UnsupportedOperationException.
        this.allChecks = Arrays.asList(new BaseCheckViewModel[]{wifi, ping, dns, passed});

        // Re-attach every check to the shared test status, dropping the source it followed before.
        Iterator it = this.allChecks.iterator();
        while (it.hasNext()) {
            BaseCheckViewModel check = (BaseCheckViewModel) it.next();
            MutableLiveData status = this.testStatusLive;
            Intrinsics.checkNotNullParameter(status, "testStatus2");

            // MediatorLiveData rejects the same source with a different observer, so the old
            // source is removed first; for PassingCheck lastObserver is still null here.
            LiveData previous = check.lastObserver;
            if (previous != null) {
                check.removeSource(previous);
                {
                }
            }
            // Statuses reach the check only while it has an active observer; the cast assumes only
            // TestStatus values are set.
            check.addSource(status, value -> check.onTestUpdateStatus((TestStatus) value));
            check.lastObserver = status;
        }

        // Started once per view model and cancelled with viewModelScope when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerChangeLambda(this, null));
    }

    public final void openWifiSettings() {
        NetworkMonitor networkMonitor = this.networkHelper;
        Intent intent = new Intent("android.settings.WIFI_SETTINGS").addFlags(268435456);
        networkMonitor.getContext().startActivity(intent);

        // startActivity returns at once, so this coroutine starts without waiting for the user to
        // leave settings.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InternetRecheckLambda(this, null));
    }

    public final Object runChecks(Continuation continuation) {
        // withContext suspends the caller until the lambda finishes on the IO dispatcher.
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new InternetCheckLambda(this, null), continuation);
        // The suspension marker is passed back unchanged so the caller suspends too; a finished
        // result becomes Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /** Each status of the bound tester service; the service stores each tested server itself. */
    public final void onProgressStatusUpdated(TestStatus status) {
        // The statuses are collected off the main thread.
        testStatusLive.postValue(status);
    }

    // The names the tester screen reads: every check, the first text and the testing flag.
    public final List<BaseCheckViewModel<?>> getChecks() {
        return allChecks;
    }

    public final StatusTextSource getStatusLive() {
        // Only the wifi check is exposed as the status text.
        return wifiCheck;
    }

    public final PassingCheck getIsTestingOrUpdating() {
        // True while a sync runs, or while a test runs with a TestStatusServer status.
        return passedCheck;
    }
}

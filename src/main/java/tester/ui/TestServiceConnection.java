/*
 * Connects the bound tester service to a WifiSettingsViewModel. When a TesterBinder arrives, it
 * cancels any job the view model already holds. It then launches a new job on the IO dispatcher in
 * the view model's scope, running FlowCollectLambda over the service's state flow, and stores that
 * job back in the view model. Disconnection cancels the stored job, and binders of other types are
 * ignored.
 */
package tester.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.ViewModelKt;
import app.service.TesterBinder;
import app.tester.FlowCollectLambda;
import app.tester.WifiSettingsViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public final class TestServiceConnection implements ServiceConnection {
    public final WifiSettingsViewModel viewModel;

    public TestServiceConnection(WifiSettingsViewModel wifiSettingsViewModel) {
        Intrinsics.checkNotNullParameter(wifiSettingsViewModel, "viewModel");
        this.viewModel = wifiSettingsViewModel;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (iBinder instanceof TesterBinder) {
            MutableStateFlow testStatus = ((TesterBinder) iBinder).service.getServiceState();
            WifiSettingsViewModel testerViewModel = this.viewModel;
            Intrinsics.checkNotNullParameter(testStatus, "testStatus");
            // Cancelling the previous job first means a reconnect leaves one collector running,
            // not two updating the view model together.
            Job oldJob = testerViewModel.job;
            if (oldJob != null) {
                oldJob.cancel(null);
            }

            testerViewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(testerViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FlowCollectLambda(testStatus, testerViewModel, null));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // The cancelled job stays referenced in viewModel.job. The next onServiceConnected cancels
        // it again, which has no further effect, before replacing it.
        Job oldJob = this.viewModel.job;
        if (oldJob != null) {
            oldJob.cancel(null);
        }

    }
}

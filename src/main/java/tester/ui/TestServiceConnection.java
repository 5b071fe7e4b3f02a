package tester.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.coroutine.NodeFactory;
import app.service.TesterBinder;
import app.tester.FlowCollectLambda;
import app.tester.WifiSettingsViewModel;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.c0_2;
import kotlinx.coroutines.l0_2;
import kotlinx.coroutines.m1_2;

import runtime.Checks;

public final class TestServiceConnection implements ServiceConnection {
    public final WifiSettingsViewModel viewModel;

    public TestServiceConnection(WifiSettingsViewModel wifiSettingsViewModel) {
        Checks.checkParam(wifiSettingsViewModel, "viewModel");
        this.viewModel = wifiSettingsViewModel;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Binders of any other type are ignored, and no collection starts.
        if (iBinder instanceof TesterBinder) {
            c0_2 testStatus = ((TesterBinder) iBinder).service.testStatus;
            WifiSettingsViewModel testerViewModel = this.viewModel;
            Checks.checkParam(testStatus, "testStatus");
            // Any previous job gets d(null) before the new launch is stored, so the field holds
            // only the latest job.
            m1_2 oldJob = testerViewModel.job;
            if (oldJob != null) {
                oldJob.d(null);
            }

            testerViewModel.job = NodeFactory.launch(d0_2.r(testerViewModel), l0_2.b, 0, new FlowCollectLambda(testStatus, testerViewModel, null), 2);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // The job field is not cleared here, so a later connection calls d(null) on the same job
        // again.
        m1_2 oldJob = this.viewModel.job;
        if (oldJob != null) {
            oldJob.d(null);
        }

    }
}

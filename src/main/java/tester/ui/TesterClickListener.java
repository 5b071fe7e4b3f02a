/*
 * Click handler for the tester screen, whose action code is fixed at construction. Action 0 opens
 * Wi-Fi settings through the view model, and action 1 navigates to the server list unless a check
 * is in progress. Action 2 opens the start-side drawer of MainActivity, and action 4 stops the
 * current work. Action 3 and any other code start testing. StatusTextUpdater installs actions 4
 * and 5 on the start button.
 */
package tester.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.c0_2;
import androidx.lifecycle.r0_2;

import app.main.MainActivityBinding;
import app.navhost.NavControllers;
import app.navigation.NavigationHelper;
import app.sync.SyncState;
import app.tester.WifiSettingsViewModel;

import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.MainActivity;
import com.valtavex.roy.midelin.presenter.viewmodel.SyncViewModel;
import com.valtavex.roy.tester.presentation.view.TesterFragment;

import kotlinx.coroutines.m1_2;

import reflect.PropertyRef;
import runtime.Checks;

public final class TesterClickListener implements View.OnClickListener {
    public final TesterFragment fragment;
    public final int action;

    public TesterClickListener(TesterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                Checks.checkParam(fragment, "this$0");
                fragment.getTesterViewModel().openWifiSettings();
                break;
            }
            case 1: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                Checks.checkParam(fragment, "this$0");
                // The value read from passedCheck.e becomes null when it equals r0_2.k. After
                // that, only Boolean.TRUE blocks navigation, while null or FALSE allow it.
                Object testing = fragment.getTesterViewModel().passedCheck.e;
                if (Checks.areEqual(testing == r0_2.k ? null : testing, Boolean.TRUE)) {
                    // While a check is running, the user gets a short toast instead of leaving the
                    // screen.
                    Toast.makeText(fragment.n(), fragment.q(R.string.please_wait_or_stop_test),
                            Toast.LENGTH_SHORT).show();
                } else {
                    NavigationHelper.navigate(NavControllers.find(fragment),
                            R.id.action_testerFragment_to_bdixServerListFragment, null, null, 30);
                }
                break;
            }
            case 2: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                Checks.checkParam(fragment, "this$0");

                c0_2 activity = fragment.l();
                // The drawer is touched only when fragment.l() yields a MainActivity; for any
                // other or missing activity the click does nothing.
                if (activity != null && activity instanceof MainActivity) {
                    MainActivityBinding drawerView = ((MainActivity) activity).binding;
                    if (drawerView == null) {
                        // An uninitialized binding is reported through throwUninitialized. The
                        // throw null that follows ends the branch if that call returns.
                        Checks.throwUninitialized("binding");
                        throw null;
                    } else {
                        // Gravity.START
                        final int gravity = 8388611;
                        final DrawerLayout drawerLayout = drawerView.drawerLayout;
                        // A null result from drawerLayout.d(gravity) ends the click with an
                        // IllegalArgumentException that includes DrawerLayout.i(gravity).
                        // Otherwise the found view is passed to drawerLayout.n.
                        View drawer = drawerLayout.d(gravity);
                        if (drawer == null) {
                            throw new IllegalArgumentException("No drawer view found with gravity "
                                    + DrawerLayout.i(gravity));
                        }

                        drawerLayout.n(drawer);
                    }
                }
                break;
            }
            case 3: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                // Action 3 and the default branch both call startTesting. Action 5 from
                // StatusTextUpdater reaches the default branch.
                fragment.startTesting();
                break;
            }
            case 4: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                WifiSettingsViewModel viewModel = fragment.getTesterViewModel();
                Context context = viewModel.appContext;
                // The stopping and please_wait strings, and an empty pending value, go to
                // testStatusLive, isLoading and pendingChecks before anything is stopped.
                viewModel.testStatusLive.j(context.getString(com.valtavex.roy.midelin.tester.R.string.stopping));
                viewModel.isLoading.j(context.getString(com.valtavex.roy.midelin.tester.R.string.please_wait));
                viewModel.pendingChecks.j("");
                // As with passedCheck, a stored r0_2.k is treated as null, which leaves syncState
                // null and routes the click to the unbind branch.
                Object state = ((SyncViewModel) fragment.syncViewModel.getValue()).statusLiveData.e;
                SyncState syncState = (SyncState) (state == r0_2.k ? null : state);
                // When a sync is running, only its syncJob is acted on and the tester service
                // stays bound. Otherwise the service is unbound.
                if (syncState != null && syncState.isSyncing()) {
                    m1_2 job = ((SyncViewModel) fragment.syncViewModel.getValue()).syncJob;
                    if (job != null) {
                        job.d(null);
                    }
                } else {
                    // Any exception from unbinding, for example when the connection is not
                    // currently bound, is caught and ignored so the click still completes.
                    try {
                        Context serviceContext = fragment.n();
                        if (serviceContext != null) {
                            // The first delegated property is the descriptor that
                            // testerConnectionProperty.getValue needs to return the fragment's
                            // TestServiceConnection.
                            PropertyRef property = TesterFragment.delegatedProperties[0];
                            serviceContext.unbindService(
                                    (TestServiceConnection) fragment.testerConnectionProperty.getValue(fragment, property));
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
            default: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                fragment.startTesting();
                break;
            }
        }

    }
}

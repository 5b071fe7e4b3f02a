/*
 * Function reference that routes status updates to one of three handlers, chosen by variant.
 * Variant 0 handles test status for a TesterFragment (onTestComplete). Variant 1 handles test
 * status for a BaseCheckViewModel (onTestUpdateStatus), and variant 2 handles SyncState for a
 * BaseCheckViewModel (onUpdateStatus). The view-model variants share the testing and syncing flags
 * to decide which one publishes: a running test publishes its mapped status, and a sync publishes
 * only while no test runs. When both are idle, a StatusPublisherLambda coroutine is launched on
 * the view model's scope. The fragment variant unbinds the service and hides the server label when
 * a test finishes, or shows the current server name.
 */
package tester.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.binding.FragmentTesterBinding;
import app.coroutine.NodeFactory;
import app.ping.TestStatus;
import app.ping.TestStatusIdle;
import app.ping.TestStatusServer;
import app.sync.SyncState;
import app.tester.BaseCheckViewModel;
import app.tester.StatusPublisherLambda;
import app.viewbinding.LayoutBinding;

import com.valtavex.roy.bdixdatasource.entities.Server;
import com.valtavex.roy.midelin.tester.R;
import com.valtavex.roy.tester.presentation.view.TesterFragment;

import functions.Func1;
import lambdas.FunctionRef;
import reflect.PropertyRef;
import runtime.Checks;
import runtime.VoidResult;

public final class TesterStatusHandler extends FunctionRef implements Func1 {

    public final int variant;


    public TesterStatusHandler(int variant, Object receiver) {
        // Variant 1 names BaseCheckViewModel.onTestUpdateStatus, variant 2 names
        // BaseCheckViewModel.onUpdateStatus, and any other value names
        // TesterFragment.onTestComplete. The receiver must be of the matching class, because
        // handleStatus and invoke cast it.
        super(1, receiver, variant == 1 || variant == 2 ? BaseCheckViewModel.class : TesterFragment.class, variant == 1 ? "onTestUpdateStatus" : (variant == 2 ? "onUpdateStatus" : "onTestComplete"), variant == 1 ? "onTestUpdateStatus(Lcom/example/dev/tester/domain/tester/TestStatus2;)V" : (variant == 2 ? "onUpdateStatus(Lcom/example/dev/bdixdatasource/state/SyncState;)V" : "onTestComplete(Lcom/example/dev/tester/domain/tester/TestStatus2;)V"));
        this.variant = variant;
    }

    public final void handleStatus(TestStatus testStatus) {
        switch(variant) {
            case 0: {
                Checks.checkParam(testStatus, "p0");
                TesterFragment fragment = (TesterFragment) this.receiver;
                PropertyRef[] properties = TesterFragment.delegatedProperties;

                // A status that is neither running nor TestStatusIdle counts as finished. An idle
                // status therefore never unbinds the service or hides the label.
                if (!testStatus.isRunning() && !(testStatus instanceof TestStatusIdle)) {
                    // Unbinding failures are caught and ignored, for example when
                    // TesterClickListener's stop action already unbound the service, so the label
                    // is still hidden.
                    try {
                        Context context = fragment.n();
                        if (context != null) {
                            PropertyRef property = TesterFragment.delegatedProperties[0];
                            context.unbindService(
                                    (TestServiceConnection) fragment.testerConnectionProperty.getValue(fragment, property));
                        }
                    } catch (Exception e) {
                    }

                    LayoutBinding t = fragment.viewBinding;
                    Checks.checkNotNull(t);

                    View serverLabel = ((FragmentTesterBinding) t).currentServerLabel;
                    if (serverLabel != null) {
                        // 8 is View.GONE. currentServerLabel may be null in the binding, so it is
                        // checked before use.
                        serverLabel.setVisibility(8);
                    }
                } else if (testStatus instanceof TestStatusServer) {
                    Server server = ((TestStatusServer) testStatus).server;
                    if (server != null) {
                        LayoutBinding t2 = fragment.viewBinding;
                        Checks.checkNotNull(t2);

                        View value = ((FragmentTesterBinding) t2).currentServerLabel;
                        if (value != null) {
                            // 0 is View.VISIBLE. The label is made visible before its text is set.
                            value.setVisibility(0);
                        }
                        LayoutBinding binding = fragment.viewBinding;
                        Checks.checkNotNull(binding);
                        TextView currentServerTesting = ((FragmentTesterBinding) binding).currentServerLabel;
                        if (currentServerTesting != null) {
                            // The currently_testing format string receives the server name as its
                            // single argument.
                            currentServerTesting.setText(fragment.S().getResources().getString(R.string.currently_testing, new Object[]{server.getName()}));
                        }
                    }
                }
                break;
            }
            default: {
                Checks.checkParam(testStatus, "p0");
                // Reached only with variant 1, because invoke sends variant 0 to the branch above
                // and handles every other variant itself.
                BaseCheckViewModel viewModel = (BaseCheckViewModel) this.receiver;
                boolean running = testStatus.isRunning();
                // testing is recorded before anything is published, so a later sync update in
                // invoke can see it and hold back its own status.
                viewModel.testing = running;
                if (running) {
                    viewModel.publish(viewModel.mapTestStatus(testStatus));
                } else if (!running && !viewModel.syncing) {
                    StatusPublisherLambda publisher = new StatusPublisherLambda(viewModel, null);
                    NodeFactory.launch(viewModel.scope, null, 0, publisher, 3);
                }
                break;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {

        switch(variant) {
            case 0: {
                handleStatus((TestStatus) obj);
                return VoidResult.INSTANCE;
            }
            case 1: {
                handleStatus((TestStatus) obj);
                return VoidResult.INSTANCE;
            }
            default: {
                // Any variant other than 0 or 1 treats its argument as a SyncState.
                SyncState syncState = (SyncState) obj;
                Checks.checkParam(syncState, "p0");
                BaseCheckViewModel baseCheckViewModel = (BaseCheckViewModel) this.receiver;
                boolean syncing = syncState.isSyncing();
                // syncing is stored even while a test runs, so that handleStatus knows, once the
                // test stops, whether a sync is still active.
                baseCheckViewModel.syncing = syncing;
                boolean testing = baseCheckViewModel.testing;
                // A running test takes precedence over sync status updates
                if (!testing) {
                    // Example: with testing false, a syncing state publishes mapSyncState, and a
                    // finished sync launches StatusPublisherLambda. With testing true, neither
                    // happens and the state is only recorded.
                    if (syncing) {
                        baseCheckViewModel.publish(baseCheckViewModel.mapSyncState(syncState));
                    } else if (!testing && !syncing) {
                        StatusPublisherLambda publisher = new StatusPublisherLambda(baseCheckViewModel, null);
                        NodeFactory.launch(baseCheckViewModel.scope, null, 0, publisher, 3);
                    }
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}

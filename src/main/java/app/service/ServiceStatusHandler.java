/*
 * Routes each test status emitted by a flow to one of two targets selected by kind. With kind 0 a
 * TesterService target updates or clears its notification, forwards the status or stops testing.
 * Any other kind uses a WifiSettingsViewModel target, which records servers, publishes the status
 * and launches a refresh when a run ends. emit hands every status to onStatus and returns Unit
 * without suspending. equals and hashCode both derive from getFunctionDelegate, which builds a
 * delegate from the target, its class and a handler method name.
 */
package app.service;

import a5.t_2;

import app.format.NumberFormatter;
import app.notification.CustomNotificationUtil;
import app.ping.TestStatus;
import app.ping.TestStatusServer;
import app.ping.TestStatusStopped;

import android.content.Intent;

import com.valtavex.roy.bdixdatasource.entities.Server;
import com.valtavex.roy.midelin.tester.R;
import com.valtavex.roy.tester.presentation.service.TesterService;

import app.tester.RefreshLambda;
import app.tester.WifiSettingsViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.c0_2;
import kotlinx.coroutines.l0_2;

import v8.k_2;

// Flow collector forwarding test status updates to the service (kind 0) or the view model.
public final class ServiceStatusHandler implements FlowCollector, FunctionAdapter {
  public ServiceStatusHandler(int kind, Object target) {
      this.kind = kind;
      this.target = target;
  }

  /**
   * 0 selects the TesterService path and every other value the WifiSettingsViewModel path; target
   * must have the matching type or the casts fail.
   */
  public final int kind;
  public final Object target;

  @Override
  public final Function getFunctionDelegate() {
      // A new delegate is built on every call, so equality depends on the delegate's equals and
      // not on identity.
      switch (kind) {
          case 0:
              return (new g9.a_2((TesterService)target, TesterService.class, "onTestStatusUpdated", "onTestStatusUpdated(Lcom/example/app/tester/domain/tester/TestStatus2;)V"));
          default:
              return (new g9.a_2((WifiSettingsViewModel)target, WifiSettingsViewModel.class, "onProgressStatusUpdated", "onProgressStatusUpdated(Lcom/example/app/tester/domain/tester/TestStatus2;)V"));
      }
  }

  @Override
  public final Object emit(Object status, Continuation continuation) {
      switch (kind) {
          case 0:
          default:
              // Handling finishes before returning, so emit never suspends.
              onStatus((TestStatus)status);
              return Unit.INSTANCE;
      }
  }

  @Override
  public final boolean equals(Object other) {
      switch (kind) {
          default:
              // The other object must be both a FlowCollector and a FunctionAdapter; kind 0 falls
              // through to the identical check after the switch.
              return other instanceof FlowCollector && other instanceof FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
          case 0:
      }
      return other instanceof FlowCollector && other instanceof FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
  }

  @Override
  public final int hashCode() {
      switch (kind) {
          case 0:
          default:
              // Hashes the same delegate that equals compares, keeping the two consistent.
              return getFunctionDelegate().hashCode();
      }
  }

  public final Unit onStatus(TestStatus status) {
      Unit unit = Unit.INSTANCE;
      switch (kind) {
          case 0: {
              TesterService service = (TesterService)target;
              // Only TestStatusServer carries progress counts, so only it drives the notification.
              boolean isProgress = status instanceof TestStatusServer;
              c0_2 statusFlow = service.testStatusFlow;
              if (isProgress) {
                  TestStatusServer progress = (TestStatusServer)status;
                  // Progress is shown only while the service is started and in the background;
                  // otherwise the manager's notifications are all cancelled.
                  if (service.started && service.inBackground) {
                      MainActivityIntentFactory intentFactory = new MainActivityIntentFactory(0, service);
                      k_2 intent = new k_2(intentFactory);
                      // For example, 3 working servers gives "3 " followed by the localized
                      // message.
                      String text = progress.workingServerCount + " " + service.getString(R.string.working_server_found_msg);
                      String contentText;
                      if (progress.isCompleted) {
                          contentText = service.getString(R.string.test_complete);
                      } else {
                          // Float division keeps fractions: 25 tested of 200 gives 0.125 * 100 =
                          // 12.5 before formatting. A total of 0 yields NaN or infinity.
                          contentText = NumberFormatter.format((float)progress.tested / progress.total * 100) + " % "
                                  + service.getString(R.string.testing_msg);
                      }
                      Intrinsics.checkNotNullExpressionValue(contentText, "if (progress.isCompleted\u2026ing(R.string.testing_msg)");
                      CustomNotificationUtil notificationUtil = service.notificationHelper;
                      if (notificationUtil == null) {
                          // notificationHelper is a late-initialized property, and reading it
                          // before assignment throws here.
                          Intrinsics.throwUninitializedPropertyAccessException("customNotificationUtil");
                          throw null;
                      }
                      notificationUtil.showNotification(contentText, text, com.valtavex.roy.midelin.R.mipmap.ic_launcher_round,
                              (Intent) intent.getValue());
                  } else {
                      CustomNotificationUtil notificationUtil = service.notificationHelper;
                      if (notificationUtil == null) {
                          Intrinsics.throwUninitializedPropertyAccessException("customNotificationUtil");
                          throw null;
                      }
                      notificationUtil.notificationManager.cancelAll();
                  }
                  // A completed run stops testing instead of being forwarded on statusFlow.
                  if (progress.isCompleted) {
                      service.stopTesting();
                  } else {
                      statusFlow.g(progress);
                  }
              } else if (Intrinsics.areEqual(status, TestStatusStopped.INSTANCE)) {
                  // The stopped marker is matched by equality and also ends testing without being
                  // forwarded.
                  service.stopTesting();
              } else {
                  // Any other status is forwarded unchanged.
                  statusFlow.g(status);
              }
              return unit;
          }
          default: {
              WifiSettingsViewModel viewModel = (WifiSettingsViewModel)target;
              boolean isProgress = status instanceof TestStatusServer;
              if (isProgress) {
                  Server server = ((TestStatusServer)status).server;
                  // A progress status without a server adds nothing to pendingChecks but is still
                  // published.
                  if (server != null) {
                      viewModel.pendingChecks.add(server);
                  }
              }
              // Every status is published, and this happens before any refresh is launched.
              viewModel.progressStatus.j(status);
              if (status instanceof TestStatusStopped || isProgress && ((TestStatusServer)status).isCompleted) {
                  // Runs only for a stopped status or a completed progress status, so the refresh
                  // follows the end of a run, not each step.
                  t_2.u(d0_2.r(viewModel), l0_2.b, 0, new RefreshLambda(viewModel, null), 2);
              }
              return unit;
          }
      }
  }
}

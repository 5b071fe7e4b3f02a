/*
 * Implements a two-argument suspend lambda that writes each received boolean into the started flag
 * of the TesterService it was built with. invoke builds a fresh instance through create, which
 * carries the boolean, and runs its invokeSuspend at once. The write therefore happens
 * synchronously on the caller's thread.
 */
package app.service;

import com.valtavex.roy.tester.presentation.service.TesterService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Coroutine lambda that copies an emitted boolean into the service's started flag.
public final class ServiceFlagUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public ServiceFlagUpdater(TesterService service, Continuation completion) {
    // Arity 2: the boolean value and the continuation.
    super(2, completion);
    this.service = service;
  }

  public final TesterService service;
  public boolean enabled;

  @Override
  public final Continuation create(Object value, Continuation completion) {
    ServiceFlagUpdater updater = new ServiceFlagUpdater(service, completion);
    // Unboxing throws on a null or non-Boolean value.
    updater.enabled = (Boolean) value;
    return updater;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    boolean enabled = (Boolean) value;
    Continuation continuation = (Continuation) completion;
    ServiceFlagUpdater updater = (ServiceFlagUpdater) create(enabled, continuation);
    Unit unit = Unit.INSTANCE;
    // invokeSuspend never suspends, so Unit is returned directly.
    updater.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows a failed result before the service is touched.
    ResultKt.throwOnFailure(result);
    boolean enabled = this.enabled;
    service.started = enabled;
    return Unit.INSTANCE;
  }
}

/*
 * Keeps the suspended state of a LazyService call: each resume saves the value in result, sets the
 * sign bit of label and re-invokes the service with null and this object.
 */
package server;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import lazy.LazyService;

public final class ServiceCallContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LazyService service;

    public ServiceCallContinuation(LazyService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return service.invoke(null, this);
    }
}

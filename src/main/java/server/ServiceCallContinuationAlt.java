/*
 * Same resume steps as ServiceCallContinuation: store the resume value, set label's sign bit while
 * keeping its low 31 bits, then call service.invoke with null and this continuation.
 */
package server;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import lazy.LazyService;

public final class ServiceCallContinuationAlt extends ContinuationImpl {
    public Object result;
    public int label;
    public final LazyService service;

    public ServiceCallContinuationAlt(LazyService service, Continuation continuation) {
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

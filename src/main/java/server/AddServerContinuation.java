/*
 * Holds the suspended state of the repository's addServer call: each resume stores the value in
 * result and calls addServer again with a null request and this object.
 */
package server;

import data.ServerRepositoryImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddServerContinuation extends ContinuationImpl {

    public final ServerRepositoryImpl repository;
    public Object result;
    public int label;

    public AddServerContinuation(ServerRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, leaving the lower 31 bits of label as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return repository.addServer(null, this);
    }
}

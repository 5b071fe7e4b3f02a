/*
 * Continuation that resumes a StatusTextSource's evaluate; it stores the result, sets the sign bit
 * of label, and passes itself back in.
 */
package app.tester;

import continuations.ContinuationBase;

import coroutines.SuspendContinuation;

public final class ReportContinuation extends ContinuationBase {

    public final StatusTextSource owner;

    public Object result;
    public int label;

    public StringBuilder log;

    public ReportContinuation(StatusTextSource statusTextSource, SuspendContinuation continuation) {
        super(continuation);
        this.owner = statusTextSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The lower bits of label are kept; only the top bit is forced on.
        this.label |= Integer.MIN_VALUE;
        return this.owner.evaluate(this);
    }
}

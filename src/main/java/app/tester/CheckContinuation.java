/*
 * Continuation for a StatusTextSource's evaluate: it stores the resumed result and re-enters
 * evaluate with itself, so that work continues across suspensions.
 */
package app.tester;

import continuations.ContinuationBase;

import coroutines.SuspendContinuation;

public final class CheckContinuation extends ContinuationBase {

    public final StatusTextSource owner;

    public Object result;
    public int label;

    public CheckContinuation(StatusTextSource statusTextSource, SuspendContinuation continuation) {
        super(continuation);
        this.owner = statusTextSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits of label before handing control back.
        this.label |= Integer.MIN_VALUE;
        return this.owner.evaluate(this);
    }
}

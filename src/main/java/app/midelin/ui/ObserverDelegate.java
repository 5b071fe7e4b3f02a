/*
 * Adapts a UnaryFunction to the x0_2 interface while also exposing that function through
 * DelegatingFunction. b forwards each value to the function. equals and hashCode depend on the
 * wrapped function alone, so two adapters over the same function compare equal. Every method
 * behaves the same for all kind values.
 */
package app.midelin.ui;

import androidx.lifecycle.x0_2;

import app.functions.UnaryFunction;
import app.lambda.DelegatingFunction;
import app.lang.FunctionType;
import app.lang.LangChecks;

public final class ObserverDelegate implements x0_2, DelegatingFunction
{
    /**
     * The only source of behaviour and identity. Two instances with the same delegate are equal
     * even when their kind differs.
     */
    public final UnaryFunction delegate;
    public final int kind;

    public ObserverDelegate(int kind, UnaryFunction delegate)
    {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }


    /**
     * Returns the delegate for every kind; equals on another adapter reads it to compare
     * delegates.
     */
    @Override
    public final FunctionType getFunctionDelegate()
    {
        FunctionType function = this.delegate;
        switch (this.kind)
        {
            case 0:
            {

                return function;
            }
            case 1:
            {

                return function;
            }
            default:
        }
        return function;
    }

    /**
     * Forwards the value unchanged to the delegate for every kind, including 2, and discards the
     * delegate's return value.
     */
    @Override
    public final void b(Object value)
    {
        switch (this.kind)
        {
            case 0:
            {

                this.delegate.invoke(value);
                return;
            }
            default:
            {

                this.delegate.invoke(value);
                return;
            }
            case 2:

                this.delegate.invoke(value);
                return;

        }
    }

    /**
     * The other object must implement both x0_2 and DelegatingFunction; the delegates are then
     * compared with LangChecks.areEqual. An x0_2 that is not a DelegatingFunction is never equal
     * to this.
     */
    @Override
    public final boolean equals(Object other)
    {
        switch (this.kind)
        {
            case 0:
            {

                return other instanceof x0_2 && other instanceof DelegatingFunction
                        && LangChecks.areEqual(
                        (Object) this.delegate,
                        (Object) ((DelegatingFunction) other).getFunctionDelegate()
                );
            }
            case 1:
            {

                return other instanceof x0_2 && other instanceof DelegatingFunction
                        && LangChecks.areEqual(
                        (Object) this.delegate,
                        (Object) ((DelegatingFunction) other).getFunctionDelegate()
                );
            }
            default:
                return other instanceof x0_2 && other instanceof DelegatingFunction
                        && LangChecks.areEqual(
                        (Object) this.delegate,
                        (Object) ((DelegatingFunction) other).getFunctionDelegate()
                );

        }
    }

    /**
     * Hashes only the delegate and so, like equals, ignores kind.
     */
    @Override
    public final int hashCode()
    {
        switch (this.kind)
        {
            case 0:
                return this.delegate.hashCode();
            case 1:
            {

                return this.delegate.hashCode();
            }
            default:
                return this.delegate.hashCode();
        }
    }
}

/*
 * Adapts a Func1 callback to the x0_2 interface and to FunctionHolder, so the callback can be both
 * delivered to and identified. b hands each received value straight to the callback. equals and
 * hashCode derive only from that callback and never from kind.
 */
package tester.ui;

import androidx.lifecycle.x0_2;

import functions.Func1;
import lambdas.FunctionHolder;
import runtime.Checks;
import runtime.FunctionMarker;

// Observer that forwards each value to a function and is equal to any observer wrapping the same function
public final class FunctionObserverWrapper implements x0_2, FunctionHolder {
    public final int kind;
    public final Func1 callback;

    public FunctionObserverWrapper(int kind, Func1 function1) {

        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final FunctionMarker getFunction() {
        return callback;
    }

    @Override
    public final void b(Object obj) {
        // Both branches call the callback identically, so kind has no effect on delivery.
        switch (kind) {
            case 0: {
                callback.invoke(obj);
                break;
            }
            default: {
                callback.invoke(obj);
                break;
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        boolean res = false;
        switch (kind) {
            default: {
                if (!(object instanceof x0_2) || !(object instanceof FunctionHolder)) {
                    res = false;

                } else {
                    // Equality uses the other object's getFunction, so any x0_2 that is also a
                    // FunctionHolder with an equal function counts as equal, whatever its class or
                    // kind.
                    res = Checks.areEqual(callback, ((FunctionHolder) object).getFunction());

                }

            }
        }
        return res;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        switch (kind) {

            default: {
                // Hashing only the callback keeps hashCode consistent with equals, which also
                // ignores kind.
                hash = callback.hashCode();
            }
        }
        return hash;
    }

}

/*
 * Adapts an f9.b_2 function to the Observer interface by forwarding each value that b receives to
 * the function's l. Equality and hash code depend only on the wrapped function, so two wrappers
 * around the same function count as one observer.
 */
package app.serverlist;

import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer, g9.g_2 {
    public final int kind;
    public final f9.b_2 function;

    public ObserverWrapper(int i, f9.b_2 function) {
        this.kind = i;
        if (i == 1) {
            this.function = function;
        } else {
            this.function = function;
        }
    }

    @Override
    public final v8.a_2 a() {
        // Returns the wrapped function, which equals also reads from the other wrapper.
        return this.function;
    }

    @Override
    public final void b(Object value) {
        switch (this.kind) {
            case 0:
                this.function.l(value);
                return;
            default:
                this.function.l(value);
                return;
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                // The other object must be both an Observer and a g9.g_2. Both wrapped functions
                // are then passed to v8.m_2.g.
                if ((other instanceof Observer) && (other instanceof g9.g_2)) {
                    return v8.m_2.g(this.function, ((g9.g_2) other).a());
                }
                return false;
            default:
                if ((other instanceof Observer) && (other instanceof g9.g_2)) {
                    return v8.m_2.g(this.function, ((g9.g_2) other).a());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashing only the function keeps hashCode in line with equals, which also matches
                // on the function alone.
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}

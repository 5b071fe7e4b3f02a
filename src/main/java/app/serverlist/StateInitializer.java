/*
 * Supplies starting values chosen by kind. Kind 0 gives a v8.g_2 built from two strings, and any
 * other kind gives a new ServerAdapter with an empty list.
 */
package app.serverlist;

import java.util.ArrayList;

public final class StateInitializer extends g9.k_2 implements f9.a_2 {
    /**
     * The shared instance uses kind 1, so each call builds a new, empty adapter.
     */
    public static final StateInitializer instance = new StateInitializer(1);
    public final int kind;

    public StateInitializer(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return new v8.g_2("CategoryServerListFragment", "Memory cleared");
            default:
                // Starts with an empty server list
                ServerAdapter serverAdapter = new ServerAdapter();
                // servers is empty and count stays 0, so the adapter starts with no rows and binds
                // nothing.
                serverAdapter.servers = new ArrayList();
                return serverAdapter;
        }
    }
}

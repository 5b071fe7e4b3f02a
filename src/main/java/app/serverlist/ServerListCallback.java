/*
 * Function object whose behaviour depends on kind. Kind 0 receives a server list and loads it into
 * a category fragment's adapter. Any other kind receives a Throwable and makes the viewer view
 * model reload its last request. Both return the unit value.
 */
package app.serverlist;

import java.util.List;

import viewmodel.ServerViewerViewModel;

public final class ServerListCallback extends g9.k_2 implements f9.b_2 {
    public final int kind;
    public final Object owner;

    public ServerListCallback(int i, Object value) {
        super(1);
        this.kind = i;
        this.owner = value;
    }

    @Override
    public final Object l(Object value) {
        int i = this.kind;
        v8.o_2 unit = v8.o_2.a;
        switch (i) {
            case 0:
                List list = (List) value;
                ServerCategoryFragment serverCategoryFragment = (ServerCategoryFragment) this.owner;
                l9.m_2[] properties = ServerCategoryFragment.delegatedProperties;
                l9.m_2 property = ServerCategoryFragment.delegatedProperties[0];
                // The adapter is read through the fragment's first delegated property.
                ServerAdapter serverAdapter = (ServerAdapter) serverCategoryFragment.adapterDelegate.a(serverCategoryFragment, property);
                v8.m_2.p(list, "it");
                // List and count are set together, so getItemCount matches the list before the
                // adapter is told of the change.
                serverAdapter.servers = list;
                serverAdapter.count = list.size();
                serverAdapter.a.b();
                return unit;
            default:
                Throwable throwable = (Throwable) value;
                ServerViewerViewModel serverViewerViewModel = (ServerViewerViewModel) this.owner;
                // The throwable is not inspected; the same lastRequest is passed to loadData
                // again.
                serverViewerViewModel.loadData(serverViewerViewModel.lastRequest);
                return unit;
        }
    }
}

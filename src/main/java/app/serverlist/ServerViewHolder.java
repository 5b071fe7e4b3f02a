package app.serverlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.c0_2;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ServerItemBinding;

import com.valtavex.roy.bdixdatasource.entities.Server;
import com.valtavex.roy.midelin.serverListViewer.R;
import com.jalmerel.serverlistviewer.view.ServerInfoFragment;

import r1.f1_2;

/**
 * Holds one server row. A click opens ServerInfoFragment for the bound server.
 */
public final class ServerViewHolder extends f1_2 implements View.OnClickListener {
    public Server server;
    public final ServerItemBinding binding;

    public ServerViewHolder(RecyclerView recyclerView) {
        this(createBinding(recyclerView));
    }

    private ServerViewHolder(ServerItemBinding serverItemBinding) {
        super(serverItemBinding.i);
        this.binding = serverItemBinding;
    }

    private static ServerItemBinding createBinding(RecyclerView recyclerView) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        int bindingFlags = ServerItemBinding.bindingFlags;
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.a;
        int sdkLevel = androidx.databinding.e_2.n;
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = inflater.inflate(R.layout.server_item, recyclerView, false);
        ServerItemBinding serverItemBinding = (ServerItemBinding) DataBindingUtil.a.b(itemView);
        v8.m_2.p(serverItemBinding, "inflate(\n        LayoutI…      parent, false\n    )");
        v8.m_2.q(recyclerView, "parent");
        return serverItemBinding;
    }

    @Override
    public final void onClick(View view) {
        if (view != null) {
            // A holder clicked before any bind has no server and does nothing.
            Server server = this.server;
            if (server != null) {
                Server previousServer = ServerInfoFragment.currentServer;
                Context context = view.getContext();
                v8.m_2.p(context, "v.context");
                // The choice is passed through the static currentServer, which is set before the
                // fragment is created.
                ServerInfoFragment.currentServer = server;
                // Only a c0_2 context shows the fragment. For any other context, only
                // currentServer changes.
                if (context instanceof c0_2) {
                    new ServerInfoFragment().c0(((c0_2) context).L.z(), null);
                }
            }
        }
    }
}

/*
 * Holds one inflated server row and opens a ServerInfoFragment dialog for that row's server when
 * clicked. The adapter stores the server into the holder on each bind. A click hands that server
 * over through ServerInfoFragment's static currentServer before showing the dialog.
 */
package app.serverlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ServerItemBinding;
import bindings.ServerItemBindingImpl;

import com.valtavex.roy.bdixdatasource.entities.Server;
import com.valtavex.roy.midelin.serverListViewer.R;
import com.jalmerel.serverlistviewer.view.ServerInfoFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ServerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public Server server;
    public final ServerItemBinding binding;

    public ServerViewHolder(RecyclerView recyclerView) {
        // The row is inflated first because the superclass constructor needs its root view.
        this(createBinding(recyclerView));
    }

    private ServerViewHolder(ServerItemBinding serverItemBinding) {
        super(serverItemBinding.getRoot());
        this.binding = serverItemBinding;
    }

    private static ServerItemBinding createBinding(RecyclerView recyclerView) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        View itemView = inflater.inflate(R.layout.server_item, recyclerView, false);
        ServerItemBinding serverItemBinding = new ServerItemBindingImpl(itemView);
        Intrinsics.checkNotNullExpressionValue(serverItemBinding, "inflate(\n        LayoutI…      parent, false\n    )");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        return serverItemBinding;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens for a null view or before any server has been bound.
        if (view != null) {
            Server server = this.server;
            if (server != null) {
                Server previousServer = ServerInfoFragment.currentServer;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                // The server is stored before the dialog is shown, so the dialog can read it from
                // the static field.
                ServerInfoFragment.currentServer = server;
                // Only a FragmentActivity has a support fragment manager. With any other context
                // the field is still updated, but no dialog appears.
                if (context instanceof FragmentActivity) {
                    new ServerInfoFragment().show(((FragmentActivity) context).getSupportFragmentManager(), null);
                }
            }
        }
    }
}

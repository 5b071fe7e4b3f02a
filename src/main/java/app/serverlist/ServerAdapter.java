/*
 * RecyclerView adapter that turns each Server into a ServerItemModel and pushes it into the row's
 * data binding. The list and the count are set separately from outside. Because getItemCount
 * reports count rather than the list's size, both must be updated together before the adapter is
 * notified.
 */
package app.serverlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ServerItemBindingImpl;

import com.valtavex.roy.bdixdatasource.entities.Server;
import com.valtavex.roy.midelin.serverListViewer.R;

import java.util.Arrays;
import java.util.List;

import model.ServerItemModel;

import kotlin.jvm.internal.Intrinsics;

public final class ServerAdapter extends RecyclerView.Adapter<ServerViewHolder> {
    /**
     * Must hold at least count entries, since rows are read by position.
     */
    public List<Server> servers;
    /**
     * The row count reported to the RecyclerView. It is volatile, so a write on one thread is
     * visible to the thread that reads it.
     */
    public volatile int count = 0;

    @Override
    public final int getItemCount() {
        return this.count;
    }

    @Override
    public final void onBindViewHolder(ServerViewHolder holder, int i) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
        // If count is larger than servers.size(), this throws IndexOutOfBoundsException.
        Server server = this.servers.get(i);
        Intrinsics.checkNotNullParameter(server, "server");
        serverViewHolder.server = server;
        Object drawableMap = ServerItemModel.workingStateDrawableMap;
        String name = server.getName();
        String category = server.getCategory();
        // A server with no category is shown as Movie.
        String categoryText = category == null ? "Movie" : category;
        String address = server.getAddress();
        String speedText;
        if (server.isSpeedTested()) {
            // Formats with two decimals in the default locale; a speed of 12.5f becomes 12.50
            // MBPS.
            String formattedSpeed = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(server.getSpeed())}, 1));
            Intrinsics.checkNotNullExpressionValue(formattedSpeed, "format(this, *args)");
            speedText = formattedSpeed.concat(" MBPS");
        } else {
            speedText = "";
        }
        boolean speedTested = server.isSpeedTested();
        // A working state with no entry in the map gets the failed icon and, below, an alpha of
        // 0.4.
        Number drawable = (Integer) ServerItemModel.workingStateDrawableMap.get(server.getWorking());
        if (drawable == null) {
            drawable = R.drawable.failed;
        }
        Intrinsics.checkNotNullExpressionValue(drawable, "workingStateDrawableMap[\u2026ing] ?: R.drawable.failed");
        int drawableRes = drawable.intValue();
        Number alpha = (Float) ServerItemModel.workingStateAlphaMap.get(server.getWorking());
        if (alpha == null) {
            alpha = 0.4F;
        }
        Intrinsics.checkNotNullExpressionValue(alpha, "workingStateAlphaMap[working] ?: .4f");
        float alphaValue = alpha.floatValue();
        ServerItemModel itemModel = new ServerItemModel(name, categoryText, address, speedText, speedTested, drawableRes, alphaValue);
        ServerItemBindingImpl bindingImpl = (ServerItemBindingImpl) serverViewHolder.binding;
        bindingImpl.item = itemModel;
        // Flag bit 1 is set under the binding's lock before the rebind is requested.
        // executePendingBindings then applies the new model at once rather than on the next frame.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.requestRebind();
        bindingImpl.executePendingBindings();
        // The holder itself handles the click and reads the server stored above.
        serverViewHolder.binding.itemLayout.setOnClickListener(serverViewHolder);
        // The status icon goes at the end (right) of the name text, at its intrinsic size.
        serverViewHolder.binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, itemModel.workingStateDrawable, 0);
    }

    @Override
    public final ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent must be a RecyclerView, into which the holder inflates the row.
        return new ServerViewHolder((RecyclerView) parent);
    }
}

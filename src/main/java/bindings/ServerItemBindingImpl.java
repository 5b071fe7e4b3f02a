/*
 * Callers set item and make dirtyFlags non-zero, then call executePendingBindings or
 * requestRebind; each change is applied once, and later calls do nothing until dirtyFlags is set
 * again.
 */
package bindings;

import android.view.View;

import model.ServerItemModel;

/** Writes the row's item into its views when the item is marked dirty. */
public class ServerItemBindingImpl extends ServerItemBinding {
    public ServerItemModel item;
    public long dirtyFlags;

    public ServerItemBindingImpl(View root) {
        super(root);
    }

    /** Applies the item on the next frame (executePendingBindings applies it at once). */
    public void requestRebind() {
        // post queues the work on the view's UI thread, so this can be called from any thread.
        itemLayout.post(this::executePendingBindings);
    }

    public void executePendingBindings() {
        ServerItemModel model;
        // Reading and clearing the flag under the lock lets at most one concurrent call apply a
        // change; the views are then set outside the lock.
        synchronized (this) {
            if (dirtyFlags == 0) return;
            dirtyFlags = 0;
            model = item;
        }
        // A null item still clears the flag, so the views keep their earlier contents.
        if (model == null) return;
        nameText.setText(model.name);
        categoryText.setText(model.category);
        addressText.setText(model.address);
        speedText.setText(model.speedText);
        // The speed line is taken out of the layout (GONE) until the server's speed has been
        // tested.
        speedText.setVisibility(model.speedTested ? View.VISIBLE : View.GONE);
        itemLayout.setAlpha(model.alpha);
    }
}

/*
 * Finds the row's four TextViews by id once, in the constructor, so binding a row needs no further
 * lookups; subclasses decide how the values get into them.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valtavex.roy.midelin.R;

/** Binding of the server row (server_item). */
public abstract class ServerItemBinding implements ViewBinding {
    public final View itemLayout;
    public final TextView nameText;
    public final TextView categoryText;
    public final TextView addressText;
    public final TextView speedText;

    /**
     * findViewById returns null for an id the layout lacks, and that field then stays null.
     */
    protected ServerItemBinding(View root) {
        itemLayout = root;
        nameText = root.findViewById(R.id.nameText);
        categoryText = root.findViewById(R.id.categoryText);
        addressText = root.findViewById(R.id.addressText);
        speedText = root.findViewById(R.id.speedText);
    }

    @Override
    public View getRoot() {
        return itemLayout;
    }
}

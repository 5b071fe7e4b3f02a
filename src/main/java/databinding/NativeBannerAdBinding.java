/*
 * Looks up the views of the native banner ad layout once, when the binding is made, and keeps them
 * as fields for the ad code to fill in. Instances come only from inflate, because the constructor
 * is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.valtavex.roy.midelin.R;

/** View binding of the native banner ad layout (native_banner_ad). */
public final class NativeBannerAdBinding implements ViewBinding {
    /**
     * The inflated layout itself, which getRoot also returns.
     */
    public final LinearLayout root;
    public final LinearLayout adChoicesContainer;
    public final Button callToAction;
    public final MediaView icon;
    public final TextView socialContext;
    public final TextView sponsoredLabel;
    public final TextView title;

    private NativeBannerAdBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id not in the layout, so any of these fields can be
        // null if the layout loses a view.
        adChoicesContainer = root.findViewById(R.id.ad_choices_container);
        callToAction = root.findViewById(R.id.call_to_action);
        icon = root.findViewById(R.id.icon);
        socialContext = root.findViewById(R.id.social_context);
        sponsoredLabel = root.findViewById(R.id.sponsored_label);
        title = root.findViewById(R.id.title);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout for parent without attaching it; the caller adds the root. */
    public static NativeBannerAdBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast requires native_banner_ad's root to be a LinearLayout; any other root type
        // throws ClassCastException.
        return new NativeBannerAdBinding((LinearLayout) inflater.inflate(R.layout.native_banner_ad, parent, false));
    }
}

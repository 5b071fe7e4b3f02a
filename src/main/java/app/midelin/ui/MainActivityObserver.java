/*
 * Single-argument observer whose kind decides what it reacts to on MainActivity. Kind 0 takes a
 * NetworkStatus and shows or hides the public IP line in the navigation header. Kind 1 takes a
 * Boolean update flag and toggles the update menu item and snackbar, and any other kind stores a
 * Boolean in activity.testing. invoke is the entry point; for kinds other than 0 it passes the
 * value to onUpdateAvailableChanged, which switches on kind again. Every binding access throws
 * UninitializedPropertyAccessException if the binding is unset, so the activity's bindings must
 * exist before any value arrives.
 */
package app.midelin.ui;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityManager;


import com.valtavex.roy.midelin.databinding.ActivityMainBinding;
import com.valtavex.roy.midelin.databinding.NavHeaderMainBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.google.android.material.snackbar.Snackbar;
import app.network.NetworkStatus;
import app.navigation.ClickHandler;
import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.MainActivity;

public final class MainActivityObserver extends Lambda
        implements Function1
{
    public final int kind;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity activity, int kind)
    {
        // Arity 1 matches Function1: invoke takes exactly one argument.
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Kind 1 handles the update flag. Every other kind, including 0 when called directly, unboxes
     * s into activity.testing.
     */
    public final void onUpdateAvailableChanged(Boolean s)
    {
        switch (kind)
        {
            case 1:
            {
                ActivityMainBinding binding = activity.binding;
                if (binding == null)
                {
                    // Intrinsics throws UninitializedPropertyAccessException here; the following
                    // throw null is never reached and only ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MenuItem updateItem = binding.navigationView.getMenu().findItem(R.id.mi_update);
                Boolean updateAvailable = Boolean.TRUE;
                // areEqual treats null as different from TRUE. TRUE shows the item and the
                // snackbar, while FALSE or null hides the item and skips the snackbar.
                updateItem.setVisible(Intrinsics.areEqual(s, updateAvailable));
                if (Intrinsics.areEqual(s, updateAvailable))
                {
                    MainActivity mainActivity = activity;
                    // The binding is read and null-checked again before the snackbar is anchored
                    // to its container.
                    ActivityMainBinding mainBinding = mainActivity.binding;
                    if (mainBinding == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String message = mainActivity.getString(R.string.app_update_is_here);
                    View container = mainBinding.container;
                    Snackbar bar = Snackbar.make(container, message, Snackbar.LENGTH_LONG);
                    // Tapping the update_now action runs a ClickHandler built with kind 1 and this
                    // activity.
                    bar.setAction(
                            mainActivity.getString(R.string.update_now),
                            new ClickHandler(
                                    1,
                                    mainActivity
                            )
                    );

                    // show the bar, using the accessibility-recommended timeout where available
                    bar.show();
                }
                return;
            }
            default:
                // Unboxing a null Boolean here throws NullPointerException, unlike the kind 1
                // path, which tolerates null.
                boolean testing = s;
                activity.testing = testing;
                return;
        }
    }

    @Override
    public final Object invoke(Object p1)
    {
        Unit unit = Unit.INSTANCE;
        switch (kind)
        {
            case 0:
            {
                NetworkStatus info = (NetworkStatus) p1;
                // A null status is ignored and leaves the header unchanged.
                if (info != null)
                {
                    // An empty IP string takes the hide branch, so the header never shows the
                    // label alone.
                    int length = info.getPublicIp().length();
                    MainActivity mainActivity = activity;
                    View ipView;
                    int visibility;
                    if (length > 0)
                    {
                        NavHeaderMainBinding header = mainActivity.bindingNavHeader;
                        if (header == null)
                        {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingNavHeader");
                            throw null;
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(mainActivity.getString(R.string.ip_addrs));
                        // StyleSpan(1) is Typeface.BOLD. start is taken after the label is
                        // appended, so only the IP text is bold; for example, a 10-character label
                        // and a 12-character IP give a span from 10 to 22.
                        StyleSpan span = new StyleSpan(1);
                        int start = builder.length();
                        builder.append(info.getPublicIp());
                        builder.setSpan(span, start, builder.length(), 17);
                        SpannedString text = new SpannedString(builder);
                        header.ipAddressText.setText(text);
                        // bindingNavHeader is read and null-checked again before the view whose
                        // visibility changes is taken.
                        NavHeaderMainBinding currentHeader = mainActivity.bindingNavHeader;
                        if (currentHeader == null)
                        {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingNavHeader");
                            throw null;
                        }
                        ipView = currentHeader.ipAddressText;
                        // 0 is View.VISIBLE. The other branch uses 8, View.GONE, which hides the
                        // line and frees its space.
                        visibility = 0;
                    } else
                    {
                        NavHeaderMainBinding header = mainActivity.bindingNavHeader;
                        if (header == null)
                        {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingNavHeader");
                            throw null;
                        }
                        ipView = header.ipAddressText;
                        visibility = 8;
                    }
                    ipView.setVisibility(visibility);
                }
                return unit;
            }
            // Case 1 and the default both delegate, and onUpdateAvailableChanged then chooses
            // between the update UI and the testing flag by kind.
            case 1:
                onUpdateAvailableChanged((Boolean) p1);
                return unit;
            default:
                onUpdateAvailableChanged((Boolean) p1);
                return unit;
        }
    }
}

/*
 * Shared click listener that picks its action by index and casts target to the type that index
 * expects. Index 0 runs a stored Function0, and index 1 starts the MainActivity's in-app updater.
 * Index 2 validates and submits the server-add form, and any other index presses back on a
 * SettingsActivity. The form path checks the download link, then the name, the server URL and the
 * category, in that order. The first failure shows its own toast and keeps the user on the form.
 */
package app.navigation;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.MainActivity;
import com.valtavex.roy.midelin.presenter.view.ServerAddFragment;
import com.valtavex.roy.midelin.presenter.view.SettingsActivity;
import com.valtavex.roy.midelin.presenter.viewmodel.ServerAddViewModel;

import androidx.viewbinding.ViewBinding;

import databinding.ServerAddBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import updater.InAppUpdater;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // The target must be the callback itself; it runs with no arguments.
                Function0<?> onClick = (Function0<?>) target;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                onClick.invoke();
                break;
            case 1:
                final MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                InAppUpdater inAppUpdater = activity.inAppUpdater;
                // inAppUpdater is set after construction, so a click that arrives before it is
                // assigned fails with an uninitialized-property exception.
                if (inAppUpdater == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("inAppUpdater");
                    throw null;
                }
                InAppUpdater.start(inAppUpdater, activity);
                break;
            case 2:
                ServerAddFragment fragment = (ServerAddFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding viewBinding = fragment.binding;
                Intrinsics.checkNotNull(viewBinding);
                final ServerAddBinding serverAddBinding = (ServerAddBinding) viewBinding;
                // linkUrl is read from the download link field and serverUrl from the server URL field. Keep these
                // pairings if the fields are renamed.
                String linkUrl = serverAddBinding.etServerDownloadLink.getText().toString();
                String name = serverAddBinding.etServerName.getText().toString();
                final String serverUrl = serverAddBinding.etServerUrl.getText().toString();
                fragment.getViewModel();
                Intrinsics.checkNotNullParameter(linkUrl, "linkUrl");
                // An empty download link is accepted. A non-empty one must match Patterns.WEB_URL
                // in full: "" passes, "example.com/a" passes, and "not a url" fails because of its
                // spaces.
                if (linkUrl.length() == 0 || Patterns.WEB_URL.matcher(linkUrl).matches()) {
                    fragment.getViewModel();
                    Intrinsics.checkNotNullParameter(name, "name");
                    // Only length is checked, so a name made of spaces passes.
                    if (name.length() > 0) {
                        fragment.getViewModel();
                        if (!ServerAddViewModel.isValidUrl(serverUrl)) {
                            String string = fragment.getString(R.string.server_url_valid_msg);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.server_url_valid_msg)");
                            Toasts.show(fragment, string);
                        } else {
                            AdapterView categorySpinner = serverAddBinding.spCategory;
                            int selectedItemPosition = categorySpinner.getSelectedItemPosition();
                            // Only positions 0, 1 and 2 are accepted. INVALID_POSITION (-1), the
                            // value when nothing is selected, falls through to the select-category
                            // toast.
                            if (selectedItemPosition >= 0 && selectedItemPosition < 3) {
                                // Any exception from submit or the UI steps skips the success
                                // toast, and the screen is simply left.
                                try {
                                    ServerAddViewModel viewModel = fragment.getViewModel();
                                    Object value = fragment.categories.getValue();
                                    Intrinsics.checkNotNullExpressionValue(value, "<get-categories>(...)");
                                    // The position is read again rather than reusing
                                    // selectedItemPosition, so it is not bounds-checked a second
                                    // time here.
                                    String category = ((String[]) value)[categorySpinner.getSelectedItemPosition()];
                                    Intrinsics.checkNotNullParameter(category, "category");
                                    viewModel.submit(name, serverUrl, linkUrl, category);
                                    if (fragment.getProgressDialog().isShowing()) {
                                        fragment.getProgressDialog().dismiss();
                                    }
                                    String submitted = fragment.getString(R.string.will_be_submitted);
                                    Intrinsics.checkNotNullExpressionValue(submitted, "getString(R.string.will_be_submitted)");
                                    Toasts.show(fragment, submitted);
                                    FragmentActivity fragmentActivity = fragment.getActivity();
                                    if (fragmentActivity != null) {
                                        Window window = fragmentActivity.getWindow();
                                        if (window != null) {
                                            // 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard is
                                            // hidden before the screen is left.
                                            window.setSoftInputMode(2);
                                        }
                                        fragmentActivity.onBackPressed();
                                    }
                                    // Returning here keeps the select-category toast below from
                                    // showing after a successful submit.
                                    return;
                                } catch (Exception e) {
                                    ComponentActivity componentActivity = fragment.getActivity();
                                    if (componentActivity != null) {
                                        componentActivity.onBackPressed();
                                    }
                                    return;
                                }
                            }
                            // Reached only when the category position check fails.
                            String string4 = fragment.getString(R.string.select_cat_msg);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.select_cat_msg)");
                            Toasts.show(fragment, string4);
                        }
                    } else {
                        String string2 = fragment.getString(R.string.server_name_valid_msg);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.server_name_valid_msg)");
                        Toasts.show(fragment, string2);
                    }
                } else {
                    String string3 = fragment.getString(R.string.server_down_url_valid_msg);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.server_down_url_valid_msg)");
                    Toasts.show(fragment, string3);
                }
                break;
            default:
                // Any index other than 0, 1 or 2 lands here, so target must be a SettingsActivity.
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int defaultValue = SettingsActivity.defaultValue;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.onBackPressed();
                break;
        }
    }

    /**
     * index and target must match. A wrong pairing fails with a ClassCastException only when the
     * view is clicked.
     */
    public ClickHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}

package app.navigation;

import a5.NodeFactory;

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

import d2.a_2;

import f9.Producer;

import kotlinx.coroutines.l0_2;

import l9.m_2;

import m7.Toasts;

import n7.ServerAddBinding;

import updater.InAppUpdater;

import r7.SubmitCoroutine;

import u7.ProgressDialogDelegate;

import v8.Checks;

/**
 * One listener serves several screens, and the index fixes how the target is cast. 0 is a
 * Producer, 1 is MainActivity, 2 is ServerAddFragment, and any other index is SettingsActivity. A
 * mismatched target throws ClassCastException on click.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Producer onClick = (Producer) target;
                int code = HostContainer.CODE;
                Checks.checkParameterIsNotNull(onClick, "$onClick");
                onClick.invoke();
                break;
            case 1:
                final MainActivity activity = (MainActivity) target;
                int DEFAULT_FLAGS = MainActivity.DEFAULT_FLAGS;
                Checks.checkParameterIsNotNull(activity, "this$0");
                InAppUpdater inAppUpdater = activity.inAppUpdater;
                // The updater is assigned after construction, so a click before that throws the
                // uninitialized-property error.
                if (inAppUpdater == null) {
                    Checks.throwUninitialized("inAppUpdater");
                    throw null;
                }
                InAppUpdater.start(inAppUpdater, activity);
                break;
            case 2:
                ServerAddFragment fragment = (ServerAddFragment) target;
                m_2[] properties = ServerAddFragment.propertyDelegates;
                Checks.checkParameterIsNotNull(fragment, "this$0");
                ProgressDialogDelegate dialogDelegate = fragment.dialogDelegate;
                a_2 viewBinding = fragment.binding;
                Checks.checkNotNull(viewBinding);
                final ServerAddBinding serverAddBinding = (ServerAddBinding) viewBinding;
                // linkUrl is read from urlInput and serverUrl from descriptionInput. Keep these
                // pairings if the fields are renamed.
                String linkUrl = serverAddBinding.urlInput.getText().toString();
                String name = serverAddBinding.nameInput.getText().toString();
                final String serverUrl = serverAddBinding.descriptionInput.getText().toString();
                fragment.getViewModel();
                Checks.checkParameterIsNotNull(linkUrl, "linkUrl");
                // Checks run in order: link, name, server URL, category. The first failure shows
                // its own message and stops. An empty link is accepted, but a non-empty one must
                // match WEB_URL.
                if (linkUrl.length() == 0 || Patterns.WEB_URL.matcher(linkUrl).matches()) {
                    fragment.getViewModel();
                    Checks.checkParameterIsNotNull(name, "name");
                    // A single character is enough, and whitespace-only names pass.
                    if (name.length() > 0) {
                        fragment.getViewModel();
                        if (!ServerAddViewModel.isValidServerUrl(serverUrl)) {
                            String string = fragment.getString(R.string.server_url_valid_msg);
                            Checks.checkExpressionValueIsNotNull(string, "getString(R.string.server_url_valid_msg)");
                            Toasts.show(fragment, string);
                        } else {
                            AdapterView categorySpinner = serverAddBinding.categorySpinner;
                            int selectedItemPosition = categorySpinner.getSelectedItemPosition();
                            // Only positions 0 to 2 are accepted. With nothing selected the
                            // position is -1, which shows select_cat_msg. The same position then
                            // indexes the categories array.
                            if (selectedItemPosition >= 0 && selectedItemPosition < 3) {
                                try {
                                    ServerAddViewModel viewModel = fragment.getViewModel();
                                    Object value = fragment.categories.getValue();
                                    Checks.checkExpressionValueIsNotNull(value, "<get-categories>(...)");
                                    String category = ((String[]) value)[categorySpinner.getSelectedItemPosition()];
                                    Checks.checkParameterIsNotNull(category, "category");
                                    // The submission is launched and not awaited. The toast and
                                    // the back navigation below happen immediately, whatever the
                                    // coroutine's outcome.
                                    NodeFactory.launch$default(NodeFactory.scope(), l0_2.b, 0, new SubmitCoroutine(serverUrl, viewModel, linkUrl, name, category, null), 2);
                                    m_2[] delegates = ServerAddFragment.propertyDelegates;
                                    // The dialog is dismissed only if it is showing, so a closed
                                    // dialog is left alone.
                                    if (((Dialog) dialogDelegate.getValue(fragment, delegates[0])).isShowing()) {
                                        ((Dialog) dialogDelegate.getValue(fragment, delegates[0])).dismiss();
                                    }
                                    String submitted = fragment.getString(R.string.will_be_submitted);
                                    Checks.checkExpressionValueIsNotNull(submitted, "getString(R.string.will_be_submitted)");
                                    Toasts.show(fragment, submitted);
                                    FragmentActivity fragmentActivity = fragment.getActivity();
                                    if (fragmentActivity != null) {
                                        Window window = fragmentActivity.getWindow();
                                        if (window != null) {
                                            // 2 is SOFT_INPUT_STATE_HIDDEN, which keeps the
                                            // keyboard from reopening on the screen returned to.
                                            window.setSoftInputMode(2);
                                        }
                                        fragmentActivity.onBackPressed();
                                    }
                                    return;
                                } catch (Exception e) {
                                    ComponentActivity componentActivity = fragment.getActivity();
                                    if (componentActivity != null) {
                                        componentActivity.onBackPressed();
                                    }
                                    return;
                                }
                            }
                            String string4 = fragment.getString(R.string.select_cat_msg);
                            Checks.checkExpressionValueIsNotNull(string4, "getString(R.string.select_cat_msg)");
                            Toasts.show(fragment, string4);
                        }
                    } else {
                        String string2 = fragment.getString(R.string.server_name_valid_msg);
                        Checks.checkExpressionValueIsNotNull(string2, "getString(R.string.server_name_valid_msg)");
                        Toasts.show(fragment, string2);
                    }
                } else {
                    String string3 = fragment.getString(R.string.server_down_url_valid_msg);
                    Checks.checkExpressionValueIsNotNull(string3, "getString(R.string.server_down_url_valid_msg)");
                    Toasts.show(fragment, string3);
                }
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int defaultValue = SettingsActivity.defaultValue;
                Checks.checkParameterIsNotNull(settingsActivity, "this$0");
                // Settings closes through normal back handling rather than finish.
                settingsActivity.onBackPressed();
                break;
        }
    }

    public ClickHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}

/*
 * Text watcher for the add-server form that validates a field as soon as its text changes. Only
 * afterTextChanged does any work. It scrolls the form so the edited field is in view, then sets or
 * clears the error on the matching input layout, depending on which field the watcher was built
 * for.
 */
package app.midelin.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import com.valtavex.roy.midelin.R;
import com.valtavex.roy.midelin.presenter.view.ServerAddFragment;
import com.valtavex.roy.midelin.presenter.viewmodel.ServerAddViewModel;

import databinding.ServerAddBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ServerAddTextWatcher implements TextWatcher {
    public final ServerAddFragment fragment;
    public final EditText view;

    public ServerAddTextWatcher(ServerAddFragment fragment, EditText view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ServerAddFragment fragment = this.fragment;
        ViewBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        ScrollView svContainer = ((ServerAddBinding) binding).svContainer;
        Intrinsics.checkNotNullExpressionValue(svContainer, "binding.svContainer");
        // Scrolling to the field's bottom edge keeps the field being typed in visible inside
        // svContainer.
        EditText editText = this.view;
        if (editText != null) {
            svContainer.scrollTo(0, editText.getBottom());
        }
        String lastTextString = editText.getText().toString();
        // The field's view id chooses the rule; an id other than the three checked here gets no
        // validation.
        int id = editText.getId();
        if (id == R.id.et_server_url) {
            ViewBinding urlBinding = fragment.binding;
            Intrinsics.checkNotNull(urlBinding);
            ServerAddBinding urlViews = (ServerAddBinding) urlBinding;
            fragment.getViewModel();
            // setError(null) clears a shown error. When isValidUrl rejects the text, the URL
            // message from the field's own context is shown instead.
            urlViews.tilServerUrl.setError(ServerAddViewModel.isValidUrl(lastTextString) ? null : editText.getContext().getString(R.string.server_url_valid_msg));
        } else if (id == R.id.et_server_name) {
            ViewBinding nameBinding = fragment.binding;
            Intrinsics.checkNotNull(nameBinding);
            ServerAddBinding nameViews = (ServerAddBinding) nameBinding;
            fragment.getViewModel();
            Intrinsics.checkNotNullParameter(lastTextString, "name");
            // Any non-empty text passes. For example, an empty string shows server_name_valid_msg,
            // while a single space clears the error.
            nameViews.tilServerName.setError(lastTextString.length() > 0 ? null : editText.getContext().getString(R.string.server_name_valid_msg));
        } else if (id == R.id.et_server_download_link) {
            ViewBinding linkBinding = fragment.binding;
            Intrinsics.checkNotNull(linkBinding);
            ServerAddBinding linkViews = (ServerAddBinding) linkBinding;
            fragment.getViewModel();
            // The download link uses the same isValidUrl check as the server URL, but with its own
            // message.
            linkViews.tilServerDwnLnk.setError(ServerAddViewModel.isValidUrl(lastTextString) ? null : editText.getContext().getString(R.string.server_down_url_valid_msg));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * Reacts to network-check messages for a TesterFragment. A null value does nothing, and an empty
 * string calls bindTesterService directly. Any other string becomes the message of an error
 * dialog. The dialog's positive button (continue_anyway) uses DialogButtonListener action 0, which
 * sets the variant flag and binds the service. The negative button (wifi_settings) uses action 1
 * to open Wi-Fi settings, and dismissal launches a TesterFragmentLoader through
 * ErrorDialogDismissListener.
 */
package tester.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.x0_2;

import app.util.AppDialog;
import app.util.DialogBuilder;
import app.util.DialogParams;

import com.valtavex.roy.midelin.tester.R;
import com.valtavex.roy.tester.presentation.view.TesterFragment;

import reflect.PropertyRef;
import runtime.Checks;

public final class NetworkErrorObserver implements x0_2 {
    public final TesterFragment fragment;

    public NetworkErrorObserver(TesterFragment testerFragment) {
        this.fragment = testerFragment;
    }

    @Override
    public final void b(Object obj) {
        String str = (String) obj;
        PropertyRef[] properties = TesterFragment.delegatedProperties;
        TesterFragment testerFragment = this.fragment;
        Checks.checkParam(testerFragment, "this$0");
        // Null is ignored, so it produces neither a bind nor a dialog. The empty string is the one
        // value that leads straight to binding.
        if (str != null) {
            if (str.length() == 0) {
                testerFragment.bindTesterService();
            } else {
                // When testerFragment.n() returns null, the message is dropped: no dialog is shown
                // and no bind happens.
                Context context = testerFragment.n();
                if (context != null) {
                    DialogBuilder builder = new DialogBuilder(context);
                    String title = testerFragment.q(R.string.net_err);
                    ((DialogParams) builder.params).title = title;
                    ((DialogParams) builder.params).message = str;
                    String buttonText = testerFragment.q(R.string.continue_anyway);
                    DialogInterface.OnClickListener positiveClickListener = new DialogButtonListener(testerFragment, 0);
                    ((DialogParams) builder.params).positiveText = buttonText;
                    ((DialogParams) builder.params).positiveListener = positiveClickListener;
                    String buttonText2 = testerFragment.q(R.string.wifi_settings);
                    DialogInterface.OnClickListener negativeClickListener = new DialogButtonListener(testerFragment, 1);
                    ((DialogParams) builder.params).negativeText = buttonText2;
                    ((DialogParams) builder.params).negativeListener = negativeClickListener;
                    ((DialogParams) builder.params).dismissListener = new ErrorDialogDismissListener(testerFragment);
                    AppDialog dialog = builder.create();
                    dialog.show();
                    // The field is written only after show(), and it is overwritten each time a
                    // new non-empty message arrives.
                    testerFragment.progressDialog = dialog;
                }
            }
        }
    }
}

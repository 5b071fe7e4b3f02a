/*
 * Handles a dialog button press for a TesterFragment, with the action code fixed at construction.
 * Action 0 sets the fragment's variant flag and then calls bindTesterService. Any other code asks
 * the fragment's view model to open Wi-Fi settings. NetworkErrorObserver creates action 0 for its
 * positive button and action 1 for its negative button.
 */
package tester.ui;

import android.content.DialogInterface;

import com.valtavex.roy.tester.presentation.view.TesterFragment;

import reflect.PropertyRef;
import runtime.Checks;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final TesterFragment fragment;
    public final int action;

    public DialogButtonListener(TesterFragment testerFragment, int action) {
        this.action = action;
        this.fragment = testerFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                Checks.checkParam(fragment, "this$0");
                fragment.variant = true;
                fragment.bindTesterService();
                break;
            }
            default: {
                PropertyRef[] properties = TesterFragment.delegatedProperties;
                Checks.checkParam(fragment, "this$0");
                fragment.getTesterViewModel().openWifiSettings();
                break;
            }

        }
    }
}

package app.midelin.ui;

import android.widget.CompoundButton;

import com.valtavex.roy.midelin.presenter.view.SettingsActivity;
import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel;

import install.NodeFactory;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.l0_2;
import runtime.Checks;
import settings.SwitchStateSaveTask;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int defaultValue = SettingsActivity.defaultValue;
        SettingsActivity activity = this.activity;
        Checks.checkParameterNotNull(activity, "this$0");
        // Only reacts while the user is pressing the switch. A programmatic setChecked, such as
        // restoring the saved state, does not save it again.
        if (buttonView.isPressed()) {
            SettingsViewModel viewModel = activity.getViewModel();
            viewModel.getClass();
            // The save runs as a launched task carrying the new isChecked value.
            NodeFactory.launch(d0_2.r(viewModel), l0_2.b, 0, new SwitchStateSaveTask(viewModel, isChecked, null), 2);
        }
    }
}

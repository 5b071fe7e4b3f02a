/*
 * Switch listener on the settings screen that saves the switch's new state through the view model.
 * The save runs as SwitchStateSaveTask on the IO dispatcher in the view model's scope, so it
 * leaves the main thread and is tied to the view model's lifetime.
 */
package app.midelin.ui;

import android.widget.CompoundButton;

import com.valtavex.roy.midelin.presenter.view.SettingsActivity;
import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // isPressed is true only while the user is pressing the button, so setChecked calls made
        // from code do not start a save.
        if (buttonView.isPressed()) {
            SettingsViewModel viewModel = activity.getViewModel();
            viewModel.getClass();
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SwitchStateSaveTask(viewModel, isChecked));
        }
    }
}

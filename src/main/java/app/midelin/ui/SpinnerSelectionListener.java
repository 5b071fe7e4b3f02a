/*
 * Language spinner listener that saves each selected position and recreates the settings activity
 * when the language actually changes. initialPosition is the position the spinner was set to when
 * this listener was attached.
 */
package app.midelin.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valtavex.roy.midelin.presenter.view.SettingsActivity;
import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import settings.SelectionSaveTask;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;
    public final Integer initialPosition;

    public SpinnerSelectionListener(SettingsActivity activity, Integer initialPosition) {
        this.activity = activity;
        this.initialPosition = initialPosition;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SettingsActivity activity = this.activity;
        SettingsViewModel viewModel = activity.getViewModel();
        viewModel.getClass();
        // The save is launched on every callback, including a repeat of initialPosition, before
        // the change check runs.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SelectionSaveTask(position, viewModel));
        Integer num = this.initialPosition;
        // Example: with initialPosition 2, selecting 2 only saves. Selecting 4, or any position
        // when initialPosition is null, also sets languageChanged and calls recreate().
        if (num == null || num.intValue() != position) {
            // Only a new position counts as a language change.
            activity.getViewModel().languageChanged = true;
            activity.recreate();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * One-argument callback that pushes stored settings values into the settings views, with the index
 * fixed at construction choosing which view. Index 0 treats its argument as a Boolean for the
 * notification checkbox. Any other index treats it as an Integer position for the language
 * spinner.
 */
package app.midelin.ui;

import android.widget.Spinner;

import com.valtavex.roy.midelin.presenter.view.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import databinding.SettingsBinding;

public final class SettingsUpdateAction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int index;
    public final SettingsActivity activity;

    public SettingsUpdateAction(SettingsActivity settingsActivity, int index) {
        super(1);
        this.index = index;
        this.activity = settingsActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        SettingsActivity settingsActivity = this.activity;
        switch (index) {
            case 0:
                Boolean checked = (Boolean) obj;
                SettingsBinding binding = settingsActivity.getBinding();
                // A null value throws NullPointerException from the Kotlin check before the view
                // is touched.
                Intrinsics.checkNotNullExpressionValue(checked, "checked");
                binding.showNotificationCheckbox.setChecked(checked.booleanValue());
                return unit;
            default:
                Integer selectionPosition = (Integer) obj;
                Spinner spinner = settingsActivity.getBinding().spLanguageSelection;
                // The listener is detached during setSelection, and its replacement is given this
                // same position as its initial one. A later selection callback for that position
                // therefore saves it without recreating the activity.
                spinner.setOnItemSelectedListener(null);
                Intrinsics.checkNotNullExpressionValue(selectionPosition, "selectionPosition");
                spinner.setSelection(selectionPosition.intValue(), false);
                spinner.setOnItemSelectedListener(new SpinnerSelectionListener(settingsActivity, selectionPosition));
                return unit;
        }
    }
}

/*
 * Holds the settings screen's views: the back button, the timeout number picker that
 * ItemSelectedHandler listens to, the notification checkbox and the language spinner.
 */
package databinding

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class SettingsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: ImageView,
    @JvmField val numberPicker: AppCompatSpinner,
    @JvmField val showNotificationCheckbox: CheckBox,
    @JvmField val spLanguageSelection: Spinner
) : ViewBinding {
    override fun getRoot() = rootView
}

/*
 * Keeps a spinner of timeout values in step with the stored timeout. shownPosition serves both as
 * the "first call done" flag and as the last known position. Because of that, the programmatic
 * setSelection after the first read does not trigger a save.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.valtavex.roy.midelin.presenter.view.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The number picker's listener for the Settings field [field] (Settings.TIMEOUT_FIELD_NUMBER): the
 * spinner's first callback shows the stored value, later ones save the picked value.
 */
class ItemSelectedHandler(val field: Int, private val activity: SettingsActivity) : AdapterView.OnItemSelectedListener {
    private var shownPosition: Int? = null

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Every spinner item must parse as a Long, or toLong throws; for example, items "5" and
        // "10" give [5, 10].
        val values = List(parent.count) { parent.getItemAtPosition(it).toString().toLong() }
        val viewModel = activity.viewModel
        // Stays null until the stored value has been read, so an event that arrives before that
        // read finishes takes this branch again.
        if (shownPosition == null) {
            activity.lifecycleScope.launch {
                val stored = viewModel.repository.localDataSource.preferences.data.first().timeout
                // A stored timeout that is not in the list gives index -1, which coerceAtLeast
                // turns into the first item; for example, stored 7 with items [5, 10] selects 5.
                shownPosition = values.indexOf(stored).coerceAtLeast(0).also { parent.setSelection(it) }
            }
        } else if (position != shownPosition) {
            // Records the new position first, so a repeated event for the same position does
            // nothing.
            shownPosition = position
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveTimeout(values[position]) }
        }
    }

    /**
     * Nothing to do; the stored timeout is left as it is.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}

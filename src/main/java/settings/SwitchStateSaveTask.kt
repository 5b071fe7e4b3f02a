/*
 * A suspend block that a coroutine builder can run directly; it ignores the scope argument and
 * only calls the view model's save.
 */
package settings

import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/** Saves whether notifications are to be shown. */
class SwitchStateSaveTask(private val viewModel: SettingsViewModel, private val checked: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveShowNotification(checked)
}

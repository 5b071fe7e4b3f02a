/*
 * A suspend block that a coroutine builder can run directly; it ignores the scope argument and
 * only calls the view model's save.
 */
package settings

import com.valtavex.roy.midelin.presenter.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/** Saves the language at the language list's [position]. */
class SelectionSaveTask(private val position: Int, private val viewModel: SettingsViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveLanguage(position)
}

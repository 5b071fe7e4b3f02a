/*
 * Builds either the sync or the server list view model from the two constructor values. It picks
 * the type by exact class equality, so a subclass or any other class throws
 * IllegalArgumentException.
 */
package viewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.pages.PageRepository
import com.valtavex.roy.midelin.presenter.viewmodel.SyncViewModel
import server.ServerRepositoryDelegate

/** Creates the server list screens' view models from the local data source and the page repository. */
class ServerViewerViewModelFactory(
    val localDataSource: ServerRepositoryDelegate,
    val repository: PageRepository
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because each branch returns an instance of the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        SyncViewModel::class.java -> SyncViewModel(localDataSource, repository)
        ServerViewerViewModel::class.java -> ServerViewerViewModel(localDataSource)
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    } as T
}

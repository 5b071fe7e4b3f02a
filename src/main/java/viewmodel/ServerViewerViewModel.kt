/*
 * Runs name searches over the stored servers in background coroutines and posts the matches to
 * searchResults. search records the newest text in lastRequest before loading, and each load
 * compares its own text against lastRequest when it ends.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valtavex.roy.bdixdatasource.entities.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import server.ServerRepositoryDelegate

/** The server list screen: the category pages read [repository]'s DAO, the search page [searchResults]. */
class ServerViewerViewModel(@JvmField val repository: ServerRepositoryDelegate) : ViewModel() {
    @JvmField
    val searchResults = MutableLiveData<List<Server>>()

    /** The text of the last search, loaded again after an error. */
    @JvmField
    var lastRequest = ""

    fun search(text: String) {
        lastRequest = text
        loadData(text)
    }

    /** Fills the search page before anything is typed. */
    fun loadInitialData() = loadData(lastRequest)

    /** The stored servers whose name contains [request], in the list's order. */
    fun loadData(request: String) {
        // A direct call with text other than lastRequest still loads, but posts nothing, so new
        // text has to go through search.
        viewModelScope.launch(Dispatchers.IO) {
            // Matching ignores case, so "ph" matches "Alpha ftp". An empty request matches every
            // server, which is how loadInitialData fills the page before anything is typed.
            runCatching { repository.serverDao.loadServers().filter { it.name.contains(request, true) } }
                // A slower earlier search does not overwrite the last one's results.
                .onSuccess { if (request == lastRequest) searchResults.postValue(it) }
                // Any error loads the last request again.
                .onFailure { loadData(lastRequest) }
        }
    }
}

package com.valtavex.roy.midelin.presenter.viewmodel

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valtavex.roy.bdixdatasource.dto.ServerAddPojo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import server.ServerRepositoryDelegate

/** The message of a failed check of the add-server form. */
class Validation(val message: String)

@HiltViewModel
class ServerAddViewModel @Inject constructor(val repository: ServerRepositoryDelegate) : ViewModel() {
    val validationResult = MutableLiveData<Validation>()

    /**
     * Hands the server to the repository, which writes it to the remote database. The submission
     * outlives this screen, which closes as soon as it is launched.
     */
    fun submit(name: String, serverUrl: String, linkUrl: String, category: String) =
        CoroutineScope(Dispatchers.IO).launch { repository.addServer(ServerAddPojo(name, serverUrl, linkUrl, category)) }

    companion object {
        @JvmStatic
        fun isValidUrl(linkUrl: String): Boolean {
            // The empty check runs first; matches() then requires the whole string to fit WEB_URL.
            return linkUrl.isNotEmpty() && Patterns.WEB_URL.matcher(linkUrl).matches()
        }
    }
}

package com.valtavex.roy.midelin.presenter.viewmodel

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import server.ServerRepositoryDelegate

class ServerAddViewModel(val repository: ServerRepositoryDelegate) : ViewModel() {
    val validationResult = MutableLiveData<Validation>()

    companion object {
        fun isValidUrl(linkUrl: String): Boolean {
            // The empty check runs first; matches() then requires the whole string to fit WEB_URL.
            return linkUrl.isNotEmpty() && Patterns.WEB_URL.matcher(linkUrl).matches()
        }
    }
}

package com.valtavex.roy.midelin.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valtavex.roy.bdixdatasource.state.SyncState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.pages.PageRepository
import server.ServerRepositoryDelegate

@HiltViewModel
class SyncViewModel @Inject constructor(val repository: ServerRepositoryDelegate, val dataSyncer: PageRepository) :
    ViewModel() {
    private val statusLiveData = MutableLiveData<SyncState>()
    val resultLiveData: MutableLiveData<SyncState> = statusLiveData
    var syncJob: Job? = null
    fun startSync() {
        // Repeated calls are ignored while a sync is running, so only one collector posts status.
        if (syncJob?.isActive == true) return
        // A failure ends the job and is reported by the completion handler below, not thrown.
        syncJob = viewModelScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            dataSyncer.sync().collect {
                // Use postValue because this runs on Dispatchers.Default, off the main thread.
                statusLiveData.postValue(it)
            }
        }.apply {
            // This reports "Sync complete" only when the job ended without a cause; any failure
            // or cancellation reports an error.
            invokeOnCompletion { cause ->
                if (cause == null) {
                    statusLiveData.postValue(SyncState("Sync complete"))
                } else {
                    statusLiveData.postValue(SyncState("Error ${cause.localizedMessage}"))
                }
            }
        }
    }
}

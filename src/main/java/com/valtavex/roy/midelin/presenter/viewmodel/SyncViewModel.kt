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
import kotlinx.coroutines.CancellationException

/** The sync's status and its final result are both the one sync state. */
typealias SyncViewState = SyncState
typealias SyncFinished = SyncState

@HiltViewModel
class SyncViewModel @Inject constructor(val repository: ServerRepositoryDelegate, val dataSyncer: PageRepository) :
    ViewModel() {
    private val statusLiveData = MutableLiveData<SyncViewState>()
    val resultLiveData: MutableLiveData<SyncViewState> = statusLiveData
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
            // This reports "Sync complete" when the job ended without a cause or was cancelled;
            // any failure reports an error.
            invokeOnCompletion { cause ->
                if (cause == null || cause is CancellationException) {
                    statusLiveData.postValue(SyncFinished("Sync complete"))
                } else {
                    statusLiveData.postValue(SyncFinished("Error ${cause.localizedMessage}"))
                }
            }
        }
    }
}

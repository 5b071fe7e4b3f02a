package com.valtavex.roy.midelin.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.pages.PageRepository
import server.ServerRepositoryDelegate

class SyncViewModel(val repository: ServerRepositoryDelegate, val dataSyncer: PageRepository) :
    ViewModel() {
    private val statusLiveData = MutableLiveData<SyncViewState>()
    val resultLiveData: MutableLiveData<SyncViewState> = statusLiveData
    private var syncJob: Job? = null
    fun startSync() {
        // Repeated calls are ignored while a sync is running, so only one collector posts status.
        if (syncJob?.isActive == true) return
        syncJob = viewModelScope.launch(Dispatchers.Default) {
            dataSyncer.sync().collect {
                // Use postValue because this runs on Dispatchers.Default, off the main thread.
                statusLiveData.postValue(it)
            }
        }.apply {
            // This reports "Sync complete" when the cause is null or has no nested cause; only an
            // exception with a nested cause reports an error.
            invokeOnCompletion { cause ->
                if (cause?.cause == null) {
                    statusLiveData.postValue(SyncFinished("Sync complete"))
                } else {
                    statusLiveData.postValue(SyncFinished("Error ${cause.localizedMessage}"))
                }
            }
        }
    }
}

package com.valtavex.roy.midelin.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import app.network.NetworkMonitor
import app.pages.PageRepository
import server.ServerRepositoryDelegate

class MainActivityViewModel(
    context: Context,
    repository: ServerRepositoryDelegate,
    pageRepository: PageRepository,
    networkHelper: NetworkMonitor
) : AndroidViewModel(context as Application) {
    val networkState = networkHelper.stateFlow.asLiveData(Dispatchers.Default)
    private val statusLiveData = MutableLiveData<ViewState>()
    /**
     * This is the same MutableLiveData instance, so observers see every value posted to
     * statusLiveData.
     */
    val resultLiveData = statusLiveData
}

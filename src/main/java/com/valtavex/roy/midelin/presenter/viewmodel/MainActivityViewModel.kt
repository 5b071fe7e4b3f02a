package com.valtavex.roy.midelin.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.network.NetworkMonitor
import app.network.collect
import app.pages.PageRepository
import server.ServerRepositoryDelegate

@HiltViewModel
class MainActivityViewModel @Inject constructor(
    @ApplicationContext context: Context,
    repository: ServerRepositoryDelegate,
    pageRepository: PageRepository,
    private val networkHelper: NetworkMonitor
) : AndroidViewModel(context as Application) {
    val networkState = networkHelper.stateFlow.asLiveData(Dispatchers.Default)
    private val statusLiveData = MutableLiveData<ViewState>()
    /**
     * This is the same MutableLiveData instance, so observers see every value posted to
     * statusLiveData.
     */
    val resultLiveData = statusLiveData

    // The whole status (public IP for the drawer header) and whether an app update is available
    val networkStatus = networkHelper.statusFlow.asLiveData(Dispatchers.Default)
    val updateAvailable = MutableLiveData<Boolean>()

    /** Fetches the network status again, now that the screen observes it. */
    suspend fun initNetStateVerifier() = networkHelper.collect()
}

typealias ViewState = String

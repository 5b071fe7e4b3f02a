package com.valtavex.roy.midelin.presenter.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import server.ServerRepositoryDelegate

class SettingsViewModel(val context: Context, val repository: ServerRepositoryDelegate) :
    ViewModel() {
    val defaultMode = 1
    /**
     * This starts false for every new instance of this view model.
     */
    var autoStartEnabled = false
}

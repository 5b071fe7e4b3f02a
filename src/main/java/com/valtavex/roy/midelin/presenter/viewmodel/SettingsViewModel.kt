/*
 * Reads and writes the app settings kept in the repository's preferences data store. It also maps
 * the stored language to a position in the language_codes array and back for the settings screen.
 * Every save goes through update, which copies the current Settings, applies one builder change
 * and writes the result.
 */
package com.valtavex.roy.midelin.presenter.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valtavex.roy.bdixdatasource.entities.Settings
import com.valtavex.roy.midelin.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import locale.LocaleHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import server.ServerRepositoryDelegate


@HiltViewModel
class SettingsViewModel @Inject constructor(@ApplicationContext val context: Context, val repository: ServerRepositoryDelegate) :
    ViewModel() {
    val defaultMode = 1
    @JvmField
    var languageChanged = false

    private val languageCodes = context.resources.getStringArray(R.array.language_codes)

    /** The language list's position of the stored language, or of the device language when none is stored. */
    fun languagePosition(): LiveData<Int> = repository.localDataSource.preferences.data.map {
        // indexOf gives -1 for a code missing from the array, and coerceAtLeast turns that into 0,
        // so an unknown stored code such as "xx" selects the first entry.
        languageCodes.indexOf(it.language.ifEmpty { Locale.getDefault().language }).coerceAtLeast(0)
    }.asLiveData()

    suspend fun saveShowNotification(show: Boolean) = update { setShowNotification(show) }

    suspend fun saveTimeout(timeout: Long) = update { setTimeout(timeout) }

    /** Stores the language at [position]; App reads it from the shared preferences on its next start. */
    suspend fun saveLanguage(position: Int) {
        // position must lie within language_codes, or this lookup throws.
        val language = languageCodes[position]
        update { setLanguage(language) }
        // The same code is written a second time through LocaleHelper, after the settings store
        // has been updated.
        LocaleHelper.saveLanguage(context, language)
    }

    private suspend fun update(change: Settings.Builder.() -> Unit) {
        repository.localDataSource.preferences.updateData { it.toBuilder().apply(change).build() }
    }
}

/*
 * The three fixed states are shared instances compared by reference, and result messages come in
 * separate instances.
 */
package com.valtavex.roy.bdixdatasource.state

/**
 * A sync's state: LOADING while the remote list is read, SYNCED once it is merged into the local
 * table, LOADED after a load of the local table; a finished sync carries its result message.
 */
class SyncState(val message: String? = null) {
    /**
     * Compares identity, so only the LOADING instance counts; any new SyncState, with or without a
     * message, is never syncing.
     */
    fun isSyncing() = this === LOADING

    companion object {
        @JvmField
        val LOADING = SyncState()

        @JvmField
        val LOADED = SyncState()

        @JvmField
        val SYNCED = SyncState()
    }
}

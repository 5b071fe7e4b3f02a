/*
 * Declares what Hilt exposes from the singleton component to code that looks it up through
 * EntryPointAccessors, as NetworkUtils does.
 */
package di

import android.content.Context
import app.network.NetworkMonitor
import com.google.firebase.database.DatabaseReference
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import server.ServerRepositoryDelegate
import tester.app.core.data.speedtest.SpeedTestComponent

/** Lets the classes that Hilt does not create (screens, service, fragments) get the app's singletons. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    /**
     * This method and context() return the same application context under two names.
     */
    @ApplicationContext
    fun applicationContext(): Context

    @ApplicationContext
    fun context(): Context

    fun networkMonitor(): NetworkMonitor

    /**
     * localDataSource, repository and serverRepository all return the single
     * ServerRepositoryDelegate that DataModule provides.
     */
    fun localDataSource(): ServerRepositoryDelegate

    fun repository(): ServerRepositoryDelegate

    fun serverRepository(): ServerRepositoryDelegate

    // The remote server list
    fun remoteDataSource(): DatabaseReference

    fun speedTestComponent(): SpeedTestComponent
}

/** The tester's name for the same entry point. */
typealias TesterEntryPoint = AppEntryPoint

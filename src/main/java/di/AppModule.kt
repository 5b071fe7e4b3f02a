/*
 * Provides one NetworkMonitor for the whole app, built on the application context so it is not
 * tied to any screen.
 */
package di

import android.content.Context
import app.network.NetworkMonitor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    @Singleton
    fun networkMonitor(@ApplicationContext context: Context) = NetworkMonitor(context)
}

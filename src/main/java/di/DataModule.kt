/*
 * Wires the data layer for Hilt. The database, the remote list reference, the ServerCache and the
 * settings DataStore each exist once for the whole app. The ServerRepositoryDelegate wraps the
 * repository implementation together with the same cache instance that implementation holds, so
 * both see the same loaded list.
 */
package di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.room.Room
import app.pages.PageRepository
import caching.ServerCache
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.valtavex.roy.bdixdatasource.db.LocalDatabase
import com.valtavex.roy.bdixdatasource.entities.Settings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.ServerRepositoryImpl
import data.SettingsSerializer
import server.ServerRepositoryDelegate
import server.dao.ServerDao
import javax.inject.Singleton

/**
 * The data layer: the local server database, its repository, and the remote server list.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    // The database file, in the app's databases directory.
    const val DATABASE_NAME = "servers.db"

    // Where the server list stands in the remote database.
    const val SERVERS_PATH = "servers"

    /**
     * File name of the settings store, which holds the serialized Settings message.
     */
    const val SETTINGS_FILE = "settings.pb"

    @Provides
    @Singleton
    fun localDatabase(@ApplicationContext context: Context): LocalDatabase =
        Room.databaseBuilder(context, LocalDatabase::class.java, DATABASE_NAME).build()

    /**
     * Unscoped, but each call asks the singleton database, so every DAO works on the same
     * database.
     */
    @Provides
    fun serverDao(database: LocalDatabase): ServerDao = database.serverDao()

    /**
     * getInstance uses the default Firebase app, which must be initialized before this runs.
     */
    @Provides
    @Singleton
    fun remoteDataSource(): DatabaseReference = FirebaseDatabase.getInstance().getReference(SERVERS_PATH)

    @Provides
    @Singleton
    fun serverCache(dao: ServerDao) = ServerCache(dao)

    @Provides
    @Singleton
    fun localDataSource(dao: ServerDao, cache: ServerCache, remote: DatabaseReference, preferences: DataStore<Settings>) =
        ServerRepositoryDelegate(ServerRepositoryImpl(dao, cache, remote, preferences), cache)

    // The user's settings, in the app's datastore directory.
    @Provides
    @Singleton
    fun preferences(@ApplicationContext context: Context): DataStore<Settings> =
        DataStoreFactory.create(SettingsSerializer) { context.dataStoreFile(SETTINGS_FILE) }

    /**
     * Not scoped, so every injection gets a new PageRepository over the shared delegate and
     * reference.
     */
    @Provides
    fun pageRepository(local: ServerRepositoryDelegate, remote: DatabaseReference) = PageRepository(local, remote)
}

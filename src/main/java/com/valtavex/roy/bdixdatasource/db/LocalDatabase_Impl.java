/*
 * Sets up a Room database whose single table is Server. createOpenHelper builds a RoomOpenHelper
 * and hands it to the factory in the configuration. createInvalidationTracker watches Server with
 * no shadow or view tables. serverDao builds one ServerDao on first use and then shares it. No
 * auto-migrations, auto-migration specs or type converters are required.
 */
package com.valtavex.roy.bdixdatasource.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import callback.RoomOpenCallback;

import server.dao.ServerDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * Volatile so that the unlocked read in serverDao sees a fully built ServerDao once another
     * thread has assigned it.
     */
    public volatile ServerDao _serverDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Server");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenCallback _openCallback = new RoomOpenCallback(12);
        _openCallback.database = this;
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openCallback, RoomOpenCallback.IDENTITY_HASH, RoomOpenCallback.IDENTITY_HASH);
        final Context context = config.context;
        // The context is checked only after the open helper is built; a null context throws
        // IllegalArgumentException before the factory is called.
        if(context==null)
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        final String name = config.name;
        final SupportSQLiteOpenHelper.Configuration _configuration = new SupportSQLiteOpenHelper.Configuration(context, name, _openHelper, false, false);
        // Returns whatever the factory in config builds from this configuration.
        return config.sqliteOpenHelperFactory.create(_configuration);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        // ServerDao is listed with an empty list, so it needs no type converter.
        _typeConvertersMap.put(ServerDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final ServerDao serverDao() {
        if (_serverDao != null) {
            return _serverDao;
        } else {
            // The second null check under the lock stops two threads that both saw null from each
            // building a ServerDao.
            synchronized(this) {
                if (_serverDao == null) {
                    _serverDao = new ServerDao(this);
                }
                return _serverDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Removes every row of Server but leaves the table in place.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Server`");
    }
}

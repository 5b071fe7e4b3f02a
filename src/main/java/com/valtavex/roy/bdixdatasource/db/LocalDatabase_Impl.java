package com.valtavex.roy.bdixdatasource.db;

import a5.t_2;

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

import s1.h0_2;
import s1.h_2;
import s1.r_2;

import w1.c_2;
import w1.e_2;

/**
 * Room database for the single "Server" table; the ServerDao is created lazily on first request.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
    public volatile ServerDao _serverDao;

    @Override
    public final r_2 c() {
        // No shadow tables or views are tracked, so only "Server" is watched for changes.
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        return new r_2(this, _shadowTablesMap, _viewTables, "Server");
    }

    @Override
    public final e_2 d(h_2 config) {
        RoomOpenCallback _openCallback = new RoomOpenCallback();
        _openCallback.database = this;
        // Passed to the open callback as schema version 12; changing the schema means raising this
        // number.
        _openCallback.version = 12;
        final h0_2 _openHelper = new h0_2(config,_openCallback);
        final Context context = config.b;
        // The open helper above is built before the context is checked, so a null context fails
        // only after that construction.
        if(context==null)
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        final String name = config.c;
        final c_2 _configuration = new c_2();
        _configuration.a = context;
        _configuration.b = name;
        _configuration.c = _openHelper;
        _configuration.d = false;
        // Returns whatever the factory in config.a builds from this configuration.
        return config.a.g(_configuration);
    }

    @Override
    public final Set f() {
        // Returns a new empty set on every call.
        return new HashSet();
    }

    @Override
    public final Map g() {
        final HashMap _typeConvertersMap = new HashMap();
        // ServerDao is the only DAO listed, and it needs no type converters.
        _typeConvertersMap.put(ServerDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final List e() {
        // Returns an empty list.
        return Arrays.asList(new t_2[0]);
    }

    @Override
    public final ServerDao getServerDao() {
        // Double-checked locking: the field is volatile, so other threads never see a partly built
        // DAO, and at most one ServerDao exists per database instance.
        if (_serverDao != null) {
            return _serverDao;
        } else {
            synchronized(this) {
                if (_serverDao == null) {
                    _serverDao = new ServerDao(this);
                }
                return _serverDao;
            }
        }
    }
}

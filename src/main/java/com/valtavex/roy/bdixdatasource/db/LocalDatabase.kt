package com.valtavex.roy.bdixdatasource.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import server.dao.ServerDao

abstract class LocalDatabase : RoomDatabase() {

    abstract fun serverDao(): ServerDao

    // Called by the open helper's delegate once the database is open, as Room's generated code does.
    fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}

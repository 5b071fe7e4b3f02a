/*
 * Room's open helper calls createAllTables when it creates the schema, dropAllTables when it
 * rebuilds it and onOpen on every open, which is passed on to the LocalDatabase instance.
 */
package callback;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;

/**
 * The open helper's delegate for LocalDatabase: creates and drops the single "Server" table.
 * Column test_ip holds the server's download link.
 */
public final class RoomOpenCallback extends RoomOpenHelper.Delegate {
    // MD5 of the table's DDL, stored by Room to tell this schema from another of the same version.
    public static final String IDENTITY_HASH = "73e31c6b38ea9d87a0b1ac18bb367c89";

    /**
     * Must be set before the database is first opened, because onOpen calls it without a null
     * check.
     */
    public LocalDatabase database;

    /**
     * version is the schema version the helper compares with the one stored in the database file.
     */
    public RoomOpenCallback(int version) {
        super(version);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated create harmless; any change to this statement also needs
        // a new IDENTITY_HASH and schema version, because Room checks the stored schema against
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Server` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` TEXT, `ip` TEXT NOT NULL, `working` INTEGER NOT NULL, `test_ip` TEXT, `verified` INTEGER NOT NULL, `speed` REAL NOT NULL, `isSpecialServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // This drops the only table, so a rebuild loses every stored server.
        db.execSQL("DROP TABLE IF EXISTS `Server`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpen(db);
    }
}

/*
 * Supplies Room with the insert statement for Server rows and binds one Server's fields to its
 * nine placeholders in column order.
 */
package server.dao;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ServerInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Server` (`id`,`name`,`category`,`ip`,`working`,`test_ip`,`verified`,`speed`,`isSpecialServer`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    // Binds the server's columns to the insert statement's placeholders
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // The adapter is raw, so entities arrive as Object; anything other than a Server throws
        // ClassCastException here.
        Server server = (Server) entity;
        supportSQLiteStatement.bindLong(1, server.getId());
        if (server.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, server.getName());
        }
        if (server.getCategory() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, server.getCategory());
        }
        if (server.getIp() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, server.getIp());
        }
        supportSQLiteStatement.bindLong(5, server.getWorking());
        // Placeholder 6 fills column test_ip from getDownloadLink(), and null strings are bound as
        // SQL NULL rather than skipped.
        if (server.getDownloadLink() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, server.getDownloadLink());
        }
        supportSQLiteStatement.bindLong(7, server.getVerified() ? 1 : 0);
        // The float speed is widened to double for binding, and the two booleans become 1 or 0.
        supportSQLiteStatement.bindDouble(8, server.getSpeed());
        supportSQLiteStatement.bindLong(9, server.isSpecialServer() ? 1 : 0);
    }

    public ServerInsertionAdapter(LocalDatabase database) {
        super(database);
    }
}

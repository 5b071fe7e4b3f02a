package server.dao;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import s1.k0_2;

import w1.h_2;

public final class ServerInsertionAdapter extends k0_2 {
    @Override
    public final String b() {
        // OR IGNORE makes SQLite skip a row whose insert would break a constraint, such as an id
        // already present, without raising an error.
        return "INSERT OR IGNORE INTO `Server` (`id`,`name`,`category`,`ip`,`working`,`test_ip`,`verified`,`speed`,`isSpecialServer`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    // Binds the server's columns to the insert statement's placeholders
    public final void c(h_2 supportSQLiteStatement, Object entity) {
        Server server = (Server) entity;
        supportSQLiteStatement.M(1, server.getId());
        if (server.getName() == null) {
            supportSQLiteStatement.z(2);
        } else {
            supportSQLiteStatement.o(2, server.getName());
        }
        if (server.getCategory() == null) {
            supportSQLiteStatement.z(3);
        } else {
            supportSQLiteStatement.o(3, server.getCategory());
        }
        if (server.getIp() == null) {
            supportSQLiteStatement.z(4);
        } else {
            supportSQLiteStatement.o(4, server.getIp());
        }
        supportSQLiteStatement.M(5, server.getWorking());
        // The test_ip column is filled from getDownloadLink, and ServerQueryCallable reads it back
        // into the same constructor slot.
        if (server.getDownloadLink() == null) {
            supportSQLiteStatement.z(6);
        } else {
            supportSQLiteStatement.o(6, server.getDownloadLink());
        }
        // Booleans are stored as 1 or 0, since SQLite has no boolean column type.
        supportSQLiteStatement.M(7, server.getVerified() ? 1 : 0);
        supportSQLiteStatement.B(8, server.getSpeed());
        supportSQLiteStatement.M(9, server.isSpecialServer() ? 1 : 0);
    }

    public ServerInsertionAdapter(LocalDatabase database) {
        super(database);
    }
}

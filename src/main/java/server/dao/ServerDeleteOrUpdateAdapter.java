package server.dao;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import s1.j_2;

import w1.h_2;

/**
 * One class serves both statements, and kind picks both the SQL in b() and the bindings in d().
 * The two switches must stay in step.
 */
public final class ServerDeleteOrUpdateAdapter extends j_2 {
    public ServerDeleteOrUpdateAdapter(LocalDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    // 0 deletes by id, any other value updates the whole row
    public final int kind;

    @Override
    public final String b() {
        switch (kind) {
            case 0:
                return "DELETE FROM `Server` WHERE `id` = ?";
            default:
                // OR ABORT makes a constraint failure stop this statement, undo its own changes
                // and raise an error.
                return "UPDATE OR ABORT `Server` SET `id` = ?,`name` = ?,`category` = ?,`ip` = ?,`working` = ?,`test_ip` = ?,`verified` = ?,`speed` = ?,`isSpecialServer` = ? WHERE `id` = ?";
        }
    }

    public final void d(h_2 supportSQLiteStatement, Server server) {
        switch (kind) {
            case 0:
                // Deleting needs only the id, bound to the single placeholder.
                supportSQLiteStatement.M(1, server.getId());
                break;
            default:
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
                if (server.getDownloadLink() == null) {
                    supportSQLiteStatement.z(6);
                } else {
                    supportSQLiteStatement.o(6, server.getDownloadLink());
                }
                supportSQLiteStatement.M(7, server.getVerified() ? 1 : 0);
                supportSQLiteStatement.B(8, server.getSpeed());
                supportSQLiteStatement.M(9, server.isSpecialServer() ? 1 : 0);
                // The tenth placeholder is the WHERE id, bound to the same value as the first. An
                // update therefore never changes a row's id, and it matches no row when that id is
                // absent.
                supportSQLiteStatement.M(10, server.getId());
                break;
        }
    }
}

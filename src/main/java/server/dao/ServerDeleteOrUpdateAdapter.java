/*
 * Builds and binds the DELETE and UPDATE statements that Room runs for Server entities, with
 * createQuery() supplying the SQL and bind() filling it once per entity.
 */
package server.dao;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * One class serves both statements, and kind picks both the SQL in createQuery() and the bindings in bind().
 * The two switches must stay in step.
 */
public final class ServerDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Server> {
    public ServerDeleteOrUpdateAdapter(LocalDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    // 0 deletes by id, any other value updates the whole row
    public final int kind;

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `Server` WHERE `id` = ?";
            default:
                // UPDATE OR ABORT stops the statement on a constraint conflict, and because the
                // WHERE clause matches on id, a server whose id has no row changes nothing.
                return "UPDATE OR ABORT `Server` SET `id` = ?,`name` = ?,`category` = ?,`ip` = ?,`working` = ?,`test_ip` = ?,`verified` = ?,`speed` = ?,`isSpecialServer` = ? WHERE `id` = ?";
        }
    }

    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Server server) {
        switch (kind) {
            case 0:
                // The delete needs only the id, at its one placeholder.
                supportSQLiteStatement.bindLong(1, server.getId());
                break;
            default:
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
                // Column test_ip takes the value of getDownloadLink(), and the placeholder numbers
                // must follow the SET column order above.
                if (server.getDownloadLink() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, server.getDownloadLink());
                }
                // Booleans are stored as 1 or 0, so a verified server binds 1.
                supportSQLiteStatement.bindLong(7, server.getVerified() ? 1 : 0);
                supportSQLiteStatement.bindDouble(8, server.getSpeed());
                supportSQLiteStatement.bindLong(9, server.isSpecialServer() ? 1 : 0);
                // Slot 10 is the WHERE id, bound to the same id as slot 1, so the row keeps its id
                // and only the other columns change.
                supportSQLiteStatement.bindLong(10, server.getId());
                break;
        }
    }
}

/*
 * Reads and writes the Server table of a Room database. Inserts, updates and deletes go through
 * the three adapters built in the constructor, each inside a transaction. Reads go through
 * ServerQueryCallable with one fixed sort order; the Flow reads are re-run by Room whenever the
 * Server table changes, while loadServers and countServers query once on the calling thread.
 */
package server.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.Flow;

public final class ServerDao {
    public final LocalDatabase database;

    public final ServerInsertionAdapter insertAdapter;
    public final ServerDeleteOrUpdateAdapter deleteAdapter;
    public final ServerDeleteOrUpdateAdapter updateAdapter;

    public ServerDao(LocalDatabase database) {
        this.database = database;
        insertAdapter = new ServerInsertionAdapter(database);
        // Kind 0 gives the DELETE statement and 1 gives the UPDATE statement, as chosen in
        // ServerDeleteOrUpdateAdapter.
        deleteAdapter = new ServerDeleteOrUpdateAdapter(database, 0);
        updateAdapter = new ServerDeleteOrUpdateAdapter(database, 1);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public final void updateServers(Server... servers) {
        database.assertNotSuspendingTransaction();
        // Begin the transaction on the writable database after syncing its triggers
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(servers);
            // This line is reached only when every update succeeded. endTransaction() in the
            // finally runs on both success and failure.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void insertServers(Server... servers) {
        database.assertNotSuspendingTransaction();
        // INSERT OR IGNORE means a server whose row conflicts with a table constraint is skipped
        // without error, while the rest are still inserted.
        database.runInTransaction(() -> { insertAdapter.insert(servers); });
    }

    public final void deleteServers(Server... servers) {
        database.assertNotSuspendingTransaction();
        database.runInTransaction(() -> { deleteAdapter.handleMultiple(servers); });
    }

    public final int countServers() {
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Server", 0));
    }

    private int count(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The 0 fallback covers a cursor with no row or a null first column; the query goes
            // back to Room's pool after the cursor closes, even when reading fails.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList<Server> loadServers() {
        database.assertNotSuspendingTransaction();
        // The query is not released here; the callable releases it in its finalize().
        return new ServerQueryCallable(this, RoomSQLiteQuery.acquire(SORTED, 0), 0).call();
    }

    public final Flow<ArrayList<Server>> getAllServers() {
        // The table name array tells Room which changes re-run the callable, and the same acquired
        // query is reused for every emission.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Server"},
                new ServerQueryCallable(this, RoomSQLiteQuery.acquire(SORTED, 0), 0));
    }

    public final Flow<ArrayList<Server>> getTvServers() {
        return byCategory(Server.LocalDbStrings.TV);
    }

    public final Flow<ArrayList<Server>> getMovieServers() {
        return byCategory(Server.LocalDbStrings.MOVIE);
    }

    public final Flow<ArrayList<Server>> getFtpServers() {
        return byCategory(Server.LocalDbStrings.FTP);
    }

    private Flow<ArrayList<Server>> byCategory(String category) {
        // The category is bound to the single placeholder rather than joined into the SQL, and the
        // 1 passed to acquire is that placeholder count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Server where category=(?) " + ORDER, 1);
        query.bindString(1, category);
        return CoroutinesRoom.createFlow(database, false, new String[]{"Server"}, new ServerQueryCallable(this, query, 1));
    }

    /**
     * Rows sort by working first, then special servers, then faster, then verified, with name as
     * the last tie-break; for two working rows with equal flags, speed 5.0 sorts before 2.0.
     */
    private static final String ORDER = "order by working desc, isSpecialServer desc,speed desc, verified desc ,name asc";
    private static final String SORTED = "SELECT * FROM Server  " + ORDER;
}

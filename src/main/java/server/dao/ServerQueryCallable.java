/*
 * Turns a Room query on the Server table into a list of Server objects, one per row, in the order
 * the SQL returns them. ServerDao builds one per read and hands it the acquired query. It then
 * either calls it once or gives it to a Room Flow, which calls it again after each table change.
 * The cursor is closed after every read, but the query stays acquired until finalize(), so one
 * callable can run many times.
 */
package server.dao;

import android.database.Cursor;

import com.valtavex.roy.bdixdatasource.entities.Server;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ServerQueryCallable implements Callable<ArrayList<Server>> {
    public ServerQueryCallable(ServerDao dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Selects the branch in readServers(), call() and finalize(); both branches run the same
     * steps, with ServerDao passing 0 for the unfiltered reads and 1 for the category read.
     */
    public final int kind;
    public final ServerDao dao;
    /**
     * Owned by this callable from construction: ServerDao does not release it, and it is reused
     * for every call until finalize().
     */
    public final RoomSQLiteQuery statement;

    public ArrayList<Server> readServers() {
        switch (kind) {
            case 0: {
                // Runs the stored query through the DAO's database field; a bound category stays
                // bound between runs.
                Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop, so a result
                    // lacking any of these nine columns throws before any row is read.
                    int firstColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int secondColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int thirdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int fourthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ip");
                    int fifthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "working");
                    int sixthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test_ip");
                    int seventhColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
                    int eighthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int ninethColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSpecialServer");
                    // Sized from the row count, so a query with no rows returns an empty list,
                    // never null.
                    ArrayList<Server> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id;
                        String name;
                        String category;
                        String ip;
                        int working;
                        String download_link;
                        boolean verified;
                        float speed;
                        boolean isSpecialServer;
                        // The id and working columns are read with getInt directly, while the four
                        // text columns are checked with isNull first so they can come back as
                        // null.
                        id = cursor.getInt(firstColumnIndex);
                        if (cursor.isNull(secondColumnIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(secondColumnIndex);
                        }
                        if (cursor.isNull(thirdColumnIndex)) {
                            category = null;
                        } else {
                            category = cursor.getString(thirdColumnIndex);
                        }
                        if (cursor.isNull(fourthColumnIndex)) {
                            ip = null;
                        } else {
                            ip = cursor.getString(fourthColumnIndex);
                        }
                        working = cursor.getInt(fifthColumnIndex);
                        if (cursor.isNull(sixthColumnIndex)) {
                            download_link = null;
                        } else {
                            // The test_ip column fills the download link argument of Server.
                            download_link = cursor.getString(sixthColumnIndex);
                        }
                        // Any nonzero stored value reads as true: 1 gives true and 0 gives false,
                        // matching how the adapters bind these flags.
                        verified = cursor.getInt(seventhColumnIndex) != 0;
                        speed = cursor.getFloat(eighthColumnIndex);
                        isSpecialServer = cursor.getInt(ninethColumnIndex) != 0;
                        // Arguments follow the order the adapters bind in: id, name, category, ip,
                        // working, link, verified, speed, special.
                        Server server = new Server(id, name, category, ip, working, download_link, verified, speed, isSpecialServer);
                        arrayList.add(server);
                    }
                    return arrayList;
                } finally {
                    // Closing here runs on success or on a column lookup failure, while the
                    // statement itself stays acquired for the next call.
                    cursor.close();
                }
            }
            default: {
                // Same mapping as the kind 0 branch, step for step.
                Cursor cursor = DBUtil.query(dao.database, statement, false, null);
                try {
                    int firstColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int secondColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int thirdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int fourthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ip");
                    int fifthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "working");
                    int sixthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test_ip");
                    int seventhColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verified");
                    int eighthColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int ninethColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSpecialServer");
                    ArrayList<Server> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id;
                        String name;
                        String category;
                        String ip;
                        int working;
                        String download_link;
                        boolean verified;
                        float speed;
                        boolean isSpecialServer;
                        id = cursor.getInt(firstColumnIndex);
                        if (cursor.isNull(secondColumnIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(secondColumnIndex);
                        }
                        if (cursor.isNull(thirdColumnIndex)) {
                            category = null;
                        } else {
                            category = cursor.getString(thirdColumnIndex);
                        }
                        if (cursor.isNull(fourthColumnIndex)) {
                            ip = null;
                        } else {
                            ip = cursor.getString(fourthColumnIndex);
                        }
                        working = cursor.getInt(fifthColumnIndex);
                        if (cursor.isNull(sixthColumnIndex)) {
                            download_link = null;
                        } else {
                            download_link = cursor.getString(sixthColumnIndex);
                        }
                        verified = cursor.getInt(seventhColumnIndex) != 0;
                        speed = cursor.getFloat(eighthColumnIndex);
                        isSpecialServer = cursor.getInt(ninethColumnIndex) != 0;
                        Server server = new Server(id, name, category, ip, working, download_link, verified, speed, isSpecialServer);
                        arrayList.add(server);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public ArrayList<Server> call() {
        // Each call runs a fresh query and builds a new list, which is how a Flow picks up updated
        // rows after a table change.
        switch (kind) {
            case 0:
                return readServers();
            default:
                return readServers();
        }
    }

    // Releases the query back to its pool once this callable is collected
    @Override
    public final void finalize() {
        // Release happens here rather than after each call because the Flow reads reuse the same
        // statement on every run.
        switch (kind) {
            case 0:
                statement.release();
                break;
            default:
                statement.release();
                break;
        }
    }
}

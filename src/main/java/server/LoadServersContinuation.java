/*
 * Coroutine body that reads every Server row in ranked order, rebuilds Server objects from the
 * cursor, calls markNotTested and markUnverified on each, and writes them all back through the
 * DAO's updateServers. The query and cursor are freed before the update runs. invoke creates a
 * fresh copy per call, runs it at once and returns Unit.
 */
package server;

import android.database.Cursor;

import com.valtavex.roy.bdixdatasource.db.LocalDatabase;
import com.valtavex.roy.bdixdatasource.entities.Server;

import cursors.CursorUtils;

import data.ServerRepositoryImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0_2;

import server.dao.ServerDao;

import query.SqlQuery;

import util.ResultUtil;

public final class LoadServersContinuation extends SuspendLambda implements Function2 {

    public final ServerRepositoryImpl repository;

    public LoadServersContinuation(ServerRepositoryImpl repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new LoadServersContinuation(repository, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        LoadServersContinuation lambda = (LoadServersContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        ServerDao serverDao = (ServerDao) repository.dao;
        serverDao.getClass();
        // Rows come ordered by working, then isSpecialServer, speed and verified, all descending,
        // then name ascending; the order only shapes the list, since every row is rewritten.
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM Server  order by working desc, " +
                "isSpecialServer desc," +
                "speed desc, " +
                "verified desc ," +
                "name asc");

        LocalDatabase localDatabase = serverDao.database;
        localDatabase.assertNotSuspendingTransaction();

        Cursor cursor = d0_2.A(localDatabase, query);

        ArrayList servers;

        try {
            // Column indexes are looked up once by name, so the loop does not depend on the
            // table's column order.
            int columnIndex = CursorUtils.getColumnIndex(cursor, "id");
            int columnIndex2 = CursorUtils.getColumnIndex(cursor, "name");
            int columnIndex3 = CursorUtils.getColumnIndex(cursor, "category");
            int columnIndex4 = CursorUtils.getColumnIndex(cursor, "ip");
            int columnIndex5 = CursorUtils.getColumnIndex(cursor, "working");
            int columnIndex6 = CursorUtils.getColumnIndex(cursor, "test_ip");
            int columnIndex7 = CursorUtils.getColumnIndex(cursor, "verified");
            int columnIndex8 = CursorUtils.getColumnIndex(cursor, "speed");
            int columnIndex9 = CursorUtils.getColumnIndex(cursor, "isSpecialServer");

            // getCount presizes the list to the number of rows.
            servers = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                int id = cursor.getInt(columnIndex);
                // Text columns keep NULL as null; the numeric columns below are read without a
                // null check.
                String name = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String category = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                String ip = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);

                int working = cursor.getInt(columnIndex5);

                String testIp = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);

                int verifiedFlag = cursor.getInt(columnIndex7);
                // Stored flags become booleans by a nonzero test, e.g. 1 or 2 gives true and 0
                // gives false; working stays an int.
                boolean verified = verifiedFlag != 0;

                float speed = cursor.getFloat(columnIndex8);

                int specialServerFlag = cursor.getInt(columnIndex9);
                boolean isSpecialServer = specialServerFlag != 0;

                Server server = new Server(id, name, category, ip, working, testIp, verified, speed, isSpecialServer);
                servers.add(server);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // This pass runs after the cursor is closed and before the write, so the update stores the
        // changed state for every row read.
        Iterator it = servers.iterator();
        while (it.hasNext()) {
            Server server = (Server) it.next();
            server.markNotTested();
            server.markUnverified();
        }

        // toArray then copyOf give a same-length array for the update; an empty table passes an
        // empty array.
        Server[] serverArrays = (Server[]) servers.toArray(new Server[0]);

        Server[] serverArray = (Server[]) Arrays.copyOf(serverArrays, serverArrays.length);

        ((ServerDao) repository.dao).updateServers(serverArray);

        return Unit.INSTANCE;
    }
}
